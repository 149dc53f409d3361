/*
 * Loads a trainer's clients and runs client searches through the same getClients call, with null
 * for the full list and the query for a search. Results land in LiveData for binding. The loading
 * indicator is shown only for the full fetch. The selection callback is handed out for the view to
 * run.
 */
package taldarel.application.settings.clientSelect

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.Call
import taldarel.model.User
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult

/**
 * The trainer's clients, and those matching a search. didSelectClient runs once the chosen client
 * is stored.
 */
class ClientSelectViewModel(application: Application, private val didSelectClient: () -> Unit) :
    AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()
    /**
     * The search in flight, kept so that a newer query can cancel it.
     */
    private var searchCall: Call<List<User>>? = null

    private val listItems = MutableLiveData<List<User>>(listOf())
    private val _searchResults = MutableLiveData<List<User>>(listOf())
    val searchResults: LiveData<List<User>> = _searchResults
    val loading = MutableLiveData(View.GONE)

    fun getDidSelectClient(): () -> Unit = didSelectClient

    fun getListItems(): LiveData<List<User>> = listItems

    fun fetchClients() {
        loading.value = View.VISIBLE
        // A failed fetch only hides the loading indicator and leaves the list as it was.
        api.getClients(null).enqueueResult { result ->
            loading.value = View.GONE
            // A null body becomes an empty list.
            result.onSuccess { listItems.value = it ?: listOf() }
        }
    }

    /**
     * Only the latest query's answer is kept; a blank query clears the results.
     */
    fun search(query: String) {
        // The cancel comes before the blank check, so clearing the query also drops a pending
        // answer.
        searchCall?.cancel()
        if (query.isBlank()) {
            _searchResults.value = listOf()
            return
        }
        // Each callback checks isCanceled on its own call, not on whatever searchCall holds by
        // then.
        searchCall = api.getClients(query).also { call ->
            call.enqueueResult { result ->
                if (!call.isCanceled) result.onSuccess { _searchResults.value = it ?: listOf() }
            }
        }
    }
}
