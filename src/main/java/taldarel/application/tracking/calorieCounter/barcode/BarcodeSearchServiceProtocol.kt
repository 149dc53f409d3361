/*
 * Declares the suspending barcode-to-FoodItem lookup that BarcodeSearchService implements.
 */
package taldarel.application.tracking.calorieCounter.barcode

import taldarel.model.FoodItem

interface BarcodeSearchServiceProtocol {
    suspend fun searchFoodByBarcode(barcode: String): FoodItem
}
