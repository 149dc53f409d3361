/*
 * Looks up a food item for a scanned barcode. It first asks the PTD API for a custom food tied to
 * the stored trainer and client identifiers, then falls back to Nutritionix. Every failure inside
 * either step becomes BarcodeSearchError.CustomFoodNotFound, including blank input, missing
 * identifiers, network errors and an empty Nutritionix result. Coroutine cancellation is rethrown
 * unchanged.
 */
package taldarel.application.tracking.calorieCounter.barcode

import java.util.concurrent.CancellationException

import taldarel.model.FoodItem
import taldarel.networking.NetworkProvider
import taldarel.networking.NutritionixAPI
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences

class BarcodeSearchService : BarcodeSearchServiceProtocol {

    private val api: PtdAPI = NetworkProvider.ptdApi()
    private val nixApi: NutritionixAPI = NetworkProvider.nutritionixAPI()

    override suspend fun searchFoodByBarcode(barcode: String): FoodItem {
        // Check custom foods first
        try {
            return checkCustomFood(barcode)
        } catch (_: BarcodeSearchError.CustomFoodNotFound) {
            // Fall through to Nutritionix
        }

        return checkNutritionix(barcode)
    }

    private suspend fun checkCustomFood(barcode: String): FoodItem {
        if (barcode.isBlank()) throw BarcodeSearchError.CustomFoodNotFound
        try {
            val ids = UserPreferences().getIdentifiers() ?: throw BarcodeSearchError.CustomFoodNotFound
            val custom = api.customFoodByBarcode(ids.trainer, ids.client, barcode)
            return FoodItem(custom)
        } catch (e: CancellationException) {
            // Rethrown before the generic catch so that cancelling the coroutine is not reported
            // as a not-found result.
            throw e
        } catch (_: Exception) {
            throw BarcodeSearchError.CustomFoodNotFound
        }
    }

    private suspend fun checkNutritionix(code: String): FoodItem {
        if (code.isBlank()) throw BarcodeSearchError.CustomFoodNotFound
        try {
            val result = nixApi.getFoodItemBarcode(code)
            // Only the first matching food is used, and an empty list counts as not found.
            val first = result.foods.firstOrNull() ?: throw BarcodeSearchError.CustomFoodNotFound
            return FoodItem(first)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            throw BarcodeSearchError.CustomFoodNotFound
        }
    }
}
