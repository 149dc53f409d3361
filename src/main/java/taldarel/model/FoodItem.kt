/*
 * Holds one food entry with its nutrients, units and alternate measures, and turns them into
 * per-gram and per-unit numbers. Secondary constructors map each source shape (common, branded,
 * nutrients, dish item and custom) into the primary one, or copy an item with a chosen amount and
 * unit. caloriesPerGram uses a stored per-gram value or divides serving calories by serving
 * weight. servingWeightGrams gives the grams in one unit, and getTotalCalories multiplies the two.
 */
package taldarel.model

data class FoodItem(
    var id: Int,
    var food_id: String,
    var quantity: Double,
    var type: String?,
    var food_name: String?,
    var brand_name: String?,
    var nix_item_id: String?,
    var barcode: String?,
    var photo_thumb_url: String?,
    var photo_hires_url: String?,
    var calories: Double,
    var carbs: Double?,
    var fat: Double?,
    var protein: Double?,
    var cholesterol: Double?,
    var sodium: Double?,
    var sugar: Double?,
    var potassium: Double?,
    var fiber: Double?,
    var measurement_unit: String?,
    var serving_unit: String?,
    var serving_qty: Double?,
    var serving_weight_grams: Double?,
    var nf_calories: Double?,
    var alt_measures: List<AltMeasure>?,
    var calories_per_gram: Double?,
    var custom_food_id: Int?,
    var custom_food_item_id: Int?
) {
    /**
     * Custom foods take custom_food_id as id. Both unit fields get the chosen unit, so
     * getHasCustomMeasurement() is false on the copy and the passed weight and qty apply. The
     * item's calories per gram are kept, as its calories are for its own serving's weight.
     */
    constructor(item: FoodItem, amount: Double, unit: String, weight: Double, qty: Double)
        : this(
            if (item.type == "custom_food" && item.custom_food_id != null) item.custom_food_id!! else item.id,
            item.food_id, amount, item.type, item.food_name, item.brand_name, item.nix_item_id,
            item.barcode, item.photo_thumb_url, item.photo_hires_url, item.calories,
            item.carbs, item.fat, item.protein, item.cholesterol, item.sodium,
            item.sugar, item.potassium, item.fiber, unit, unit, qty, weight,
            item.nf_calories, item.alt_measures, item.calories_per_gram ?: item.caloriesPerGram.takeIf { it > 0 },
            item.custom_food_id, item.custom_food_item_id
        )

    /**
     * Builds a common result with all nutrients, calories and serving weight at zero, so
     * caloriesPerGram stays 0 until these fields are filled in.
     */
    constructor(common: FoodItemCommon)
        : this(0, "", 1.0, "common", common.food_name, "", "", null,
            common.photo.thumb, common.photo.highres, 0.0, 0.0, 0.0, 0.0, 0.0,
            0.0, 0.0, 0.0, 0.0, common.serving_unit, common.serving_unit,
            common.serving_qty, 0.0, 0.0, null, null, null, null)

    /**
     * Keeps nf_calories but sets serving weight to 0 and calories_per_gram to null, so
     * caloriesPerGram still returns 0 for a branded result built here.
     */
    constructor(branded: FoodItemBranded)
        : this(0, "", 1.0, "branded", branded.food_name, "", branded.nix_item_id ?: "",
            null, branded.photo.thumb, branded.photo.highres, 0.0, 0.0, 0.0, 0.0, 0.0,
            0.0, 0.0, 0.0, 0.0, branded.serving_unit, branded.serving_unit,
            branded.serving_qty, 0.0, branded.nf_calories, null, null, null, null)

    /**
     * Marked branded when nix_item_id is present, else common. nf_calories fills both calories and
     * nf_calories.
     */
    constructor(nutrients: FoodItemNutrients)
        : this(0, "", 1.0,
            if (nutrients.nix_item_id != null) "branded" else "common",
            nutrients.food_name, "", nutrients.nix_item_id ?: "", null,
            nutrients.photo.thumb, nutrients.photo.highres, nutrients.nf_calories,
            nutrients.nf_total_carbohydrate, nutrients.nf_total_fat, nutrients.nf_protein,
            nutrients.nf_cholesterol, nutrients.nf_sodium, nutrients.nf_sugars,
            nutrients.nf_potassium, nutrients.nf_dietary_fiber, nutrients.serving_unit,
            nutrients.serving_unit, nutrients.serving_qty, nutrients.serving_weight_grams,
            nutrients.nf_calories, nutrients.alt_measures, null, null, null)

    /**
     * A dish item's id is kept only for custom foods. A missing measurement_unit falls back to
     * serving_unit, so getHasCustomMeasurement is then false.
     */
    constructor(dishItem: DishFoodItem)
        : this(
            if (dishItem.type == "custom_food") dishItem.id else 0, "", dishItem.quantity,
            dishItem.type ?: if (dishItem.nix_item_id != null) "branded" else "common",
            dishItem.food_name ?: "", dishItem.brand_name ?: "", dishItem.nix_item_id ?: "",
            null, dishItem.photo?.thumb ?: "", dishItem.photo?.highres ?: "",
            dishItem.nf_calories ?: 0.0, dishItem.nf_total_carbohydrate,
            dishItem.nf_total_fat, dishItem.nf_protein, dishItem.nf_cholesterol,
            dishItem.nf_sodium, dishItem.nf_sugars, dishItem.nf_potassium,
            dishItem.nf_dietary_fiber,
            dishItem.measurement_unit ?: dishItem.serving_unit,
            dishItem.serving_unit, dishItem.serving_qty, dishItem.serving_weight_grams,
            dishItem.nf_calories, dishItem.alt_measures, dishItem.calories_per_gram,
            null, null
        )

    /**
     * measurement_unit is null, so getHasCustomMeasurement is false and the base serving weight
     * applies. The barcode number is stored as text.
     */
    constructor(custom: FoodItemCustom)
        : this(custom.id, "", 1.0, custom.type, custom.food_name, custom.brand_name ?: "",
            "", custom.barcode_number?.toString(), custom.photo.thumb, null,
            custom.nf_calories, custom.nf_total_carbohydrate, custom.nf_total_fat,
            custom.nf_protein, null, custom.nf_sodium, custom.nf_sugars,
            custom.nf_potassium, custom.nf_dietary_fiber, null, custom.serving_unit,
            custom.serving_qty, custom.serving_weight_grams, custom.nf_calories,
            null, custom.calories_per_gram, null, null)

    val name: String get() = food_name ?: ""

    val isCustomFood: Boolean get() = type == "custom_food"

    val isOpenFoodFacts: Boolean get() = type == "openfoodfacts"

    /**
     * Falls back to quantity when serving_qty is null.
     */
    val servingQty: Double get() = serving_qty ?: quantity

    /**
     * A null measurement unit means the base serving unit is used.
     */
    fun getHasCustomMeasurement(): Boolean =
        measurement_unit != null && measurement_unit != serving_unit

    val customMeasurement: AltMeasure? get() =
        alt_measures?.firstOrNull { it.measure == measurement_unit }

    /**
     * A stored per-gram value takes priority over the derived one. For example, nf_calories 200
     * over serving_weight_grams 50 gives 4.0. A missing or non-positive calorie or weight value
     * gives 0.
     */
    val caloriesPerGram: Double get() {
        calories_per_gram?.let { return it }
        val calories = nf_calories ?: this.calories
        val grams = serving_weight_grams ?: 0.0
        return if (calories > 0 && grams > 0) calories / grams else 0.0
    }

    /**
     * Gives the calories of one unit of the current measurement, because quantity is not factored
     * in. For example, 4 kcal/g times 25 g gives 100.
     */
    fun getTotalCalories(): Double =
        caloriesPerGram * servingWeightGrams

    val servingWeightGrams: Double get() {
        val customMeasurement = this.customMeasurement
        // A custom measurement's weight is split over its qty; for example, 240 g for 2 cups gives
        // 120 g per cup. A measurement with no positive weight counts as 1 g. Otherwise the base
        // serving weight is divided by servingQty, giving 0 when either is missing or not
        // positive.
        return if (customMeasurement != null && getHasCustomMeasurement()) {
            val servingWeight = customMeasurement.serving_weight
            if (servingWeight != null && servingWeight > 0) {
                servingWeight / customMeasurement.qty
            } else 1.0
        } else {
            (serving_weight_grams ?: return 0.0).let { if (servingQty > 0) it / servingQty else 0.0 }
        }
    }

    /**
     * Returns the grams in one unit of the given unit, whether or not it is the current
     * measurement.
     */
    fun singleServingWeightGrams(unit: String): Double {
        // Gram units weigh exactly 1 g each.
        if (unit == "g" || unit == "gram" || unit == "grams") return 1.0

        alt_measures?.firstOrNull { it.measure == unit }?.let { measure ->
            val servingWeight = measure.serving_weight
            // A matching measure without a positive weight falls back to the base serving's
            // per-unit weight.
            return if (servingWeight != null && servingWeight > 0) {
                servingWeight / measure.qty
            } else {
                serving_weight_grams?.let { if (servingQty > 0) it / servingQty else 0.0 } ?: 0.0
            }
        }

        // Unknown units use the base serving's per-unit weight, or 0 when the serving weight is
        // null.
        return (serving_weight_grams ?: return 0.0).let {
            if (servingQty > 0) it / servingQty else 0.0
        }
    }

    /**
     * Uses the matching measure's qty when it is positive; otherwise it falls back to servingQty.
     */
    fun servingQty(unit: String): Double =
        alt_measures?.firstOrNull { it.measure == unit }?.qty?.takeIf { it > 0.0 } ?: servingQty
}
