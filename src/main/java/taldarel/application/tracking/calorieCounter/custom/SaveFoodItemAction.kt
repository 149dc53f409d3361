/*
 * Saves a custom food item for one trainer and client. It may upload a front image first, then
 * adds or edits the item through the view model's API. On success it passes the built item to the
 * view model and refreshes the custom list. A failed response, a missing body field or any
 * exception shows the saving error.
 */
package taldarel.application.tracking.calorieCounter.custom

import android.net.Uri
import android.util.Log
import android.view.View

import taldarel.model.FoodItem
import taldarel.model.FoodItemCustom
import taldarel.model.UserIdentifiers

internal class SaveFoodItemAction(
    private val isEdit: Boolean,
    private val viewModel: CustomFoodViewModel,
    private val imageKey: String?,
    private val user: UserIdentifiers
) {
    suspend fun invoke() {
        try {
            // Upload the front image first when a new one was picked
            if (!isEdit && viewModel.getFrontImage().value != null && imageKey == null) {
                val uri: Uri = viewModel.getFrontImage().value!!
                viewModel.frontImageKey = viewModel.uploadImageFromUri(uri)
            } else if (isEdit && viewModel.getNewFrontImage().value != null) {
                val uri: Uri = viewModel.getNewFrontImage().value!!
                viewModel.frontImageKey = viewModel.uploadImageFromUri(uri)
            }
            // The payload is read only after any upload has stored frontImageKey.
            val response = if (!isEdit) {
                viewModel.api.addCustomFoodItem(user.trainer, user.client, viewModel.getPayload())
            } else {
                viewModel.api.editCustomFoodItem(
                    user.trainer,
                    user.client,
                    viewModel.editingItem!!.id,
                    viewModel.getPayload()
                )
            }
            // The saving indicator is hidden whether or not the response succeeded.
            viewModel.saving.value = View.GONE
            if (response.isSuccessful) {
                val body = response.body()
                val data = body?.data
                if (body != null && body.success && data != null) {
                    val item = FoodItem(FoodItemCustom(data))
                    viewModel.onFoodItemCreated(item)
                    viewModel.fetchCustomItems()
                } else {
                    viewModel.displaySavingError()
                }
            } else {
                viewModel.displaySavingError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Custom food", "\u274c saveFoodItem failed $e")
            viewModel.saving.value = View.GONE
            viewModel.displaySavingError()
        }
    }
}
