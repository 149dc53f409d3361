package taldarel.application.tracking.foodDiary.add

import androidx.lifecycle.ViewModel
import java.util.Date
import taldarel.model.FoodDiaryFeedback
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.shared.helpers.serverDate
import taldarel.store.UserPreferences

/**
 * The client's feedback on the food diary's day date; entry is the feedback already given, if any.
 */
class FoodDiaryAddFeedbackViewModel(val entry: FoodDiaryFeedback?, private val date: Date) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    fun saveFeedbackEntry(description: String, complete: (Result<*>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure<Unit>(Exception("No client")))
        api.saveFoodDiaryFeedback(ids.trainer, ids.client, serverDate(date), description).enqueueResult(complete)
    }
}
