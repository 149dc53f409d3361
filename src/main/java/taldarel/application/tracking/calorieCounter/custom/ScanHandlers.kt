package taldarel.application.tracking.calorieCounter.custom

import taldarel.model.CalorieCounterEvent
import taldarel.model.UserIdentifiers

/**
 * What to do with the result of a label scan, for the view model that asked for it.
 */
internal fun packageScanCompletedHandler(model: CustomFoodViewModel): (CalorieCounterEvent) -> Unit =
    PackageScanResponseCallback(model)

internal fun nutritionScanCompletedHandler(model: CustomFoodViewModel): (CalorieCounterEvent) -> Unit =
    NutritionScanResponseCallback(model)

/**
 * Saves the form's custom food, adding it or, with isEdit, changing the item being edited.
 */
internal suspend fun saveFoodItemCoroutine(isEdit: Boolean, vm: CustomFoodViewModel, frontImageKey: String?, user: UserIdentifiers) =
    SaveFoodItemAction(isEdit, vm, frontImageKey, user).invoke()
