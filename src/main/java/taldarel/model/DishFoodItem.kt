package taldarel.model

/**
 * `alt_measures` and `calories_per_gram` are `var`, so changing them changes `equals` and
 * `hashCode`.
 */
data class DishFoodItem(
    val id: Int,
    val dish_id: Int,
    val quantity: Double,
    val food_name: String?,
    val type: String?,
    val brand_name: String?,
    val nix_item_id: String?,
    val photo: FoodItemPhoto?,
    val nf_calories: Double?,
    val nf_total_carbohydrate: Double?,
    val nf_total_fat: Double?,
    val nf_protein: Double?,
    val nf_cholesterol: Double?,
    val nf_sodium: Double?,
    val nf_sugars: Double?,
    val nf_dietary_fiber: Double?,
    val nf_potassium: Double?,
    val serving_unit: String,
    val serving_qty: Double?,
    val serving_weight_grams: Double?,
    val measurement_unit: String?,
    var alt_measures: List<AltMeasure>?,
    var calories_per_gram: Double?
) {
    /// Computed property for food name
    val name: String get() = food_name ?: ""
    
    /// Check if this is a custom food
    val isCustomFood: Boolean get() = type == "custom_food"
    
    /// Check if this is from OpenFoodFacts
    val isOpenFoodFacts: Boolean get() = type == "openfoodfacts"
    
    /// Check if this food has a custom measurement unit that differs from base
    val hasCustomMeasurement: Boolean get() = measurement_unit?.let { it != this.serving_unit } ?: false
    
    /// Get the custom measurement if available
    val customMeasurement: AltMeasure? get() = alt_measures?.find { it.measure == measurement_unit }
    
    /// Computed total calories for this item
    val totalCalories: Double get() = caloriesPerGram * servingWeightGrams * quantity
    
    /// Calories per gram, stored or derived from the base nutrition values
    val caloriesPerGram: Double get() {
        // A stored value wins even when it is zero. The `!!` is needed because a `var` property
        // cannot be smart-cast after the null check.
        if (calories_per_gram != null) return calories_per_gram!!
        
        // Missing, zero or negative base calories all yield 0.0. For example, 200 kcal over a 100
        // g serving gives 2.0 per gram.
        val baseCalories = nf_calories ?: return 0.0
        val baseServingWeight = serving_weight_grams
        if (baseCalories > 0 && baseServingWeight != null && baseServingWeight > 0) {
            return baseCalories / baseServingWeight
        }
        return 0.0
    }
    
    /// Get the serving quantity (amount in the serving_unit)
    val servingQty: Double get() = serving_qty ?: quantity
    
    /// Get the serving weight in grams for one unit of the current measurement
    val servingWeightGrams: Double get() {
        // If we have a custom measurement with weight info, use it directly
        customMeasurement?.let { custom ->
            if (hasCustomMeasurement) {
                // Use the custom measurement's serving weight
                custom.serving_weight?.let { weight ->
                    if (weight > 0) {
                        // This gives the weight of one unit. For example, a measure of 2 cups
                        // weighing 480 g gives 240 g per cup.
                        return weight / custom.qty
                    }
                }
                // If no weight in the alt measure, assume it's grams
                return 1.0
            }
        }
        
        // Fall back to the original logic for standard units
        // We need to calculate based on the base serving
        return serving_weight_grams?.let { baseWeight ->
            if (servingQty > 0) {
                // Per-unit weight of the base serving. For example, 150 g for 3 pieces gives 50 g.
                // When `serving_qty` is null, `quantity` is the divisor.
                baseWeight / servingQty
            } else {
                0.0
            }
        } ?: 0.0
    }
    
    /// Get the serving weight in grams for a single serving (1 quantity in the specified unit)
    fun singleServingWeightGrams(unit: String): Double {
        // If it's grams, return 1.0
        if (unit == "g" || unit == "gram" || unit == "grams") {
            return 1.0
        }
        
        // Look for this unit in alt_measures
        alt_measures?.find { it.measure == unit }?.let { measure ->
            measure.serving_weight?.let { weight ->
                if (weight > 0) {
                    return weight / measure.qty
                }
            }
            // The unit was found but has no positive weight, so this uses the weight of the
            // current measurement rather than of the requested unit.
            return servingWeightGrams
        }
        
        // Fall back to original logic
        // Calculate per-unit weight: total serving weight / serving quantity
        return serving_weight_grams?.let { baseServingWeight ->
            if (servingQty > 0) baseServingWeight / servingQty else 0.0
        } ?: 0.0
    }
    
    /// Get the serving quantity for a specific unit (for display purposes)
    fun servingQty(unit: String): Double {
        // Look for this unit in alt_measures
        alt_measures?.find { it.measure == unit }?.let { measure ->
            if (measure.qty > 0) {
                // A measure with a non-positive qty falls through to the base serving quantity.
                return measure.qty
            }
        }
        // Fall back to original serving qty
        return servingQty
    }
}
