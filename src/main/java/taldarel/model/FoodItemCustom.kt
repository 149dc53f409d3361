/*
 * Holds a custom food record in a flat, nutrition-field shape, and builds one from a
 * CustomFoodItem by copying its name, brand, image, barcode and macros and taking serving data
 * from its first serving unit.
 */
package taldarel.model

/**
 * Only nf_calories among the nutrient fields is required; the other nf_ values default to null
 * when omitted.
 */
data class FoodItemCustom(
    val id: Int,
    val type: String,
    val brand_name: String? = null,
    val food_name: String,
    val user_id: Int,
    val barcode_number: Long?,
    val created_at: String,
    val updated_at: String,
    val photo: Photo,
    val nf_calories: Double,
    val nf_protein: Double?=null,
    val nf_total_fat: Double?=null,
    val nf_total_carbohydrate: Double?=null,
    val nf_sodium: Double?=null,
    val nf_sugars: Double?=null,
    val nf_potassium: Double?=null,
    val nf_dietary_fiber: Double?=null,
    val serving_qty: Double,
    val serving_unit: String,
    val serving_weight_grams: Double,
    val calories_per_gram: Double?
) {
    /**
     * Wraps an optional thumbnail; the conversion fills it from the source image.
     */
    data class Photo(val thumb: String? = null)
    
    /**
     * type is fixed to custom_food here; when serving_units is empty, both quantity-derived fields
     * fall back to 0.0 and serving_unit to an empty string.
     */
    constructor(from: CustomFoodItem): this(
        id = from.id,
        type = "custom_food",
        brand_name = from.brand_name,
        food_name = from.name,
        user_id = 0, // Default value
        barcode_number = from.barcode_number,
        created_at = "", // Default value
        updated_at = "", // Default value
        photo = Photo(from.image),
        nf_calories = from.macros.calories,
        nf_protein = from.macros.protein,
        nf_total_fat = from.macros.fat,
        nf_total_carbohydrate = from.macros.carbs,
        nf_sodium = from.macros.sodium,
        nf_sugars = from.macros.sugar,
        nf_potassium = from.macros.potassium,
        nf_dietary_fiber = from.macros.fiber,
        serving_qty = from.serving_units.firstOrNull()?.quantity ?: 0.0,
        serving_unit = from.serving_units.firstOrNull()?.unit ?: "",
        serving_weight_grams = from.serving_units.firstOrNull()?.quantity ?: 0.0,
        calories_per_gram = null // Default value
    )
}
