/*
 * Backs a dashboard screen: it loads the dashboard for the trainer and client identifiers stored
 * in UserPreferences, then publishes schedule events, a progress line, completion widgets and a
 * plain-text trainer bio as LiveData, along with View visibility constants for each section.
 * Check-ins are applied to the event at once and sent to the server afterwards. On failure they
 * are rolled back, and ScheduleEventChangeNotifier is told of both the change and its reversal.
 * Moves and deletes reload the whole dashboard after they succeed. applyCheckinChange patches the
 * events and widget counts locally without calling the server.
 */
package taldarel.application.dashboard

import android.app.Application
import android.util.Log
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Date
import java.util.Locale

import okhttp3.ResponseBody

import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.CheckInState
import taldarel.model.Dashboard
import taldarel.model.DashboardProgress
import taldarel.model.ScheduleEvent
import taldarel.model.ScheduleEventType
import taldarel.model.Workout
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.ScheduleEventChangeNotifier
import taldarel.shared.helpers.serverDateTime
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each constructor lambda is a navigation hook held as a var, so the owner can swap it after
 * construction.
 */
class DashboardViewModel(
        application: Application,
        var didSelectMessenger: () -> Unit,
        var didSelectSettings: (Boolean) -> Unit,
        var didSelectTrainerProfile: (String) -> Unit,
        var didSelectWorkout: (Workout, ScheduleEvent) -> Unit,
        var didSelectAssessment: (Assessment) -> Unit,
        var didSelectForm: (AdminForm) -> Unit,
        var didSelectAttachment: (Attachment) -> Unit,
        var didSelectClientSelect: () -> Unit,
        var didSelectTrainerExit: () -> Unit,
        var didSelectLogout: () -> Unit
) : AndroidViewModel(application) {

    /**
     * The API client is fetched once and shared by every request this view model makes.
     */
    private val api: PtdAPI = NetworkProvider.ptdApi()

    /**
     * These hold View.GONE or View.VISIBLE so layouts can bind them straight to visibility.
     */
    var loading = MutableLiveData(View.GONE)
    var displaySchedule = MutableLiveData(View.GONE)
    var displayEmpty = MutableLiveData(View.GONE)
    var displayWidgets = MutableLiveData(View.GONE)
    var trainerBio = MutableLiveData<String>()
    /**
     * A plain flag rather than LiveData, so changing it notifies no observer.
     */
    var displayClientSwitchInterlude = false

    private val _canMoveEvents = MutableLiveData<Boolean>()
    val canMoveEvents: LiveData<Boolean> = _canMoveEvents

    fun setCanMoveEvents(canMove: Boolean) {
        _canMoveEvents.value = canMove
    }

    private val _events = MutableLiveData<List<ScheduleEvent>>()
    val events: LiveData<List<ScheduleEvent>> = _events

    /**
     * Keeps the schedule and empty-state visibilities opposite: an empty list hides the schedule
     * and shows the empty state. It uses LiveData.value, so it must run on the main thread, where
     * Retrofit's Android callbacks arrive.
     */
    fun setEvents(events: List<ScheduleEvent>) {
        _events.value = events
        if (events.isNotEmpty()) {
            displaySchedule.value = View.VISIBLE
            displayEmpty.value = View.GONE
        } else {
            displaySchedule.value = View.GONE
            displayEmpty.value = View.VISIBLE
        }
    }

    private val _progress = MutableLiveData<String>()
    val progress: LiveData<String> = _progress
    /**
     * Counts completed events against the list size, e.g. 5 events with 2 complete give "2 of 5
     * completed"; an empty list gives "0 of 0 completed".
     */
    fun setProgress(events: List<ScheduleEvent>) {
        _progress.value = "%s of %s completed".format(events.count { it.isComplete }, events.size)
    }

    private val _widgets = MutableLiveData<List<DashboardProgress>>()
    val widgets: LiveData<List<DashboardProgress>> = _widgets

    fun setWidgets(widgets: List<DashboardProgress>) {
        _widgets.value = widgets
        if (widgets.isNotEmpty()) {
            displayWidgets.value = View.VISIBLE
        } else {
            displayWidgets.value = View.GONE
        }
    }

    /**
     * Every section starts hidden until the first fetch decides what to show.
     */
    init {
        loading.value = View.GONE
        displaySchedule.value = View.GONE
        displayEmpty.value = View.GONE
        displayWidgets.value = View.GONE
    }

    /**
     * Fires a fetch and ignores its result; move and delete use it to refresh after success.
     */
    fun reload() {
        fetchItems { }
    }

    /**
     * Identifiers are read on every call. When they are null, no request is made and complete is
     * never called. The current time is sent in server format so the server picks "today".
     */
    fun fetchItems(complete: (result: Result<Dashboard?>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers()
        loading.value = View.VISIBLE
        identifiers?.let {
            api.getDashboard(identifiers.trainer, identifiers.client, Date().serverDateTime())
                    .enqueue(object : Callback<Dashboard> {
                        override fun onFailure(call: Call<Dashboard>, t: Throwable) {
                            loading.value = View.GONE
                            // A missing-client failure is turned into a failure whose message is
                            // "logout", which sets it apart from ordinary network errors.
                            if ((t.message ?: "").contains("Client not found for trainer", ignoreCase = true)) {
                                complete(Result.failure(Exception("logout")))
                            } else complete(Result.failure(t))
                        }

                        override fun onResponse(call: Call<Dashboard>, response: Response<Dashboard>) {
                            if (response.isSuccessful) {
                                val responseObj = response.body()
                                // A null body counts as an empty dashboard: events cannot be
                                // moved, the empty state shows and widgets are hidden.
                                setCanMoveEvents(responseObj?.user_can_move_events ?: false)
                                setEvents(responseObj?.today ?: listOf())
                                // Progress is worked out from the same today list as the schedule,
                                // so the two always agree.
                                setProgress(responseObj?.today ?: listOf())
                                setWidgets(responseObj?.completion_widgets ?: listOf())
                                // Converts the trainer bio from HTML to plain text, so markup is
                                // not shown in the view. A missing bio shows as empty.
                                trainerBio.value = android.text.Html.fromHtml(responseObj?.about_trainer ?: "").toString()

                                // Loading is hidden before complete runs, so the callback sees the
                                // final visibility.
                                loading.value = View.GONE
                                complete(Result.success(responseObj))
                            } else {
                                loading.value = View.GONE
                                // Only a 404 carrying one of these two messages maps to "logout";
                                // any other failed status passes its HTTP message through.
                                if (response.code() == 404
                                        && (response.message().contains("User is not trainer or client of trainer", ignoreCase = true)
                                                || response.message().contains("Client not found for trainer", ignoreCase = true))
                                ) {
                                    complete(Result.failure(Exception("logout")))
                                } else complete(Result.failure(Exception(response.message())))
                            }
                        }
                    })
        }
    }

    /**
     * Leaves the loading indicator alone; a successful response with no body counts as 0 unread.
     */
    fun fetchUnreadMsgCount(complete: (result: Result<Int>) -> Unit) {
        api.getUnreadMessageCount().enqueue(object : Callback<Int> {
            override fun onFailure(call: Call<Int>, t: Throwable) {
                complete(Result.failure(t))
            }

            override fun onResponse(call: Call<Int>, response: Response<Int>) {
                if (response.isSuccessful) {
                    complete(Result.success(response.body() ?: 0))
                } else complete(Result.failure(Exception(response.message())))
            }
        })
    }

    /**
     * Optimistic update: the state is captured before toggling so it can be restored. With toggle
     * false, the event's current state is sent unchanged.
     */
    fun checkin(event: ScheduleEvent, toggle: Boolean = true) {
        val identifiers = UserPreferences().getIdentifiers()
        val oldState = event.checkedIn
        if (toggle) event.toggleCheckin()
        val newState = event.checkedIn
        ScheduleEventChangeNotifier.checkinChanged(event, oldState, newState)
        // Flags the event as saving, which also republishes the events and the progress text.
        checkinSavingState(event, true)
        identifiers?.let {
            api.scheduleEventCheckin(identifiers.trainer, identifiers.client, event.id, event.checked_in_as)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // Rollback: restores the old type and reports the reverse change, new
                            // to old, so listeners undo what they applied.
                            event.checked_in_as = oldState.type
                            checkinSavingState(event, false)
                            ScheduleEventChangeNotifier.checkinChanged(event, newState, oldState)
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                checkinSavingState(event, false)
                            } else {
                                // A rejected check-in is logged and then rolled back the same way
                                // as a network failure.
                                Log.i("schedule check in", response.message())
                                event.checked_in_as = oldState.type
                                checkinSavingState(event, false)
                                ScheduleEventChangeNotifier.checkinChanged(event, newState, oldState)
                            }
                        }
                    })
        }
    }

    /**
     * Changes the saving flag on the matching events in place, then sets the same list again so
     * observers refresh. If no events have loaded yet, it publishes an empty list, which shows the
     * empty state.
     */
    private fun checkinSavingState(event: ScheduleEvent, saving: Boolean) {
        val updatedEvents = _events.value ?: listOf()
        for (e in updatedEvents) {
            if (e.id == event.id) e.saving = saving
        }
        setEvents(updatedEvents)
        setProgress(updatedEvents)
    }

    /**
     * Only the first event with eventId is updated. The list is republished even when nothing
     * matches, and the progress text is recomputed from it.
     */
    fun applyCheckinChange(
            eventId: Int,
            eventType: String,
            eventSubType: String,
            eventDate: String,
            oldCheckIn: String,
            newCheckIn: String
    ) {
        // Update the check-in state of the matching schedule item.
        _events.value?.let {
            it.firstOrNull { it.id == eventId }?.checked_in_as = newCheckIn
            setEvents(it)
            setProgress(it)
        }

        // Update dashboard progress display buckets.
        _widgets.value?.let {
            // Builds a new widget list in which only matching widgets get new counts; with no
            // widgets loaded, nothing happens.
            setWidgets(it.map { widget ->
                if (widgetMatches(widget.title, eventType)) adjust(widget, oldCheckIn, newCheckIn)
                else widget
            })
        }
    }

    /**
     * On success, reload starts an asynchronous fetch and complete(true) runs right away, before
     * the new schedule arrives. The reload shows loading again until that fetch ends.
     */
    fun move(event: ScheduleEvent, date: Date, complete: (result: Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers()
        loading.value = View.VISIBLE
        identifiers?.let {
            api.scheduleMoveClientEvent(identifiers.trainer, identifiers.client, event.id, date.serverDateTime())
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            loading.value = View.GONE
                            complete(Result.failure(t))
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                loading.value = View.GONE
                                reload()
                                complete(Result.success(true))
                            } else {
                                loading.value = View.GONE
                                complete(Result.failure(Exception(response.message())))
                            }
                        }
                    })
        }

    }

    /**
     * Works like move: a request only when identifiers exist, then a reload and immediate success.
     */
    fun delete(event: ScheduleEvent, complete: (result: Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers()
        loading.value = View.VISIBLE
        identifiers?.let {
            api.scheduleDeleteClientEvent(identifiers.trainer, identifiers.client, event.id)
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            loading.value = View.GONE
                            complete(Result.failure(t))
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                loading.value = View.GONE
                                reload()
                                complete(Result.success(true))
                            } else {
                                loading.value = View.GONE
                                complete(Result.failure(Exception(response.message())))
                            }
                        }
                    })
        }
    }

    /**
     * Moves one unit from the old state's bucket to the new one's: Yes maps to complete, Missed to
     * missed and No to upcoming. E.g. complete 3, missed 1 with old "missed" and new "yes" gives
     * complete 4, missed 0, upcoming unchanged.
     */
    private fun adjust(progress: DashboardProgress, oldCheckIn: String, newCheckIn: String): DashboardProgress {
        val oldState = toCheckInState(oldCheckIn)
        val newState = toCheckInState(newCheckIn)
        return progress.copy(
                complete = adjustCount(progress.complete, oldState, newState, CheckInState.Yes),
                missed = adjustCount(progress.missed, oldState, newState, CheckInState.Missed),
                upcoming = adjustCount(progress.upcoming, oldState, newState, CheckInState.No)
        )
    }

    /**
     * Any string that matches none of the three types, including null, gives null, and null
     * matches no bucket, so that side of the change is ignored.
     */
    private fun toCheckInState(checkIn: String?): CheckInState? {
        return when {
            checkIn == CheckInState.Yes.type -> CheckInState.Yes
            checkIn == CheckInState.Missed.type -> CheckInState.Missed
            checkIn == CheckInState.No.type -> CheckInState.No
            else -> null
        }
    }

    /**
     * Subtracts for the old state and adds for the new, so equal states cancel out. The result is
     * clamped at zero, e.g. 0 with the old state equal to the target gives -1, which becomes 0.
     */
    private fun adjustCount(current: Float, oldState: CheckInState?, newState: CheckInState?, targetState: CheckInState): Float {
        var adjusted = current
        if (oldState == targetState) adjusted -= 1
        if (newState == targetState) adjusted += 1
        return adjusted.coerceAtLeast(0f)
    }

    /**
     * Titles containing "overall" match every event type. Titles containing "workout" match only
     * Program events, e.g. "Workout Progress" matches a Program event but not any other type. The
     * check ignores case.
     */
    private fun widgetMatches(title: String, eventType: String): Boolean {
        val normalizedTitle = title.lowercase(Locale.ROOT)
        return normalizedTitle.contains("overall")
                || (eventType == ScheduleEventType.Program.type && title.lowercase(Locale.ROOT).contains("workout"))
    }
}
