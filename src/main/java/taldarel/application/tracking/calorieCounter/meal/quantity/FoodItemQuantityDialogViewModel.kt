package taldarel.application.tracking.calorieCounter.meal.quantity

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.FoodItem
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult

/**
 * The quantity sheet's choice of unit and serving, and the loading of a food's full nutrients.
 */
class FoodItemQuantityDialogViewModel : ViewModel() {

    private val nixApi = NetworkProvider.nutritionixAPI()

    val displayFoodItemLoading = MutableLiveData(View.GONE)
    val displayFoodItemQuantity = MutableLiveData(View.VISIBLE)
    var selectedFoodItemUnit = ""
    var selectedServingWeight = 0.0
    var selectedFoodItemServingQty = 1.0
    // Index of the chosen unit in the food's alt_measures.
    var selectedServingUnitIndex = 0

    val measureUnit: String
        get() = selectedFoodItemUnit

    /**
     * Branded foods are looked up by their Nutritionix id, common foods by name. Succeeds with
     * null when the database has no such food.
     */
    fun loadFoodItemDetail(item: FoodItem, complete: (Result<FoodItem?>) -> Unit) {
        val nixId = item.nix_item_id
        val call = if (!nixId.isNullOrEmpty()) nixApi.getFoodItemBranded(nixId) else nixApi.getFoodItemSuggestions(item.name)
        call.enqueueResult { result ->
            complete(result.map { it?.foods?.firstOrNull()?.let { food -> FoodItem(food) } })
        }
    }
}
