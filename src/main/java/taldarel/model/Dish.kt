/*
 * Models a dish with its items and optional extra fields, and builds a payload from some of them.
 */
package taldarel.model

data class Dish(
    val id: Int,
    val name: String?,
    val servings: Int,
    val clientOrTrainer: String?,
    val clientTrainerID: Int?,
    val dish_image: String?,
    val dish_items: List<DishFoodItem>,
    var is_dish: Int? = 1,
    var serving_unit: String? = "serving",
    val food_id: String?,
    val quantity: Double?,
    val dish_servings: Int?,
    val measurement_unit: String?,
    val food_name: String?,
    val photo_url: String?,
    val photo_thumb_url: String?
) {
    /**
     * Uses name, then food_name, then an empty string, so the result is never null.
     */
    val dishName: String
        get() = name ?: food_name ?: ""
    /**
     * Sums each item's totalCalories, so an empty item list gives 0.0.
     */
    val totalCalories: Double
        get() = dish_items.sumOf { it.totalCalories }

    /**
     * Copies servings into servings, dish_servings and yield, and photo_url into dish_image; this
     * object's own dish_image and dish_servings are not used.
     */
    fun getDishPayload(): DishPayload {
        return DishPayload(
            id = this.id,
            dish_name = this.dishName,
            name = this.dishName,
            servings = this.servings,
            dish_servings = this.servings,
            yield = this.servings,
            clientOrTrainer = this.clientOrTrainer,
            clientTrainerID = this.clientTrainerID,
            dish_image = this.photo_url,
            dish_items = this.dish_items
        )
    }
}
