/*
 * fetchGuides loads folders and orphaned files into LiveData, builds the private allFiles list
 * that search filters, and sets the count label and the visibility flags the layout binds to.
 * search then updates results and the no-results state from that cached list. The visibility
 * values are View constants and start as GONE.
 */
package taldarel.application.guides.menu

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import taldarel.model.Attachment
import taldarel.model.GuidesFolder
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

/**
 * The client's guides: folders, the files in no folder (orphaned), and a search over every file.
 */
class GuidesMenuViewModel(application: Application) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()
    private var allFiles = listOf<Attachment>()

    private val _folders = MutableLiveData<List<GuidesFolder>>(listOf())
    val folders: LiveData<List<GuidesFolder>> = _folders
    private val _orphaned = MutableLiveData<List<Attachment>>(listOf())
    val orphaned: LiveData<List<Attachment>> = _orphaned
    private val _results = MutableLiveData<List<Attachment>>(listOf())
    val results: LiveData<List<Attachment>> = _results
    val fileCountLabel = MutableLiveData("")
    val noResultsLabel = MutableLiveData("")
    val loading = MutableLiveData(View.GONE)
    val displayFolders = MutableLiveData(View.GONE)
    val displayFiles = MutableLiveData(View.GONE)
    val displayNoGuides = MutableLiveData(View.GONE)
    val displayNoResults = MutableLiveData(View.GONE)

    fun fetchGuides(complete: (Result<*>) -> Unit) {
        // With no stored identifiers it fails at once, before the loading state is shown.
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure<Unit>(Exception("No client")))
        loading.value = View.VISIBLE
        api.getGuides(ids.trainer, ids.client).enqueueResult { result ->
            loading.value = View.GONE
            // Loading is hidden on every outcome. After a failure or a null value, the other
            // LiveData keep their last values.
            result.getOrNull()?.let { guides ->
                _folders.value = guides.folders
                _orphaned.value = guides.files
                // Folder files come first, then orphaned ones; a file listed in both places
                // appears twice.
                allFiles = guides.folders.flatMap { it.files } + guides.files
                // Counts only orphaned files: 1 gives "1 file", 0 gives "0 files" and 4 gives "4
                // files".
                fileCountLabel.value = "${guides.files.size} ${if (guides.files.size == 1) "file" else "files"}"
                displayFolders.value = if (guides.folders.isEmpty()) View.GONE else View.VISIBLE
                displayFiles.value = if (guides.files.isEmpty()) View.GONE else View.VISIBLE
                // Shown only when there are no folders and no files at all; one empty folder is
                // enough to hide it.
                displayNoGuides.value = if (allFiles.isEmpty() && guides.folders.isEmpty()) View.VISIBLE else View.GONE
            }
            complete(result)
        }
    }

    /**
     * Files whose name contains the term, in any case; a blank term clears the search.
     */
    fun search(term: String) {
        val found = if (term.isBlank()) listOf() else allFiles.filter { it.name.contains(term, ignoreCase = true) }
        _results.value = found
        // The label is set even for a blank term, but it shows only when a non-blank term finds
        // nothing.
        noResultsLabel.value = "No guides match \"$term\""
        displayNoResults.value = if (term.isNotBlank() && found.isEmpty()) View.VISIBLE else View.GONE
    }
}
