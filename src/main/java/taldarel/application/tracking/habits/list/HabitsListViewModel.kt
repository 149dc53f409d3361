/*
 * Loads the client's habits and holds the callback run when one is chosen.
 */
package taldarel.application.tracking.habits.list

import androidx.lifecycle.ViewModel
import taldarel.model.Habit
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.store.UserPreferences

class HabitsListViewModel(val didSelectHabit: (Habit) -> Unit) : ViewModel() {

    private val api = NetworkProvider.ptdApi()

    fun fetchItems(complete: (Result<List<Habit>?>) -> Unit) {
        // Without stored identifiers it fails at once with "No client" and sends no request.
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure(Exception("No client")))
        api.getHabits(ids.trainer, ids.client).enqueueResult(complete)
    }
}
