/*
 * Wraps a server result for one custom food item, which may be null.
 */
package taldarel.model

data class CustomFoodItemResponse(
    val success: Boolean,
    val message: String,
    val data: CustomFoodItem?
)
