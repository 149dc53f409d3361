/*
 * Serves as both the ViewModel factory and the router of a workout screen. The caller sets event,
 * programId and workoutId, then calls start, which stores the activity, clears the cached
 * WorkoutViewModel and shows WorkoutFragment. The WorkoutViewModel is built lazily from those ids,
 * with this object's routing methods passed in as callbacks. Those callbacks open dialogs, video
 * players and the rating flow against whichever activity start or update stored last. The rating
 * flow hands its value from AppRatingViewModel to AppFeedbackViewModel through the rating field,
 * and both view models end the flow by finishing the activity.
 */
package taldarel.coordinators

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.taldarel.ptd.R
import java.util.Date
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.appReview.AppFeedbackViewModel
import taldarel.application.settings.appReview.AppRatingFragment
import taldarel.application.settings.appReview.AppRatingViewModel
import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.application.workout.WorkoutFragment
import taldarel.application.workout.WorkoutViewModel
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.Exercise
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.ScheduleEvent
import taldarel.model.VideoType
import taldarel.shared.helpers.serverDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.VideoEmbedActivity
import taldarel.shared.ui.VideoPlayerActivity

/**
 * Factory and router of the workout screens of WorkoutActivity, which sets the event, program and
 * workout to show before start. The app rating is offered as the user leaves a workout.
 */
object WorkoutCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var workoutVM: WorkoutViewModel? = null
    /**
     * Holds the rating handed to showFeedback; create reads it when it builds
     * AppFeedbackViewModel, so it must be set before that create call.
     */
    private var rating = 0
    var event: ScheduleEvent? = null
    var programId: Int? = null
    var workoutId: Int? = null
    lateinit var appRatingViewModel: AppRatingViewModel
        private set
    lateinit var appFeedbackViewModel: AppFeedbackViewModel
        private set

    /**
     * The first call after start builds the view model and later calls return the same one. It
     * captures event, programId and workoutId when it is built, so changing them afterwards has no
     * effect until the next start.
     */
    fun getWorkoutViewModel(): WorkoutViewModel {
        if (workoutVM == null) {
            workoutVM = this.create(WorkoutViewModel::class.java)
        }

        return workoutVM as WorkoutViewModel
    }

    /**
     * A new workout: its view model is built afresh from event, programId and workoutId.
     */
    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        // Clearing the cache here makes the next getWorkoutViewModel call build from the current
        // event and ids instead of returning the previous workout's model.
        workoutVM = null
        activity.supportFragmentManager.beginTransaction().replace(R.id.workoutContainer, WorkoutFragment()).commit()
    }

    /**
     * Only rebinds the activity, for example after it is recreated; the cached view models are
     * kept.
     */
    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each branch takes the application of the activity stored at call time; the cast to T
        // holds because each branch matches modelClass exactly.
        return when (modelClass) {
            WorkoutViewModel::class.java -> WorkoutViewModel(
                activity.application, event, programId, workoutId,
                this::showInstructions,
                this::showPastResults,
                this::showVideo,
                this::showAddResult,
                this::showAppRating
            )
            AppRatingViewModel::class.java -> AppRatingViewModel(activity.application, this::showFeedback, this::exitRating)
            // rating is read when this branch runs, which is why showFeedback assigns it before
            // calling create.
            AppFeedbackViewModel::class.java -> AppFeedbackViewModel(activity.application, rating, this::exitRating)
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }

    // MARK: Routing
    private fun showInstructions(exercise: Exercise) {
        AlertDialog.Builder(activity).setTitle(exercise.name).setMessage(exercise.instructions)
            .setPositiveButton("Done", null).show()
    }

    private fun showPastResults(exercise: Exercise) {
        // The dialog appears only when the fetch completes. If getOrNull gives null, a loading
        // error is shown instead; an empty list shows "No results yet"; otherwise each record goes
        // on its own line as "date: summary".
        getWorkoutViewModel().fetchPastResults(exercise) { result ->
            val records = result.getOrNull() ?: return@fetchPastResults ErrorDialog.displayError(activity, ErrorType.Loading)
            AlertDialog.Builder(activity).setTitle(exercise.name)
                .setMessage(if (records.isEmpty()) "No results yet" else records.joinToString("\n") { "${it.date}: ${it.summary}" })
                .setPositiveButton("Done", null).show()
        }
    }

    private fun showVideo(exercise: Exercise) {
        // The attachment is built only to reuse videoType: a URL containing "youtu" or "vimeo"
        // opens the embed player, and any other URL, including a null one, opens the app's own
        // player.
        val video = Attachment("", AttachmentType.Video.type, exercise.video_url, "")
        val intent = if (video.videoType is VideoType.ptd) VideoPlayerActivity.newIntent(activity)
            else VideoEmbedActivity.newIntent(activity)
        // The attachment travels under the "item" extra, which works because Attachment is
        // Serializable.
        activity.startActivity(intent.putExtra("item", video))
    }

    /**
     * Asks for the reps and weight of one set (index set) and saves them as the exercise's result;
     * fromWorkout, the id a card reports, is the workout loaded here.
     */
    private fun showAddResult(model: WorkoutExerciseViewModel, fromWorkout: String?, set: Int) {
        // set is zero-based, so the title adds one: index 0 reads "set 1".
        val form = activity.layoutInflater.inflate(R.layout.dialog_workout_result, null)
        AlertDialog.Builder(activity).setTitle("${model.exercise.name}: set ${set + 1}").setView(form)
            .setPositiveButton("Save") { _, _ ->
                val values = listOf(R.id.result_reps to "Reps", R.id.result_weight to "Weight").map { (id, name) ->
                    ResultSetRecord(null, name.lowercase(), form.findViewById<EditText>(id).text.toString(), name)
                }
                // The record is dated now in server format, and its notes name the set, for
                // example "Set 1" for index 0. Only a failure is reported; a success shows
                // nothing.
                getWorkoutViewModel().addResult(model, ResultRecord(Date().serverDate(), "Set ${set + 1}", values = values)) {
                    if (it.isFailure) ErrorDialog.displayError(activity, ErrorType.Saving)
                }
            }
            .setNegativeButton("Cancel", null).show()
    }

    private fun showAppRating() {
        // The view model is built directly with create and stored in appRatingViewModel before the
        // fragment is shown, so the property is set by the time the fragment can read it.
        appRatingViewModel = create(AppRatingViewModel::class.java)
        AppRatingFragment.newInstance().show(activity.supportFragmentManager, "appRating")
    }

    private fun showFeedback(rating: Int) {
        // Must be stored before create, because the AppFeedbackViewModel branch reads this.rating.
        this.rating = rating
        appFeedbackViewModel = create(AppFeedbackViewModel::class.java)
        AppFeedbackFragment.newInstance(true).show(activity.supportFragmentManager, "appFeedback")
    }

    // The rating was offered on the way out of the workout, so ending it leaves the workout.
    private fun exitRating() = activity.finish()
}
