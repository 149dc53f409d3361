/*
 * Loads, deletes and multi-selects progress photos for the trainer and client whose identifiers
 * are stored in user preferences. Both network calls run asynchronously through Retrofit and
 * report back through the `complete` lambda the caller passes in. A successful fetch also updates
 * `displayEmpty`, which holds a `View` visibility constant for the empty state. Selection is a map
 * from list position to photo, capped at four entries, and `compareLabel` is recomputed on every
 * toggle.
 */
package taldarel.application.tracking.progressPhotos.list

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.ProgressPhoto
import taldarel.model.UserIdentifiers
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgressPhotosListViewModel (
    var didSelectPhoto: (ProgressPhoto) -> Unit,
    var didSelectAddPhoto: () -> Unit,
    var didSelectComparePhotos: (List<ProgressPhoto>) -> Unit,
) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    var displayEmpty = MutableLiveData<Int>()
    var compareLabel = MutableLiveData<String>()

    private val _selectedItems = MutableLiveData<MutableMap<Int, ProgressPhoto>>(mutableMapOf())
    val selectedItems: LiveData<MutableMap<Int, ProgressPhoto>> = _selectedItems

    init {
        displayEmpty.value = View.GONE
        compareLabel.value = "Select another photo to compare"
    }

    fun fetchItems(complete: (Result<List<ProgressPhoto>?>) -> Unit) {
        // With no stored identifiers the method returns without calling `complete`, so the caller
        // never gets a result.
        val ids = UserPreferences().getIdentifiers() ?: return

        api.getProgressPhotos(ids.trainer, ids.client).enqueue(object :
            Callback<List<ProgressPhoto>> {
            override fun onResponse(
                call: Call<List<ProgressPhoto>>, response: Response<List<ProgressPhoto>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()

                    // A null or empty body shows the empty state, so zero photos gives
                    // `View.VISIBLE`; it is set before `complete` runs.
                    displayEmpty.value = if(!body.isNullOrEmpty()) View.GONE else View.VISIBLE

                    // A successful response with a null body is still passed on as
                    // `success(null)`.
                    complete(Result.success(body))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<List<ProgressPhoto>>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }

    fun deleteProgressPhoto(id: Int, complete: (Result<Boolean>) -> Unit) {
        // As in `fetchItems`, missing identifiers end the call silently and `complete` is never
        // invoked.
        val ids = UserPreferences().getIdentifiers() ?: return

        api.deleteProgressPhoto(
            ids.trainer, ids.client, id
        ).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    complete(Result.success(true))
                } else {
                    complete(Result.failure(Exception(response.message())))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }

    fun toggleSelection(position: Int, item: ProgressPhoto) {
        val list = _selectedItems.value ?: mutableMapOf()

        // Tapping an already selected position deselects it; a new position is added only while
        // fewer than four are selected, so a fifth tap is ignored.
        if(list.contains(position)) {
            list.remove(position)
        } else if (list.size < 4) {
            list[position] = item
        }

        // A fresh copy is assigned so that observers receive a new map instance rather than the
        // same object.
        _selectedItems.value = list.toMutableMap()

        // The label follows the count: 0 or 1 selected keeps the prompt, and 3 selected gives
        // "Compare 3 photos".
        compareLabel.value =
            if(list.size <= 1) "Select another photo to compare"
            else "Compare %s photos".format(list.size)
    }

}
