package taldarel.application.schedule.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

/**
 * Adds an event to the client's schedule. onDismiss runs when the screen closes after a save.
 */
class ScheduleAddEventViewModel(application: Application, val onDismiss: () -> Unit) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()

    fun saveClientEvent(date: String, title: String, note: String, complete: (Result<*>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure<Unit>(Exception("No client")))
        api.scheduleAddClientEvent(ids.trainer, ids.client, date, title, note).enqueueResult(complete)
    }
}
