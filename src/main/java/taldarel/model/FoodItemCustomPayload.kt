/*
 * Holds one custom food entry: a required barcode, name and serving unit, with nutrient values
 * that default to null when omitted; the two front-package fields have no default, so callers must
 * pass them, even as null.
 */
package taldarel.model

data class FoodItemCustomPayload (
        val barcode: String,
        val food_name: String,
        val brand_name: String? = null,
        val calories: Double? = null,
        val protein: Double? = null,
        val fat: Double? = null,
        val carbs: Double? = null,
        val sodium: Double? = null,
        val sugar: Double? = null,
        val potassium: Double? = null,
        val fiber: Double? = null,
        val front_package_object_key: String?,
        val front_package_image: String?,
        val serving_unit: ServingUnit
) {
    /**
     * Pairs a required numeric quantity with its unit text.
     */
    data class ServingUnit(
            val qty: Double,
            val unit: String
    )
}
