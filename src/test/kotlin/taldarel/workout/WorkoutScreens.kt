package taldarel.workout

import android.content.DialogInterface
import android.content.Intent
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
import taldarel.application.main.MainActivity
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import taldarel.coordinators.WorkoutCoordinator
import taldarel.waitFor

/** Casey (client 1 of trainer 10) signed in. */
fun signIn() {
    val server = TestApp.server
    JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
    UserPreferences().currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
    UserPreferences().selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
}

fun openDashboard(): MainActivity {
    signIn()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** A WorkoutActivity started, once its cards show. */
fun workoutActivity(intent: Intent): WorkoutActivity =
    Robolectric.buildActivity(WorkoutActivity::class.java, intent).setup().get().also { activity ->
        waitFor { activity.findViewById<View>(R.id.workout_cards_view) != null }
    }

/** Casey's workout scheduled today, opened from the dashboard. */
fun openScheduledWorkout(): WorkoutActivity {
    val main = openDashboard()
    val events = main.findViewById<RecyclerView>(R.id.events_list)
    waitFor { events.childCount > 0 }
    (0 until events.childCount).map { events.getChildAt(it) }.first { "Upper body" in texts(it) }.performClick()
    return workoutActivity(shadowOf(main).nextStartedActivity)
}

/** Casey's workout 200 of program 100 opened on its own, without an event. */
fun openUnscheduledWorkout(): WorkoutActivity {
    signIn()
    return workoutActivity(WorkoutActivity.newIntent(RuntimeEnvironment.getApplication(), null, 100, 200))
}

fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> listOf()
}

/** The card at a position, scrolled to (again if the cards moved on by themselves after a set). */
fun WorkoutActivity.card(position: Int): View {
    val cards = findViewById<RecyclerView>(R.id.workout_cards_view)
    waitFor {
        if (cards.findViewHolderForAdapterPosition(position) == null) cards.scrollToPosition(position)
        cards.findViewHolderForAdapterPosition(position) != null
    }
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

/** Adds sets to the bench press in the list, then goes back to the cards. */
fun WorkoutActivity.addSets(count: Int) {
    shadowOf(this).clickMenuItem(R.id.workout_switch)
    waitFor { findViewById<View>(R.id.workout_list_view) != null }
    val added = WorkoutCoordinator.getWorkoutViewModel().getTotalSetsAdded()
    repeat(count) { addSet(row("Bench press"), it % 3 + 1, "8", "60") }
    // The server stores a set before the app hears back: wait for the app's count too.
    waitFor { WorkoutCoordinator.getWorkoutViewModel().getTotalSetsAdded() == added + count }
    shadowOf(this).clickMenuItem(R.id.workout_switch)
    waitFor { findViewById<View>(R.id.workout_cards_view) != null }
}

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
