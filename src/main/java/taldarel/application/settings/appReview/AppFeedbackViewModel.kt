package taldarel.application.settings.appReview

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult

/**
 * Written feedback on the app, sent with the star rating given before it (appRating, 0 for none).
 * Once it is sent the form gives way to the thank-you (displayComplete).
 */
class AppFeedbackViewModel(
    application: Application,
    val appRating: Int,
    private val onExit: () -> Unit
) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()

    val saving = MutableLiveData(View.GONE)
    val displayForm = MutableLiveData(View.VISIBLE)
    val displayComplete = MutableLiveData(View.GONE)
    var displaySavingError: () -> Unit = {}

    fun saveFeedback(feedback: String) {
        saving.value = View.VISIBLE
        api.sendAppFeedback(feedback, appRating).enqueueResult { result ->
            saving.value = View.GONE
            if (result.isSuccess) {
                displayForm.value = View.GONE
                displayComplete.value = View.VISIBLE
            } else {
                displaySavingError()
            }
        }
    }

    fun didExitRating() = onExit()
}
