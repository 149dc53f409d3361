package taldarel.application.settings.appReview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult

/**
 * The star rating of the app (0 while none is chosen). displayFeedback asks for written feedback
 * on a rating below five.
 */
class AppRatingViewModel(
    application: Application,
    private val showFeedback: (Int) -> Unit,
    private val onExit: () -> Unit
) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()

    val rating = MutableLiveData(0)
    val ratingComplete = MutableLiveData(false)
    val ratingCaption = MutableLiveData("")

    fun setRatingCaption(stars: Int) {
        // A star tapped again clears the rating, and so the caption.
        ratingCaption.value = when (if (rating.value == stars) stars else 0) {
            1 -> "Not for me"
            2 -> "Could be better"
            3 -> "It's OK"
            4 -> "Good"
            5 -> "Love it!"
            else -> ""
        }
    }

    fun sendRating(isUserSharingPositive: Boolean) {
        api.sendAppRating(rating.value ?: 0, isUserSharingPositive).enqueueResult { }
    }

    fun recordPromptShown() {
        api.appRatingPromptShown().enqueueResult { }
    }

    fun displayFeedback(rating: Int) = showFeedback(rating)

    fun didExitRating() = onExit()
}
