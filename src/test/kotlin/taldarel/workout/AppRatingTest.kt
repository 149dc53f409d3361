/*
 * Checks the app-rating prompt shown after a workout and the feedback screen reached from it or
 * from the dashboard's settings. finishAfterTenSets() uses the workout screen helpers to open
 * today's workout, add ten sets and press finish. It then checks that the prompt shows while the
 * activity stays open, that the stored flag for showing the prompt is now off, and that one prompt
 * record reached the server. Under five stars the rating is stored as not positive and the
 * feedback dialog opens. Five stars stores a positive rating and then leads to the store review.
 */
package taldarel.workout

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.taldarel.ptd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import taldarel.TestApp
import taldarel.application.workout.WorkoutActivity
import taldarel.store.UserPreferences
import taldarel.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class AppRatingTest {
    private val server = TestApp.server

    /**
     * Reads a server data array, casting each element to JsonObject.
     */
    private fun stored(key: String) = server.data.getAsJsonArray(key).map { it as JsonObject }

    private fun WorkoutActivity.dialogView(tag: String): View {
        // Waits until the tagged DialogFragment has created its view.
        waitFor { (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** Ten sets added, then Finish on the last card: the rating prompt shows, once. */
    private fun finishAfterTenSets(): WorkoutActivity {
        val activity = openScheduledWorkout()
        activity.addSets(10)
        // The finish button is on the card at adapter position 5.
        activity.card(5).findViewById<View>(R.id.workout_complete_exit).performClick()
        activity.dialogView("appRating")
        assertFalse(activity.isFinishing)
        // Once the prompt has shown, the preference to show it again is off.
        assertFalse(UserPreferences().getDisplayAppRatingPrompt())
        waitFor { stored("app_rating_prompts").size == 1 }
        return activity
    }

    @Test
    fun underFiveStarsTheFeedbackReachesTheServer() {
        val activity = finishAfterTenSets()
        val rating = activity.dialogView("appRating")
        // Four stars followed by submit stores the rating as not positive and opens the feedback
        // dialog.
        rating.findViewById<View>(R.id.rating4).performClick()
        rating.findViewById<View>(R.id.add_feedback_submit).performClick()
        val feedback = activity.dialogView("appFeedback")
        waitFor { stored("app_ratings").isNotEmpty() }
        assertEquals(4, stored("app_ratings").single().get("rating").asInt)
        assertFalse(stored("app_ratings").single().get("positive").asBoolean)

        feedback.findViewById<EditText>(R.id.feedback_input).setText("More stretching videos, please")
        feedback.findViewById<View>(R.id.add_feedback_submit).performClick()
        waitFor { feedback.findViewById<View>(R.id.feedback_done).visibility == View.VISIBLE }
        assertEquals("More stretching videos, please", stored("app_feedback").single().get("feedback").asString)
        // The feedback record carries the rating of 4 chosen in the prompt.
        assertEquals(4, stored("app_feedback").single().get("rating").asInt)
        feedback.findViewById<View>(R.id.feedback_complete).performClick()
        // Completing feedback after a rating ends the workout activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackSentFromSettingsReachesTheServer() {
        val main = openDashboard()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        waitFor { (main.supportFragmentManager.findFragmentByTag("appFeedback") as? DialogFragment)?.view != null }
        val feedback = (main.supportFragmentManager.findFragmentByTag("appFeedback") as DialogFragment).requireView()
        feedback.findViewById<EditText>(R.id.feedback_input).setText("Love the check-ins")
        feedback.findViewById<View>(R.id.add_feedback_submit).performClick()
        waitFor { feedback.findViewById<View>(R.id.feedback_done).visibility == View.VISIBLE }
        assertEquals("Love the check-ins", stored("app_feedback").single().get("feedback").asString)
        feedback.findViewById<View>(R.id.feedback_complete).performClick()
        // From the dashboard, completing feedback only removes the dialog, and MainActivity stays
        // open.
        waitFor { main.supportFragmentManager.findFragmentByTag("appFeedback") == null }
        assertFalse(main.isFinishing)
    }

    @Test
    fun fiveStarsStartTheStoreReviewAndRecordTheRating() {
        val activity = finishAfterTenSets()
        val rating = activity.dialogView("appRating")
        rating.findViewById<View>(R.id.rating5).performClick()
        rating.findViewById<View>(R.id.add_feedback_submit).performClick()
        waitFor { rating.findViewById<View>(R.id.rating_done).visibility == View.VISIBLE }
        // The rating record is stored only after leave_rating is tapped.
        rating.findViewById<View>(R.id.leave_rating).performClick()
        waitFor { stored("app_ratings").isNotEmpty() }
        assertEquals(5, stored("app_ratings").single().get("rating").asInt)
        assertTrue(stored("app_ratings").single().get("positive").asBoolean)
        // No store on this device: the review flow fails and the user leaves the workout.
        waitFor { activity.isFinishing }
    }
}
