/*
 * Holds one habit's scheduled events and exposes them as LiveData for the detail screens: the full
 * list, the subset inside a selected date range, yes/no/missed counts, a percentage string and
 * saving/empty visibility flags. Every change to the events or to either date ends in
 * updateProgress, which re-filters and recounts. postCheckin sends a check-in to the server and,
 * on success, applies it locally through update, which edits the matching events and re-runs
 * setEvents.
 */
package taldarel.application.tracking.habits.detail

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.CheckInState
import taldarel.model.Habit
import taldarel.model.HabitEvent
import taldarel.model.HabitPostResult
import taldarel.model.UserIdentifiers
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.chartDate
import taldarel.shared.helpers.strServerDateTime
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Date

class HabitDetailViewModel(habit: Habit) : ViewModel() {
  var habit: Habit = habit
  private val api: PtdAPI = NetworkProvider.ptdApi()

  var saving = MutableLiveData<Int>()
  var displayEmpty = MutableLiveData<Int>()
  val allEvents = MutableLiveData<List<HabitEvent>>()
  var events = MutableLiveData<List<HabitEvent>>()
  var startDate: MutableLiveData<String> = MutableLiveData()
  var selectedStartDate = Date()
  var endDate: MutableLiveData<String> = MutableLiveData()
  var selectedEndDate = Date()
  var yes = MutableLiveData<String>()
  var no = MutableLiveData<String>()
  var missed = MutableLiveData<String>()
  var progress = MutableLiveData<String>()

  init {
    saving.value = View.GONE
    displayEmpty.value = View.GONE
    // setEvents runs while both selected dates are still the construction time, so the first
    // filter only covers today; the two date setters that follow recompute the counts.
    setEvents(this.habit.scheduled_events)
    // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, seven days, which still fits in Int arithmetic.
    setStartDate(Date(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000))
    setEndDate(Date())
  }

  private fun setEvents(newEvents: List<HabitEvent>) {
    allEvents.value = newEvents
    events.value = getFilteredEvents()
    // Emptiness is judged on the whole list, not on the date-filtered subset, so an empty range
    // still hides the placeholder.
    displayEmpty.value = if (newEvents.isEmpty()) View.VISIBLE else View.GONE
    updateProgress()
  }

  fun setStartDate(date: Date) {
    selectedStartDate = date
    startDate.value = date.chartDate()
    updateProgress()
  }

  fun setEndDate(date: Date) {
    selectedEndDate = date
    endDate.value = date.chartDate()
    updateProgress()
  }

  fun yesCount(): Int {
    return getFilteredEvents().count { it.checkedIn == CheckInState.Yes }
  }

  fun noCount(): Int {
    return getFilteredEvents().count { it.checkedIn == CheckInState.No }
  }

  fun missedCount(): Int {
    return getFilteredEvents().count { it.checkedIn == CheckInState.Missed }
  }

  // The counts as chart values.
  val yesChartValue: Float
    get() = yesCount().toFloat()
  val noChartValue: Float
    get() = noCount().toFloat()
  val missedChartValue: Float
    get() = missedCount().toFloat()

  val total: Float
    get() = (yesCount() + noCount() + missedCount()).toFloat()

  /**
   * Edits events in place by id; every event with that id changes, and an unknown id changes
   * nothing but still refreshes all derived values.
   */
  fun update(eventId: Int, checkin: String) {
    val evs = allEvents.value ?: listOf()
    for (day in evs) {
      if (day.id == eventId) {
        day.checked_in_as = checkin
      }
    }
    setEvents(evs)
  }

  fun postCheckin(eventId: Int, state: String, complete: (Result<Boolean>) -> Unit) {
    val identifiers: UserIdentifiers? = UserPreferences().identifiers
    saving.value = View.VISIBLE
    if (identifiers != null) {
      api.habitCheckIn(identifiers.trainer, identifiers.client, eventId.toString(), state)
        .enqueue(object : Callback<HabitPostResult> {
          override fun onResponse(
            call: Call<HabitPostResult>,
            response: Response<HabitPostResult>
          ) {
            // On success only the local state is updated; the new check-in state reaches the
            // counts through update.
            if (response.isSuccessful) {
              saving.value = View.GONE
              update(eventId, state)
            } else {
              saving.value = View.GONE
              complete(Result.failure(Exception(response.message())))
            }
          }

          override fun onFailure(call: Call<HabitPostResult>, t: Throwable) {
            saving.value = View.GONE
            complete(Result.failure(t))
          }
        })
    } else {
      saving.value = View.GONE
      complete(Result.failure(Exception("No client")))
    }
  }

  private fun updateProgress() {
    yes.value = yesCount().toString()
    no.value = noCount().toString()
    missed.value = missedCount().toString()
    // When nothing falls in range, 0f / 0f is NaN and shows "0%"; otherwise, for example, 2 yes of
    // 3 gives 0.667, formatted and rounded as "67%".
    val percent = yesCount() / total
    if (percent.isNaN()) {
      progress.value = "0%"
    } else {
      progress.value = String.format("%.0f%%", percent * 100)
    }
  }

  // Events that fall within the selected date range, including both end days.
  private fun getFilteredEvents(): List<HabitEvent> {
    val evs = allEvents.value ?: return listOf()
    return evs.filter {
      // Events whose date string does not parse are dropped. An event passes if it lies strictly
      // between the two instants or on the same calendar day as either end, so a start-day event
      // earlier than the start time still counts.
      val d = it.date.strServerDateTime() ?: return@filter false
      d.after(selectedStartDate) && d.before(selectedEndDate) || d.isSameDay(selectedEndDate) || d.isSameDay(
        selectedStartDate
      )
    }
  }

  /**
   * Compares year and day of year in the default time zone and locale calendar, ignoring time of
   * day.
   */
  private fun Date.isSameDay(other: Date): Boolean {
    val calendar1 = Calendar.getInstance()
    calendar1.time = this
    val calendar2 = Calendar.getInstance()
    calendar2.time = other
    return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
            && calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
  }
}
