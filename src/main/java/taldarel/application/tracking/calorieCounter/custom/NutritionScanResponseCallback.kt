/*
 * Applies a nutrition scan result to the custom food view model only once. On the main dispatcher,
 * it copies each macro the event carries into the model's fields as text. It then switches to the
 * nutrition form and stops image processing and its timeout.
 */
package taldarel.application.tracking.calorieCounter.custom

import android.util.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import taldarel.model.CalorieCounterEvent

internal class NutritionScanResponseCallback(
    private val model: CustomFoodViewModel
) : (CalorieCounterEvent) -> Unit {
    override fun invoke(event: CalorieCounterEvent): Unit {
        // Only the first scan result is applied
        if (!model.hasNavigated) {
            // The flag is set before launching, so a second event that arrives while the coroutine
            // is still queued is also dropped.
            model.hasNavigated = true
            model.coroutineScope.launch(Dispatchers.Main) {
                Log.i("Custom food", "\u2705 didReceiveCalorieCounterEvent: $event")
                model.isProcessingImage.postValue(false)
                // Macros missing from the event are skipped and keep whatever the field already
                // held. For example, a null sodium leaves the previous sodium text.
                event.macros_json.calories?.let { model.calories.postValue(it.toString()) }
                event.macros_json.carbs?.let { model.total_carbohydrate.postValue(it.toString()) }
                event.macros_json.fat?.let { model.total_fat.postValue(it.toString()) }
                event.macros_json.fiber?.let { model.dietary_fiber.postValue(it.toString()) }
                event.macros_json.protein?.let { model.protein.postValue(it.toString()) }
                event.macros_json.sodium?.let { model.sodium.postValue(it.toString()) }
                event.macros_json.sugar?.let { model.sugars.postValue(it.toString()) }
                event.macros_json.potassium?.let { model.potassium.postValue(it.toString()) }
                // The serving quantity and unit come from one object, so they are set together or
                // not at all.
                event.macros_json.serving_unit?.let {
                    model.serving_amount.postValue(it.qty.toString())
                    model.serving_unit.postValue(it.unit)
                }
                model.displayNutritionForm()
                model.cancelImageProcessing()
                model.cancelProcessingTimeout()
            }
        }
    }
}
