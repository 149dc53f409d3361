package taldarel.application.tracking.calorieCounter.meal

import android.view.ViewGroup
import android.widget.TextView
import java.text.DecimalFormat
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.model.FoodItem

/** The nutrients the summaries list, each as a food gives it for one serving. */
val nutrients: List<Pair<String, (FoodItem) -> Double?>> = listOf(
    "Carbs (g)" to { it.carbs }, "Fat (g)" to { it.fat }, "Protein (g)" to { it.protein },
    "Fibre (g)" to { it.fiber }, "Sugar (g)" to { it.sugar }, "Sodium (mg)" to { it.sodium },
    "Cholesterol (mg)" to { it.cholesterol }, "Potassium (mg)" to { it.potassium }
)

/**
 * A nutrient of a logged item: the food's per-serving value in the share of a serving that the
 * item's calories make (amount over serving quantity for a food without calories).
 */
fun FoodDiaryFoodItemViewModel.nutrient(value: (FoodItem) -> Double?): Double {
    val perServing = foodItem.nf_calories?.takeIf { it > 0 } ?: foodItem.calories
    return (value(foodItem) ?: 0.0) * if (perServing > 0) calories / perServing else amount / servingQty
}

private val format = DecimalFormat("#,##0.#")

/** Replaces the rows of a list view group with a "name: value" line each. */
fun ViewGroup.showRows(rows: List<Pair<String, Double>>) {
    removeAllViews()
    rows.forEach { (name, value) -> addView(TextView(context).apply { text = "$name: ${format.format(value)}" }) }
}

/** Calories, grams and each nutrient, summed over the items. */
fun totals(items: List<FoodDiaryFoodItemViewModel>): List<Pair<String, Double>> =
    listOf("Calories" to items.sumOf { it.calories }, "Weight (g)" to items.sumOf { it.grams }) +
        nutrients.map { (name, value) -> name to items.sumOf { it.nutrient(value) } }
