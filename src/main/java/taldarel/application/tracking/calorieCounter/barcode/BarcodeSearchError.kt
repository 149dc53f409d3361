/*
 * Barcode lookup failures, thrown as exceptions. CustomFoodNotFound is the only case.
 */
package taldarel.application.tracking.calorieCounter.barcode

sealed class BarcodeSearchError : Exception() {
    object CustomFoodNotFound : BarcodeSearchError()
}
