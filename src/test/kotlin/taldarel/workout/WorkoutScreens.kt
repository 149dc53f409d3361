package taldarel.workout

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.taldarel.ptd.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldarel.TestApp
import taldarel.application.workout.WorkoutActivity
import taldarel.model.ScheduleEvent
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import taldarel.waitFor

/** The seeded scheduled workout of client 1 (Casey, trainer 10). */
val scheduled = ScheduleEvent(500, "2024-05-06", "Program", "Upper body", "no")

/** Casey signed in, with WorkoutActivity opened as newIntent does and its cards shown. */
fun openWorkout(event: ScheduleEvent?, programId: Int? = null, workoutId: Int? = null): WorkoutActivity {
    val app = RuntimeEnvironment.getApplication()
    val server = TestApp.server
    JWTToken(app).token = server.token(server.user(1)!!)
    UserPreferences().currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
    UserPreferences().selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
    val intent = WorkoutActivity.newIntent(app, event, programId, workoutId)
    return Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get().also { activity ->
        waitFor { activity.findViewById<View>(R.id.workout_cards_view) != null }
    }
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The card at a position, scrolled to. */
fun WorkoutActivity.card(position: Int): View {
    val cards = findViewById<RecyclerView>(R.id.workout_cards_view)
    cards.scrollToPosition(position)
    waitFor { cards.findViewHolderForAdapterPosition(position) != null }
    return cards.findViewHolderForAdapterPosition(position)!!.itemView
}

/** The list's row that shows a text. */
fun WorkoutActivity.row(text: String): View {
    val list = findViewById<RecyclerView>(R.id.workout_list_view)
    return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
}

/** The view an activity shows (its content view). */
fun content(activity: android.app.Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun dialogMessage() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

/** Taps a set's button in an exercise's view and saves the reps and weight entered. */
fun addSet(exercise: View, set: Int, reps: String, weight: String) {
    val results = TestApp.server.data.getAsJsonArray("exercise_results").size()
    val sets = exercise.findViewById<RecyclerView>(R.id.workout_exercise_sets)
    sets.getChildAt(set - 1).performClick()
    dialog().findViewById<EditText>(R.id.result_reps)!!.setText(reps)
    dialog().findViewById<EditText>(R.id.result_weight)!!.setText(weight)
    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitFor { TestApp.server.data.getAsJsonArray("exercise_results").size() > results }
}
