/*
 * Hosts one workout flow. It reads a schedule event, a program id and a workout id from the
 * launching intent, passes them to WorkoutCoordinator, and then starts or updates the coordinator.
 * The screen stays on, and content is drawn behind the system bars with insets applied to the
 * container. Each time a fragment in the workout container resumes, the background switches to the
 * accent colour for WorkoutFragment and to the primary colour for any other fragment.
 */
package taldarel.application.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.taldarel.ptd.R
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.ScheduleEvent
import taldarel.shared.ui.WindowInsetsHelper

class WorkoutActivity : AppCompatActivity() {

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup insets
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Set view
        setContentView(R.layout.activity_workout)

        // Configure insets
        val containerView = findViewById<View>(R.id.workoutContainer)
        // Content is laid out under the system bars, so the insets are applied to the container to
        // keep it clear of them.
        WindowInsetsHelper.applyToActivityContent(containerView)

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Get workout/program
        val event = intent.extras?.get("eventData") as? ScheduleEvent
        // The safe casts give null when an extra is missing or has a different type, so the
        // coordinator can receive nulls.
        val programId = intent.extras?.get("programId") as? Int
        val workoutId = intent.extras?.get("workoutId") as? Int

        // Setup workout
        WorkoutCoordinator.event = event
        // These values are set before start or update is called so the coordinator sees them, and
        // they are read again from the same intent when the activity is recreated.
        WorkoutCoordinator.programId = programId
        WorkoutCoordinator.workoutId = workoutId

        // Start coordinator
        if(savedInstanceState == null) {
            WorkoutCoordinator.start(this)
        } else {
            WorkoutCoordinator.update(this)
        }

        // Register fragment callback
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {

            // Did resume fragment
            override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
                // The callback is registered recursively, so these checks ignore nested fragments
                // and those outside the workout container.
                if(fm != supportFragmentManager) return
                if(fragment.id != R.id.workoutContainer) return
                // Styling applies only to a fragment that is showing and has a view.
                if(fragment.isVisible && fragment.view != null) applyScreenStyle(fragment)
            }

        }, true)
    }

    // Apply screen style
    private fun applyScreenStyle(fragment: Fragment) {

        // Workout screen
        if(fragment is WorkoutFragment) {
            setBackgroundColor(R.color.colorAccent)
        } else {
            setBackgroundColor(R.color.colorPrimary)
        }
    }

    // Set background color
    fun setBackgroundColor(@ColorRes color: Int) {
        // The colour goes on the outer container view, not on workoutContainer.
        findViewById<View>(R.id.container).setBackgroundColor(ContextCompat.getColor(this, color))
    }

    companion object {

        /**
         * Static constructor
         */
        fun newIntent(context: Context, event: ScheduleEvent?, programId: Int?, workoutId: Int?): Intent {
            val intent = Intent(context, WorkoutActivity::class.java)
            // These keys must match the ones read in onCreate.
            intent.putExtra("eventData", event)
            intent.putExtra("programId", programId)
            intent.putExtra("workoutId", workoutId)
            return intent
        }
    }
}
