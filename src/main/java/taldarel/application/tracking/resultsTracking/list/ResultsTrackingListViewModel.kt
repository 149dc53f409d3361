/*
 * Loads the client's results sheets into items, which a data-bound list can observe, and holds the
 * callback for choosing a sheet.
 */
package taldarel.application.tracking.resultsTracking.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.ResultTrackingSheet
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

class ResultsTrackingListViewModel(val didSelectResult: (ResultTrackingSheet) -> Unit) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    private val _items = MutableLiveData<List<ResultTrackingSheet>>(listOf())
    val items: LiveData<List<ResultTrackingSheet>> = _items

    fun fetchListItems(complete: (Result<List<ResultTrackingSheet>?>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure(Exception("No client")))
        api.getResultTrackingSheets(ids.trainer, ids.client).enqueueResult { result ->
            result.onSuccess { _items.value = it ?: listOf() }
            complete(result)
        }
    }
}
