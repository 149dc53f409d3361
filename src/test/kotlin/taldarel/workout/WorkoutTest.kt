/*
 * Robolectric tests that drive the workout screen against the shared test server TestApp.server,
 * whose JSON arrays the tests read back through stored. Each test opens a workout and then clicks
 * views or the workout_switch menu item. waitFor holds the test until asynchronous work shows up,
 * and only then does it assert on visible texts, started activities, dialog messages, stored
 * server records or UserPreferences. Preferences persist across the openings within one test, and
 * the last test relies on this.
 */
package taldarel.workout

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.VideoView
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.taldarel.ptd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import taldarel.TestApp
import taldarel.shared.ui.VideoEmbedActivity
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.store.UserPreferences
import taldarel.waitFor

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class WorkoutTest {
    private val server = TestApp.server

    /**
     * Reads a top-level array of the server's data by key and casts each item to JsonObject. A key
     * with no array, or an item that is not an object, makes it throw, so it can only check arrays
     * of objects.
     */
    private fun stored(key: String) = server.data.getAsJsonArray(key).map { it as JsonObject }

    @Test
    fun aScheduledWorkoutShowsItsSectionsAndExercisesAsCardsAndAsAList() {
        val activity = openScheduledWorkout()
        // The first six cards go section, exercise, section, exercise, exercise, then "Upper
        // body". That last card carries the check-in and exit buttons the other tests click as
        // card(5).
        assertEquals(listOf("Warm up", "Band pull-apart", "Main", "Bench press", "Bent-over row", "Upper body"),
            (0..5).map { texts(activity.card(it)).first() })

        shadowOf(activity).clickMenuItem(R.id.workout_switch)
        waitFor { activity.findViewById<View>(R.id.workout_list_view) != null }
        val list = texts(activity.findViewById(R.id.workout_list_view))
        // In the list, section names are upper-cased, and the two main exercises sit under
        // SUPERSET. Bench press also shows its latest stored result. Each string only has to
        // appear somewhere in the list, in any order.
        listOf("WARM UP", "Band pull-apart", "MAIN", "SUPERSET", "Bench press", "Last: Reps 8, Weight 62.5", "Bent-over row")
            .forEach { assertTrue(it, it in list) }

        // A second click on the same item must bring the cards back, so the item toggles between
        // the two views.
        shadowOf(activity).clickMenuItem(R.id.workout_switch)
        waitFor { activity.findViewById<View>(R.id.workout_cards_view) != null }
    }

    @Test
    fun anExercisesInstructionsPastResultsAndVideosOpen() {
        val activity = openScheduledWorkout()
        activity.card(1).findViewById<View>(R.id.workout_exercise_video).performClick()
        // The click only queues an intent. Building an activity from nextStartedActivity runs it
        // so its view can be inspected, and the call also takes the intent off the queue, so the
        // next call sees the next start.
        val youtube = Robolectric.buildActivity(VideoEmbedActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://www.youtube.com/embed/dQw4w9WgXcQ?autoplay=1", shadowOf(content(youtube) as WebView).lastLoadedUrl)
        activity.card(4).findViewById<View>(R.id.workout_exercise_fullscreen).performClick()
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Card 1 has a YouTube video and opens an autoplay embed URL in a WebView. Card 4 has a
        // direct MP4 file and plays it fullscreen in a VideoView.
        assertEquals("https://media.example.com/ptd/videos/row.mp4", shadowOf(content(player) as VideoView).videoURIString)

        shadowOf(activity).clickMenuItem(R.id.workout_switch)
        waitFor { activity.findViewById<View>(R.id.workout_list_view) != null }
        val bench = activity.row("Bench press")
        bench.findViewById<View>(R.id.workout_exercise_instructions).performClick()
        assertEquals("Lower the bar to mid-chest and press up.", dialogMessage())
        bench.findViewById<View>(R.id.workout_exercise_results).performClick()
        // Past results arrive asynchronously, so the test first waits for a dated line. The lines
        // then come newest first, one result per line.
        waitFor { dialogMessage().startsWith("2024") }
        assertEquals("2024-04-29: Reps 8, Weight 62.5\n2024-04-22: Reps 8, Weight 60", dialogMessage())
        bench.findViewById<View>(R.id.workout_exercise_video).performClick()
        val vimeo = Robolectric.buildActivity(VideoEmbedActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://player.vimeo.com/video/76979871?autoplay=1", shadowOf(content(vimeo) as WebView).lastLoadedUrl)
    }

    @Test
    fun setsAreSavedAndAnUnscheduledWorkoutIsCheckedIn() {
        val activity = openUnscheduledWorkout()
        // Enters set 2 on card 3 (Bench press) with 8 reps and weight 65. The saved record carries
        // exercise id 301 and the note "Set 2", and the card's Last line then moves from 62.5 to
        // 65.
        addSet(activity.card(3), 2, "8", "65")
        val saved = stored("exercise_results").last()
        assertEquals(301, saved.get("exercise").asInt)
        assertEquals("Set 2", saved.get("notes").asString)
        waitFor { "Last: Reps 8, Weight 65" in texts(activity.card(3)) }

        val checkin = activity.card(5).findViewById<ImageButton>(R.id.checkin_btn)
        checkin.performClick()
        waitFor { stored("workout_checkins").isNotEmpty() }
        // single() also checks that one click posted exactly one check-in.
        val payload = stored("workout_checkins").single()
        assertEquals("Upper body", payload.get("title").asString)
        assertEquals("200", payload.get("scheduled_id").asString)
        assertEquals("100", payload.get("prog_num").asString)
        assertFalse(checkin.isEnabled)
        assertEquals(ContextCompat.getColor(activity, R.color.colorAccent), (checkin.drawable as ColorDrawable).color)
    }

    @Test
    fun finishingLeavesWithoutThePromptUnderTenSetsOrOnceItWasShown() {
        val first = openScheduledWorkout()
        // With 9 sets, exiting finishes the activity and leaves the rating-prompt preference on,
        // so no prompt was used up.
        first.addSets(9)
        first.card(5).findViewById<View>(R.id.workout_complete_exit).performClick()
        assertTrue(first.isFinishing)
        assertTrue(UserPreferences().getDisplayAppRatingPrompt())

        // With the preference turned off, even 10 sets leave without posting a prompt record.
        UserPreferences().setDisplayAppRatingPrompt(false)
        val second = openScheduledWorkout()
        second.addSets(10)
        second.card(5).findViewById<View>(R.id.workout_complete_exit).performClick()
        assertTrue(second.isFinishing)
        assertTrue(stored("app_rating_prompts").isEmpty())
    }
}
