/*
 * Wraps one set of nutrient values, each nullable and defaulting to null, with an optional nested
 * serving quantity and unit.
 */
package taldarel.model

data class CalorieCounterEvent(
    val macros_json: MacrosJson
) {
    data class MacrosJson(
        val brand_name: String? = null,
        val calories: Double? = null,
        val carbs: Double? = null,
        val fat: Double? = null,
        val fiber: Double? = null,
        val food_name: String? = null,
        val potassium: Double? = null,
        val protein: Double? = null,
        val serving_unit: ServingUnit? = null,
        val sodium: Double? = null,
        val sugar: Double? = null
    )

    /**
     * Quantity and unit are both required here, unlike the nutrient fields.
     */
    data class ServingUnit(
        val qty: Double,
        val unit: String
    )
}
