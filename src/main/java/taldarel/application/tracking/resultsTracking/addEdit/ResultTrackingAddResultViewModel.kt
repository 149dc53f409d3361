/*
 * Saves one new record to a results sheet and then runs an optional follow-up hook.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import androidx.lifecycle.ViewModel
import taldarel.model.ResultRecord
import taldarel.model.ResultTrackingSheet
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

/**
 * Adds a record to the sheet item. saveComplete runs after a successful save.
 */
class ResultTrackingAddResultViewModel(val item: ResultTrackingSheet, val onDismiss: () -> Unit) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    var saveComplete: () -> Unit = {}

    fun saveRecord(record: ResultRecord, complete: (Result<*>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure<Unit>(Exception("No client")))
        // The record is copied with sheet_id set to this sheet's id, so whatever sheet_id the
        // caller set, the saved record belongs to item.
        api.addResultRecord(ids.trainer, ids.client, item.id, record.copy(sheet_id = item.id)).enqueueResult { result ->
            complete(result)
            // complete runs first, and saveComplete follows only on success.
            if (result.isSuccess) saveComplete()
        }
    }
}
