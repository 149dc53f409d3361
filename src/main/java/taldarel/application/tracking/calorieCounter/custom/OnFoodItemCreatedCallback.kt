/*
 * A function object that takes a created food item and ignores it.
 */
package taldarel.application.tracking.calorieCounter.custom

import taldarel.model.FoodItem

internal object OnFoodItemCreatedCallback : (FoodItem) -> Unit {
    override fun invoke(item: FoodItem): Unit {}
}
