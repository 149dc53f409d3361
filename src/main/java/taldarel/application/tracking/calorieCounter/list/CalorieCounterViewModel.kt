/*
 * Holds the selected date, that day's meals and that day's feedback comment, and loads the meals
 * and comment from the API whenever the date is set or reloaded. Navigation is injected as
 * constructor lambdas, so the didSelect and display methods only forward to them. Both loads are
 * asynchronous. Each result is checked against the date still selected, so a slow answer for a day
 * the user has left cannot overwrite the current one. A missing user identity or a failed meal
 * load calls displayLoadingError, which the screen assigns.
 */
package taldarel.application.tracking.calorieCounter.list

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Date
import taldarel.model.CalorieCounterEntry
import taldarel.model.FoodDiaryFeedback
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.shared.helpers.serverDate
import taldarel.store.UserPreferences

/**
 * The calorie counter's day: the meals logged on the selected date. Screens are shown through the
 * callbacks.
 */
class CalorieCounterViewModel(
    application: Application,
    private val showDailySummary: () -> Unit,
    private val showMfpSummary: () -> Unit,
    private val addMeal: (Date) -> Unit,
    private val showMealSummary: (Date, CalorieCounterEntry?) -> Unit,
    private val showDishes: () -> Unit,
    private val showCustomFoods: () -> Unit,
    private val showOnboarding: () -> Unit,
    private val showBarcodeOnboarding: () -> Unit,
    private val showAddFeedback: (Date) -> Unit,
    private val showEditFeedback: (FoodDiaryFeedback) -> Unit
) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()

    /**
     * Written only through setCurrentDate; reloadSelectedDate and didSelectFeedback return early
     * until it has a value.
     */
    private val _selectedDate = MutableLiveData<Date>()
    val selectedDate: LiveData<Date> = _selectedDate
    /**
     * Starts as an empty list, so the summaries see no meals rather than null before the first
     * load.
     */
    private val _entries = MutableLiveData<List<CalorieCounterEntry>>(listOf())
    val entries: LiveData<List<CalorieCounterEntry>> = _entries
    /**
     * loading and displayEmpty hold View visibility constants, so screens can apply them directly.
     */
    val loading = MutableLiveData(View.GONE)
    val displayEmpty = MutableLiveData(View.GONE)
    val isTrainer = MutableLiveData<Int>()
    val trainerName = MutableLiveData<String>()
    val feedbackComment = MutableLiveData<String?>()
    /**
     * Defaults to doing nothing, so any error reported before a screen assigns the callback is
     * dropped.
     */
    var displayLoadingError: () -> Unit = {}

    fun setCurrentDate(date: Date) {
        _selectedDate.value = date
        reloadSelectedDate()
    }

    fun reloadSelectedDate() {
        val date = selectedDate.value ?: return
        // Without stored identifiers, no request is made and the error callback runs instead.
        val ids = UserPreferences().getIdentifiers() ?: return displayLoadingError()
        // Only the meals request drives the loading indicator; the feedback request below does
        // not.
        loading.value = View.VISIBLE
        api.getCalorieCounter(ids.trainer, ids.client, serverDate(date)).enqueueResult { result ->
            loading.value = View.GONE
            // An answer for a day no longer selected is dropped.
            if (date != selectedDate.value) return@enqueueResult
            result.onSuccess {
                // A null body counts as a day with no meals and shows the empty state.
                val entries = it?.entries ?: listOf()
                _entries.value = entries
                displayEmpty.value = if (entries.isEmpty()) View.VISIBLE else View.GONE
            }.onFailure { displayLoadingError() }
        }
        // The day's feedback, shown under the trainer's name; none leaves the comment empty.
        api.getFoodDiaryFeedback(ids.trainer, ids.client, serverDate(date)).enqueueResult { result ->
            if (date == selectedDate.value) feedbackComment.value = result.getOrNull()?.description
        }
    }

    /**
     * These methods only forward to the navigation lambdas given to the constructor.
     */
    fun didSelectEditMeal(date: Date, meal: CalorieCounterEntry) = showMealSummary(date, meal)

    fun didSelectDailySummary() = showDailySummary()

    fun didSelectAddMeal(date: Date) = addMeal(date)

    fun didSelectMfp() = showMfpSummary()

    fun didSelectDishes() = showDishes()

    fun didSelectCustomFoods() = showCustomFoods()

    fun displayOnboarding() = showOnboarding()

    fun displayBarcodeOnboarding() = showBarcodeOnboarding()

    /** Opens the selected day's feedback: to edit when it has been given, else to add it. */
    fun didSelectFeedback() {
        // With no date selected, there is nothing to open.
        val date = selectedDate.value ?: return
        val ids = UserPreferences().getIdentifiers() ?: return displayLoadingError()
        // The feedback is fetched again instead of read from feedbackComment, because the edit
        // path needs the whole feedback object. Unlike reloadSelectedDate, this path does not
        // check the answer against the selected date.
        api.getFoodDiaryFeedback(ids.trainer, ids.client, serverDate(date)).enqueueResult { result ->
            result.onSuccess { if (it == null) showAddFeedback(date) else showEditFeedback(it) }
                .onFailure { displayLoadingError() }
        }
    }
}
