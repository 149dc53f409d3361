/*
 * Pairs a FoodItem with an amount, unit and serving quantity, derives calories and grams from
 * them, and builds the DishItemPayload for the item.
 */
package taldarel.application.tracking.foodDiary.add

import taldarel.model.DishItemPayload
import taldarel.model.FoodItem
import taldarel.shared.helpers.roundedToNearestHundredth

class FoodDiaryFoodItemViewModel {
    var foodItem: FoodItem
    var amount: Double
    var unit: String
    var servingQty: Double

    constructor(item: FoodItem, amount: Double, unit: String, servingQty: Double) {
        foodItem = item
        this.amount = amount
        this.unit = unit
        this.servingQty = servingQty
    }

    /**
     * The quantity is rounded to two decimals, or the item's own quantity is used when it is null;
     * a missing unit becomes an empty string, and a custom measurement's qty takes precedence over
     * servingQty.
     */
    constructor(item: FoodItem, quantity: Double?) {
        this.foodItem = item
        this.amount = quantity?.roundedToNearestHundredth() ?: foodItem.quantity
        this.unit = item.measurement_unit ?: ""
        this.servingQty = item.customMeasurement?.qty ?: item.servingQty
    }

    val calories: Double get() {
        // First check grams option
        if (unit == "g" && foodItem.calories_per_gram != null) {
            return amount * foodItem.calories_per_gram!!
        }
        // For all other measurement types, check if we can convert to grams
        val unitGrams = foodItem.singleServingWeightGrams(unit)
        // A non-positive weight means the unit can't be turned into grams, so calories scale per
        // serving: 200 calories, amount 2, servingQty 1 gives 400; servingQty 0 gives Infinity or
        // NaN from Double division.
        if (unitGrams <= 0) {
            // If we can't convert to grams, use the servingQty to determine the amount to calculate calories
            return ((foodItem.nf_calories ?: foodItem.calories) * amount) / servingQty
        } else {
            // Amount 2, 30 g per unit and 4 calories per gram gives 240.
            return amount * unitGrams * foodItem.caloriesPerGram
        }
    }

    val grams: Double get() {
        // Unlike calories, no fallback here: a non-positive unit weight yields non-positive grams.
        return amount * foodItem.singleServingWeightGrams(unit)
    }

    public fun dishItemPayload(): DishItemPayload {
        // Items with a non-empty nix_item_id are sent as branded, all others as common with an
        // empty id.
        var type = "common"
        if (!foodItem.nix_item_id.isNullOrEmpty()) {
            type = "branded"
        }
        return DishItemPayload(type, foodItem.name, foodItem.nix_item_id ?: "", amount, unit)
    }
}
