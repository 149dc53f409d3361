/*
 * Holds a user-defined food entry: identity, optional brand, barcode and image, nutrients under
 * Macros and its serving sizes.
 */
package taldarel.model

data class CustomFoodItem(
    val id: Int,
    val brand_name: String?,
    val name: String,
    val barcode_number: Long?,
    val macros: Macros,
    val serving_units: List<ServingUnit>,
    val image: String?
) {
    /**
     * Only calories is required; any other nutrient may be null, which is distinct from zero.
     */
    data class Macros(
        val calories: Double,
        val protein: Double?,
        val fat: Double?,
        val carbs: Double?,
        val sodium: Double?,
        val sugar: Double?,
        val potassium: Double?,
        val fiber: Double?
    )

    data class ServingUnit(
        val quantity: Double,
        val unit: String
    )
}
