/*
 * Data shapes for food search and dishes: Nutritionix common and branded results, full nutrient
 * records with alternative measures, and the dish payloads sent to the server.
 */
package taldarel.model

/**
 * One alternative serving, qty of measure, with its weight when known.
 */
data class AltMeasure(val measure: String, val qty: Double, val serving_weight: Double?)

data class FoodItemPhoto(val thumb: String?, val highres: String?)

/**
 * Nutritionix food records: "common" foods, "branded" foods, and the full nutrients of one food.
 */
data class FoodItemCommon(
    val food_name: String?,
    val photo: FoodItemPhoto,
    val serving_unit: String?,
    val serving_qty: Double?
)

data class FoodItemBranded(
    val food_name: String?,
    val nix_item_id: String?,
    val photo: FoodItemPhoto,
    val serving_unit: String?,
    val serving_qty: Double?,
    val nf_calories: Double?
)

data class FoodItemNutrients(
    val nix_item_id: String?,
    val food_name: String?,
    val photo: FoodItemPhoto,
    val nf_calories: Double,
    val nf_total_carbohydrate: Double?,
    val nf_total_fat: Double?,
    val nf_protein: Double?,
    val nf_cholesterol: Double?,
    val nf_sodium: Double?,
    val nf_sugars: Double?,
    val nf_potassium: Double?,
    val nf_dietary_fiber: Double?,
    val serving_unit: String?,
    val serving_qty: Double?,
    val serving_weight_grams: Double?,
    val alt_measures: List<AltMeasure>?
)

/**
 * A list of full nutrient records, each with a non-null nf_calories.
 */
data class FoodItemSuggestions(val foods: List<FoodItemNutrients>)

/**
 * A search result split into common and branded foods; only the branded ones carry nix_item_id and
 * nf_calories.
 */
data class NixItems(val common: List<FoodItemCommon>, val branded: List<FoodItemBranded>)

/**
 * Every field is non-null except clientOrTrainer, clientTrainerID and dish_image.
 */
data class DishPayload(
    val id: Int,
    val dish_name: String,
    val name: String,
    val servings: Int,
    val dish_servings: Int,
    val yield: Int,
    val clientOrTrainer: String?,
    val clientTrainerID: Int?,
    val dish_image: String?,
    val dish_items: List<DishFoodItem>
)

/**
 * One food in a dish, identified by nix_item_id, as amount in unit.
 */
data class DishItemPayload(val type: String, val name: String, val nix_item_id: String, val amount: Double, val unit: String)
