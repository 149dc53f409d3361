/*
 * Fills a list of nutrient rows from the shared meal-entry view model, once, when the view is
 * created. With a food selected it uses that food's meal model from selectedFoodItemModel, or
 * failing that a model of one serving built from the food, and heads the page with its name and
 * amount. With no food selected it totals every item of the meal under the meal's title.
 */
package taldarel.application.tracking.calorieCounter.meal.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.taldarel.ptd.R
import java.text.DecimalFormat
import taldarel.application.tracking.calorieCounter.meal.showRows
import taldarel.application.tracking.calorieCounter.meal.totals
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.coordinators.CalorieCounterCoordinator

/**
 * The nutrients of the selected food, in the meal's amount of it or else one serving; with no food
 * selected, those of the whole meal.
 */
class CalorieCounterServingBreakdownFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_serving_breakdown, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        val viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
        val food = viewModel.selectedFoodItem.value
        // The fallback uses servingQty both as the amount and as the serving quantity, so it
        // stands for one serving; a meal with no items gives an empty list and empty totals.
        val items = if (food == null) viewModel.items.value ?: listOf() else listOf(viewModel.selectedFoodItemModel()
            ?: FoodDiaryFoodItemViewModel(food, food.servingQty, food.serving_unit ?: "", food.servingQty))
        // The first item exists whenever food is non-null, since that branch builds a one-item
        // list; "#.##" drops trailing zeros and keeps at most two decimals, so 2.0 shows as "2"
        // and 0.333 as "0.33".
        view.findViewById<TextView>(R.id.summary_heading).text = if (food == null) viewModel.title.value else
            "%s, %s %s".format(food.name.replaceFirstChar { it.titlecase() }, DecimalFormat("#.##").format(items[0].amount), items[0].unit)
        view.findViewById<LinearLayout>(R.id.summary_rows).showRows(totals(items))
    }
}
