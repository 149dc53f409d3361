/*
 * Loads a workout through the API into exercise view models and two flat section lists for the
 * list and card screens, so fetchWorkout must succeed before anything reads workout. It saves set
 * results, counts them and runs a hook after each one. The card and list add-result taps go to one
 * callback. Check-in marks a scheduled event done optimistically and puts it back if the request
 * fails; without an event, it posts a check-in for this workout.
 */
package taldarel.application.workout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import java.util.Date
import taldarel.application.workout.card.WorkoutCardViewModel
import taldarel.model.CheckInState
import taldarel.model.Exercise
import taldarel.model.ResultRecord
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.model.WorkoutCheckinPayload
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.shared.helpers.ScheduleEventChangeNotifier
import taldarel.shared.helpers.serverDate
import taldarel.shared.helpers.serverDateTime
import taldarel.store.UserPreferences

/**
 * A workout of a program, opened from a schedule event or on its own. fetchWorkout loads it; the
 * card and list screens read it, as sections followed by their exercises.
 */
class WorkoutViewModel(
    application: Application,
    val event: ScheduleEvent?,
    private val programId: Int?,
    private val workoutId: Int?,
    val didSelectInstructions: (Exercise) -> Unit,
    val didSelectPastResults: (Exercise) -> Unit,
    val didSelectVideo: (Exercise) -> Unit,
    private val didSelectAddResult: (WorkoutExerciseViewModel, String?, Int) -> Unit,
    val displayAppRating: () -> Unit
) : AndroidViewModel(application) {

    private val api = NetworkProvider.ptdApi()
    /**
     * Run after each saved set; set through setWorkoutResultAdded.
     */
    private var workoutResultAdded: () -> Unit = {}
    /**
     * Counts sets saved successfully during this view model's lifetime.
     */
    private var totalSetsAdded = 0

    /**
     * Set by load; reading it before a successful fetchWorkout throws, and checkinUnscheduled
     * reads it when there is no event.
     */
    lateinit var workout: Workout
    var exerciseModels: List<WorkoutExerciseViewModel> = listOf()
    var listSections: List<Any> = listOf()
    var cardSections: List<Any> = listOf()

    fun fetchWorkout(complete: (Result<Workout?>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure(Exception("No client")))
        // The event id goes along when the workout was opened from a schedule event.
        api.getWorkout(ids.trainer, ids.client, programId, workoutId, event?.id).enqueueResult { result ->
            result.getOrNull()?.let { load(it) }
            complete(result)
        }
    }

    private fun load(workout: Workout) {
        this.workout = workout
        // associateWith keeps the sections in order, and sections equal to each other share one
        // entry. With sections A (e1, e2) and B (e3), listSections is [A, m1, m2, B, m3] and
        // cardSections is [A, c1, c2, B, c3]. Card models wrap the same exercise models as the
        // list, so a result saved on one screen shows on the other.
        val models = workout.sections.associateWith { section -> section.exercises.map { WorkoutExerciseViewModel(it) } }
        exerciseModels = models.values.flatten()
        listSections = models.flatMap { (section, exercises) -> listOf(section) + exercises }
        cardSections = models.flatMap { (section, exercises) ->
            listOf(section) + exercises.map { WorkoutCardViewModel(workout.id.toString(), it) }
        }
    }

    /**
     * Both this and the list version forward unchanged to didSelectAddResult.
     */
    fun didSelectCardAddResult(model: WorkoutExerciseViewModel, workoutId: String?, set: Int) =
        didSelectAddResult(model, workoutId, set)

    fun didSelectListAddResult(model: WorkoutExerciseViewModel, workoutId: String?, set: Int) =
        didSelectAddResult(model, workoutId, set)

    /**
     * Saves a set's result; on success it becomes the exercise's last result.
     */
    fun addResult(model: WorkoutExerciseViewModel, record: ResultRecord, complete: (Result<*>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure<Unit>(Exception("No client")))
        api.addExerciseResult(ids.trainer, ids.client, model.exercise.id, record).enqueueResult { result ->
            if (result.isSuccess) {
                // Updating lastResult lets every cell bound to this exercise show the new result.
                model.lastResult.value = record
                totalSetsAdded += 1
                // The hook runs after the count is bumped, so it sees the new total; complete runs
                // last.
                workoutResultAdded()
            }
            complete(result)
        }
    }

    fun fetchPastResults(exercise: Exercise, complete: (Result<List<ResultRecord>?>) -> Unit) {
        val ids = UserPreferences().getIdentifiers() ?: return complete(Result.failure(Exception("No client")))
        api.getExerciseResults(ids.trainer, ids.client, exercise.id).enqueueResult(complete)
    }

    fun getTotalSetsAdded(): Int = totalSetsAdded

    fun setWorkoutResultAdded(action: () -> Unit) {
        workoutResultAdded = action
    }

    /**
     * Checks the client in: a scheduled event is marked done, otherwise a done event is added for
     * this workout today.
     */
    fun checkinUnscheduled() {
        // Without stored identifiers nothing happens.
        val ids = UserPreferences().getIdentifiers() ?: return
        if (event != null) {
            // The old state is kept so a failed request can restore it; listeners are told of the
            // change before the request is sent and told again if it is reversed.
            val old = event.checkedIn
            event.checked_in_as = CheckInState.Yes.type
            ScheduleEventChangeNotifier.checkinChanged(event, old, event.checkedIn)
            api.scheduleEventCheckin(ids.trainer, ids.client, event.id, event.checked_in_as).enqueueResult {
                if (it.isFailure) {
                    event.checked_in_as = old.type
                    ScheduleEventChangeNotifier.checkinChanged(event, CheckInState.Yes, old)
                }
            }
        } else {
            val now = Date()
            // The id is workoutId when given, else the loaded workout's; a null programId is sent
            // as an empty string.
            val payload = WorkoutCheckinPayload(workout.title, now.serverDate(), serverDateTime(now),
                (workoutId ?: workout.id).toString(), programId?.toString() ?: "")
            api.workoutCheckin(ids.trainer, ids.client, payload).enqueueResult { }
        }
    }
}
