/*
 * Shows one row per logged meal, with its calories computed by the calories extension above the
 * adapter. That extension wraps each food item in a FoodDiaryFoodItemViewModel at its logged
 * quantity and sums their calories, so the figure is recomputed on every bind instead of being
 * stored. The owner assigns meals, whose setter redraws every row, and sets didSelectMeal to react
 * to taps.
 */
package taldarel.application.tracking.calorieCounter.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import java.text.DecimalFormat
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.model.CalorieCounterEntry
import taldarel.shared.ui.setSingleTapOnClickListener

/** A meal's calories: the sum over its foods at their logged quantities. */
val CalorieCounterEntry.calories: Double
    get() = food_items.sumOf { FoodDiaryFoodItemViewModel(it, it.quantity).calories }

/**
 * The day's meals: each row shows the meal's title, its foods and its calories.
 */
class CalorieCounterMealsAdapter(context: Context) : RecyclerView.Adapter<CalorieCounterMealsAdapter.ViewHolder>() {

    /**
     * While null, a tap on a row does nothing.
     */
    var didSelectMeal: ((CalorieCounterEntry) -> Unit)? = null
    /**
     * Assigning a list notifies the adapter, so the rows redraw with no separate update call.
     */
    var meals: List<CalorieCounterEntry> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)
    private val format = DecimalFormat("#,###")

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.meal_title)
        val foods: TextView = view.findViewById(R.id.meal_foods)
        val calories: TextView = view.findViewById(R.id.meal_calories)

        init {
            // The meal is looked up at tap time from the holder's current position, not captured
            // at bind time.
            view.setSingleTapOnClickListener { didSelectMeal?.invoke(meals[bindingAdapterPosition]) }
        }
    }

    override fun getItemCount() = meals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.list_cell_calorie_counter_meal, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val meal = meals[position]
        holder.title.text = meal.name
        // Food names are joined with the default ", " separator, for example "Oats, Milk"; a meal
        // with no foods shows an empty line.
        holder.foods.text = meal.food_items.joinToString { it.name }
        // Rounded to a whole number with grouping; under DecimalFormat's default half-even
        // rounding, 1234.5 shows as "1,234 Cal" in an English locale.
        holder.calories.text = "%s Cal".format(format.format(meal.calories))
    }
}
