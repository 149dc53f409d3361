/*
 * Builds a fixed summary of the selected day from what the calorie counter view model already
 * holds, without loading anything. Each meal's food items become FoodDiaryFoodItemViewModel
 * instances at their logged quantities. totals sums calories, weight and every listed nutrient
 * across all of them, and one row per meal follows with that meal's calories. The rows are
 * computed once, at view creation, so they do not follow later changes to the entries.
 */
package taldarel.application.tracking.calorieCounter.list.summary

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
import java.util.Date
import taldarel.application.tracking.calorieCounter.meal.showRows
import taldarel.application.tracking.calorieCounter.meal.totals
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.helpers.longDayNameDate

/**
 * The selected day's totals over all its meals, then each meal's calories.
 */
class CalorieCounterDailySummaryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_daily_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        val viewModel = CalorieCounterCoordinator.getCalorieCounterViewModel()
        // With no date selected, today's date is used as the heading.
        view.findViewById<TextView>(R.id.summary_heading).text = longDayNameDate(viewModel.selectedDate.value ?: Date())
        val meals = (viewModel.entries.value ?: listOf()).map { e -> e.name to e.food_items.map { FoodDiaryFoodItemViewModel(it, it.quantity) } }
        // Meals named Breakfast and Lunch add "Breakfast (Cal)" and "Lunch (Cal)" after the total
        // rows; two meals with the same name get separate rows.
        view.findViewById<LinearLayout>(R.id.summary_rows)
            .showRows(totals(meals.flatMap { it.second }) + meals.map { (name, items) -> "$name (Cal)" to items.sumOf { it.calories } })
    }
}
