/*
 * fetchItems loads the material into a private cache, and search filters only that cache into
 * results. A search made before a fetch succeeds finds nothing, and a later fetch does not redo
 * earlier results.
 */
package taldarel.application.coaching.menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import taldarel.model.Attachment
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

/**
 * The trainer's coaching material for the client, and a search over it (results).
 */
class CoachingMenuViewModel(application: Application) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()
    private var items = listOf<Attachment>()

    private val _results = MutableLiveData<List<Attachment>>(listOf())
    val results: LiveData<List<Attachment>> = _results

    fun fetchItems(complete: (Result<List<Attachment>?>) -> Unit) {
        // Without stored identifiers it fails at once with "No client" and makes no request.
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure(Exception("No client")))
        // A null body caches an empty list, and a failure keeps the previous cache.
        api.getCoaching(ids.trainer, ids.client).enqueueResult { result ->
            result.onSuccess { items = it ?: listOf() }
            complete(result)
        }
    }

    fun search(term: String) {
        // A blank term clears the results; otherwise the match is a case-insensitive substring, so
        // "arm" finds "Arm Day".
        _results.value = if (term.isBlank()) listOf() else items.filter { it.name.contains(term, ignoreCase = true) }
    }
}
