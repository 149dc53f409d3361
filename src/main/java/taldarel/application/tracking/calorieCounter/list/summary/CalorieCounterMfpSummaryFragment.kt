/*
 * Shows the selected day's calories and macronutrients, read once from the calorie counter view
 * model's entries. The first three entries of the shared nutrients list are carbs, fat and
 * protein. They are zipped with 4, 9 and 4 calories per gram, so the order of that list must stay
 * aligned with these factors. Each macro's grams come from the nutrient extension summed over all
 * logged items. Its percentage is its calories divided by the combined calories of the three
 * macros.
 */
package taldarel.application.tracking.calorieCounter.list.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.taldarel.ptd.R
import taldarel.application.tracking.calorieCounter.meal.nutrient
import taldarel.application.tracking.calorieCounter.meal.nutrients
import taldarel.application.tracking.calorieCounter.meal.showRows
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.WindowInsetsHelper

/**
 * The selected day as MyFitnessPal sums it: calories, and each macronutrient in grams and as its
 * share of the calories (4 Cal per gram of carbs or protein, 9 per gram of fat).
 */
class CalorieCounterMfpSummaryFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_fitness_pal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
        val entries = CalorieCounterCoordinator.getCalorieCounterViewModel().entries.value ?: listOf()
        val items = entries.flatMap { e -> e.food_items.map { FoodDiaryFoodItemViewModel(it, it.quantity) } }
        // For example, 50 g carbs, 20 g fat and 30 g protein give 200, 180 and 120 Cal. That is
        // 500 in all, so the shares are 40%, 36% and 24%.
        val macros = nutrients.take(3).zip(listOf(4.0, 9.0, 4.0)) { (name, value), calsPerGram ->
            Triple(name, items.sumOf { it.nutrient(value) }, calsPerGram)
        }
        // Percentages are shares of this macro total, not of the day's logged calories, so they
        // add up to 100 whenever any macro is present.
        val macroCalories = macros.sumOf { it.second * it.third }
        // Each macro gets a grams row and a percent row whose label replaces "(g)" with "(%)".
        // With zero macro calories, the percentages show as 0 instead of dividing by zero.
        view.findViewById<LinearLayout>(R.id.mfp_rows).showRows(listOf("Calories" to items.sumOf { it.calories }) +
            macros.flatMap { (name, grams, calsPerGram) ->
                listOf(name to grams, name.replace("(g)", "(%)") to if (macroCalories > 0) 100 * calsPerGram * grams / macroCalories else 0.0)
            })
    }

    companion object {
        @JvmStatic
        fun newInstance() = CalorieCounterMfpSummaryFragment().apply { arguments = Bundle() }
    }
}
