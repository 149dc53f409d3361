/*
 * Applies a package scan result once. It copies only the scanned food name into the model, then
 * shows the product form and cancels image processing and its timeout on the main dispatcher.
 */
package taldarel.application.tracking.calorieCounter.custom

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import taldarel.model.CalorieCounterEvent

internal class PackageScanResponseCallback(
    private val model: CustomFoodViewModel
) : (CalorieCounterEvent) -> Unit {
    override fun invoke(event: CalorieCounterEvent): Unit {
        // Only the first scan result is applied
        if (!model.hasNavigated) {
            // The flag is set before the launch, so any later event is ignored, even one that
            // arrives before the coroutine runs.
            model.hasNavigated = true
            model.coroutineScope.launch(Dispatchers.Main) {
                Log.i("Custom food", "\u2705 didReceiveCalorieCounterEvent: $event")
                model.isProcessingImage.postValue(false)
                // A missing name clears the field to an empty string instead of keeping the old
                // value.
                model.name.postValue(event.macros_json.food_name ?: "")
                model.displayProductForm()
                model.cancelImageProcessing()
                model.cancelProcessingTimeout()
            }
        }
    }
}
