/*
 * Extends AndroidViewModel with the given application and creates a PtdAPI client from
 * NetworkProvider when constructed.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import taldarel.networking.NetworkProvider

/**
 * ViewModel for calorie counter barcode.
 */
class CalorieCounterBarcodeViewModel(application: Application) : AndroidViewModel(application){

    private val api = NetworkProvider.ptdApi()

}
