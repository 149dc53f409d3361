/*
 * Collects error strings, custom foods and common and branded NixItems.
 */
package taldarel.model

data class FoodItemSearchResults(
        var errors: List<String>,
        var custom_foods: List<FoodItemCustom>,
        var nix_foods: NixItems
) {
    fun getTotal() = custom_foods.size + nix_foods.common.size + nix_foods.branded.size

    /**
     * Order is custom, then common, then branded, each wrapped as FoodItem.
     */
    fun getAll(): List<FoodItem> {
        return custom_foods.map { FoodItem(it) } + nix_foods.common.map { FoodItem(it) } + nix_foods.branded.map { FoodItem(it) }
    }
}
