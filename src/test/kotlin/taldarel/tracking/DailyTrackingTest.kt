/*
 * Drives the tracking tab of MainActivity under Robolectric against TestApp.server. It covers
 * habit check-ins and habit stats, meal adherence, results sheets and day feedback, and how
 * screens behave when a request is refused. trackingTab() stores the token and the user
 * preferences before it builds the activity, and only then selects the tab. refuse() selects
 * trainer 11, and the tests expect requests made after that to be refused; they select trainer 10
 * again before they go on. Rows are found by their visible text, and saved data is checked in
 * server.data's JSON arrays.
 */
package taldarel.tracking

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.InputType
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.thejuki.kformmaster.helper.FormBuildHelper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taldarel.ptd.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import taldarel.TestApp
import taldarel.application.main.MainActivity
import taldarel.application.tracking.adherenceChart.AdherenceChartFragment
import taldarel.application.tracking.foodDiary.add.FoodDiaryAddFeedbackFragment
import taldarel.application.tracking.habits.detail.HabitDetailViewModel
import taldarel.application.tracking.habits.detail.schedule.HabitScheduleFragment
import taldarel.application.tracking.habits.detail.stats.HabitStatsFragment
import taldarel.model.Habit
import taldarel.model.HabitEvent
import taldarel.model.Trainer
import taldarel.shared.helpers.serverDateTime
import taldarel.model.User
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import taldarel.waitFor

@RunWith(RobolectricTestRunner::class)
class DailyTrackingTest {
    private val server = TestApp.server

    /**
     * Parses the server's public JSON for the user into User; the !! fails if the id is unknown.
     */
    private fun user(id: Int) = Gson().fromJson(server.publicUser(server.user(id)!!), User::class.java)

    /** Client 1 signed in with trainer 10 selected (or trainer 10 viewing client 1), on the tracking tab. */
    private fun trackingTab(asTrainer: Boolean = false): MainActivity {
        // The token and preferences must be in place before buildActivity().setup() runs onCreate,
        // so the activity starts signed in.
        val app = RuntimeEnvironment.getApplication()
        JWTToken(app).token = server.token(server.user(if (asTrainer) 10 else 1)!!)
        UserPreferences().apply {
            currentUser = user(if (asTrainer) 10 else 1)
            // Only the trainer case views client 1; both cases select trainer 10.
            if (asTrainer) trainerViewingAsClient = user(1)
            selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_tracking
        return main
    }

    private fun RecyclerView.row(text: String): View {
        // Each poll looks for the text in the visible children. If it is not there, the list
        // scrolls down 100px, or jumps back to the top once it cannot scroll further, so repeated
        // polls sweep the whole list until the row is laid out.
        waitFor { (0 until childCount).any { texts(getChildAt(it)).contains(text) }.also { if (!it) if (canScrollVertically(1)) scrollBy(0, 100) else scrollToPosition(0) } }
        return (0 until childCount).map { getChildAt(it) }.first { texts(it).contains(text) }
    }

    /**
     * Collects the text of every TextView in the subtree, depth first. EditText is a TextView, so
     * typed content counts too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    private fun <T : View> MainActivity.find(id: Int): T {
        // Waits until a view with the id exists in the hierarchy, then returns it.
        waitFor { findViewById<T>(id) != null }
        return findViewById(id)
    }

    private fun open(main: MainActivity, item: String) = main.find<RecyclerView>(R.id.tracking_menu_items_list).row(item).performClick()

    private fun dialog(main: MainActivity, tag: String): View {
        // Waits until the DialogFragment with the tag has created its view, so requireView below
        // does not throw.
        waitFor { (main.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return (main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /**
     * Searches the scheduled_events of every habit in the server data; first() throws if no event
     * has the id.
     */
    private fun event(id: Int): JsonObject = server.data.getAsJsonArray("habits").flatMap { it.asJsonObject.getAsJsonArray("scheduled_events") }
        .map { it.asJsonObject }.first { it.get("id").asInt == id }

    @Test
    fun habitsBrowseAndAnswerAnEvent() {
        val main = trackingTab()
        open(main, "Habits")
        main.find<RecyclerView>(R.id.habits_list_view).row("Drink 2 litres of water").performClick()
        val schedule = dialog(main, "habitDetail").findViewById<RecyclerView>(R.id.habit_schedule_list_view)
        val missed = schedule.row("Thu 7 Mar")
        missed.findViewById<View>(R.id.habit_cell_checkin_yes).performClick()
        // The takeUnless lets a JSON null in checked_in_as read as null instead of throwing.
        waitFor { event(104).get("checked_in_as")?.takeUnless { it.isJsonNull }?.asString == "yes" }
        // After a "yes" answer, the yes button is disabled and the no button stays enabled.
        waitFor { !schedule.row("Thu 7 Mar").findViewById<View>(R.id.habit_cell_checkin_yes).isEnabled }
        assertTrue(schedule.row("Thu 7 Mar").findViewById<View>(R.id.habit_cell_checkin_no).isEnabled)
    }

    private fun refuse() { UserPreferences().selectedTrainer = Trainer(11, null, null, null) }

    private fun errorShown() = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }

    @Test
    fun aRefusedCheckInEndsTheSavingSpinner() {
        val main = trackingTab()
        open(main, "Habits")
        main.find<RecyclerView>(R.id.habits_list_view).row("Drink 2 litres of water").performClick()
        val detail = dialog(main, "habitDetail")
        // The refusal starts only after the detail has loaded, so the check-in is the request that
        // is refused.
        refuse()
        detail.findViewById<RecyclerView>(R.id.habit_schedule_list_view).row("Thu 7 Mar").findViewById<View>(R.id.habit_cell_checkin_yes).performClick()
        errorShown()
        // The saving overlay must be hidden once the error shows.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.savingOverlay).visibility)
    }

    @Test
    fun habitDetailUpClosesItWithItsPagesAndLeavesTheListItsToolbar() {
        val main = trackingTab()
        open(main, "Habits")
        // The detail is opened and closed twice, so the second opening also checks that closing
        // the first left nothing behind.
        repeat(2) {
            main.find<RecyclerView>(R.id.habits_list_view).row("Drink 2 litres of water").performClick()
            val toolbar = dialog(main, "habitDetail").findViewById<Toolbar>(R.id.toolbar)
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
            waitFor { main.supportFragmentManager.findFragmentByTag("habitDetail") == null }
        }
        assertEquals("Habits", main.supportActionBar!!.title)
        assertTrue(main.supportFragmentManager.fragments.none { it is HabitScheduleFragment || it is HabitStatsFragment })
    }

    private fun pickDate(year: Int, month: Int, day: Int) {
        // Sets the date on the picker itself; no button is pressed.
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.updateDate(year, month, day)
        waitFor { true }
    }

    @Test
    fun habitStatsOverTheChosenDates() {
        val main = trackingTab()
        open(main, "Habits")
        main.find<RecyclerView>(R.id.habits_list_view).row("Drink 2 litres of water").performClick()
        val detail = dialog(main, "habitDetail")
        detail.findViewById<TabLayout>(R.id.habitTabs).getTabAt(1)!!.select()
        waitFor { detail.findViewById<View>(R.id.habits_chart)?.isShown == true }
        val progress = detail.findViewById<TextView>(R.id.habit_progress)
        // Before any dates are picked, progress shows "0%".
        assertEquals("0%", progress.text.toString())
        detail.findViewById<TextInputLayout>(R.id.start_date).editText!!.performClick()
        pickDate(2024, Calendar.MARCH, 4)
        detail.findViewById<TextInputLayout>(R.id.end_date).editText!!.performClick()
        pickDate(2024, Calendar.MARCH, 8)
        assertEquals("4/3/24", detail.findViewById<TextInputLayout>(R.id.start_date).editText!!.text.toString())
        // From 4 to 8 March: 2 yes, 1 no and 2 missed, so progress is 2 / (2 + 1 + 2) = 40%. The
        // pie shows the same three counts in that order.
        assertEquals(listOf("2", "1", "2", "40%"), listOf(R.id.habit_yes_total, R.id.habit_no_total, R.id.habit_missed_total, R.id.habit_progress)
            .map { detail.findViewById<TextView>(it).text.toString() })
        val pie = detail.findViewById<PieChart>(R.id.habits_chart).data.dataSet.entries.map { it.value }
        assertEquals(listOf(2f, 1f, 2f), pie)
        detail.findViewById<TextInputLayout>(R.id.end_date).editText!!.performClick()
        pickDate(2024, Calendar.MARCH, 6)
        // Moving the end date to 6 March shrinks the range; 67% fits 2 of 3 counted events.
        assertEquals("67%", progress.text.toString())
    }

    @Test
    fun adherenceChartWeekSavesAtOnceAndLoadsAnotherWeek() {
        val main = trackingTab()
        open(main, "Meal Adherence")
        val list = main.find<RecyclerView>(R.id.adherence_chart_list)
        list.row("Meal 1").findViewById<RadioButton>(R.id.adherence_compliant).performClick()
        // Today's date in the "E d MMM yy" form that the server rows are matched on.
        val today = SimpleDateFormat("E d MMM yy", Locale.ENGLISH).format(Date())
        // Tapping the radio button saves the chart at once, with no separate save step.
        waitFor { server.data.getAsJsonArray("adherence_charts").any { it.asJsonObject.get("date").asString == today && it.asJsonObject.get("meal1").asString == "compliant" } }
        // The settings menu item opens the date picker that loads another week.
        shadowOf(main).clickMenuItem(R.id.action_settings)
        pickDate(2024, Calendar.MARCH, 5)
        waitFor { list.row("Meal 2").findViewById<RadioButton>(R.id.adherence_noncompliant).isChecked }
        assertTrue(list.row("Meal 3").findViewById<RadioButton>(R.id.adherence_missed).isChecked)
        // A meal with no stored state leaves the group with nothing checked (-1).
        assertEquals(-1, list.row("Meal 4").findViewById<RadioGroup>(R.id.adherence_states).checkedRadioButtonId)
    }

    @Test
    fun aRefusedAdherenceLoadEndsTheSpinnerRetryLoadsAndASaveReportsSuccess() {
        val main = trackingTab()
        // Waits for the menu before refusing, so only the adherence load is refused.
        main.find<RecyclerView>(R.id.tracking_menu_items_list).row("Meal Adherence")
        refuse()
        open(main, "Meal Adherence")
        errorShown()
        assertEquals(View.GONE, main.findViewById<View>(R.id.loadingOverlay).visibility)
        UserPreferences().selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        main.find<RecyclerView>(R.id.adherence_chart_list).row("Meal 1")
        // Reaches the fragment's view model directly, to save the loaded chart and read the result
        // through the callback.
        val viewModel = (main.supportFragmentManager.findFragmentById(R.id.mainContainer) as AdherenceChartFragment).viewModel
        var saved: Result<Boolean>? = null
        viewModel.saveChart(viewModel.chart.value!!) { saved = it }
        waitFor { saved?.isSuccess == true }
    }

    /** Runs [act] and leaves the screen while the server holds the refused request, then lets the refusal arrive. */
    private fun leaveBeforeTheRefusal(main: MainActivity, act: () -> Unit) {
        refuse()
        synchronized(server) {
            act()
            // Runs the transaction that act() started, so the screen is the container's fragment
            // before it is popped.
            main.supportFragmentManager.executePendingTransactions()
            val screen = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
            main.supportFragmentManager.popBackStack()
            // The screen counts as gone once its fragment has no activity; the refusal then
            // reaches a detached screen.
            waitFor { screen.activity == null }
        }
        // Gives the refusal one second of wall time to arrive after the lock is released, before
        // trainer 10 is selected again.
        val until = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > until }
        UserPreferences().selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
    }

    @Test
    fun leavingAScreenBeforeItsLoadOrSaveIsRefusedDoesNotCrash() {
        val main = trackingTab()
        leaveBeforeTheRefusal(main) { open(main, "Habits") }
        leaveBeforeTheRefusal(main) { open(main, "Results Tracking") }
        open(main, "Meal Adherence")
        val meal = main.find<RecyclerView>(R.id.adherence_chart_list).row("Meal 1")
        // The third case refuses a save started from the meal row, not a load.
        leaveBeforeTheRefusal(main) { meal.findViewById<RadioButton>(R.id.adherence_compliant).performClick() }
    }

    /** The add-result form of the Fitness test sheet, opened from the results list. */
    private fun addResultForm(main: MainActivity): RecyclerView {
        open(main, "Results Tracking")
        main.find<RecyclerView>(R.id.results_tracking_list_view).row("Fitness test").performClick()
        // Waits for the "Notes · Optional" row, so the form's rows are built before any input is
        // read.
        return dialog(main, "resultTrackingAddResult").findViewById<RecyclerView>(R.id.recyclerView).also { it.row("Notes · Optional") }
    }

    /**
     * Expects each form row to hold its EditText as its second child.
     */
    private fun RecyclerView.input(title: String): EditText = row(title).let { (it as ViewGroup).getChildAt(1) as EditText }

    private fun records() = server.data.getAsJsonArray("result_sheets")[0].asJsonObject.getAsJsonArray("records")

    private fun save(main: MainActivity) {
        dialog(main, "resultTrackingAddResult").findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
    }

    @Test
    fun resultsSheetsAddARecordWithAValuePerColumnType() {
        val main = trackingTab()
        val form = addResultForm(main)
        form.input("Push-ups").setText("12")
        form.input("Body weight").setText("80.5")
        form.input("Exercise").setText("Plank")
        form.input("Plank time").performClick()
        waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(1, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        form.input("Test day").performClick()
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, Calendar.MARCH, 9); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        form.input("Notes · Optional").setText("Felt strong")
        save(main)
        waitFor { records().size() == 1 && main.supportFragmentManager.findFragmentByTag("resultTrackingAddResult") == null }
        val record = records()[0].asJsonObject
        assertEquals("Felt strong", record.get("notes").asString)
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(Date()), record.get("date").asString)
        // The column ids 11 to 15 hold the five entries in order. The picked time 1:05 is stored
        // as "01:05" and the picked date as "09 Mar 2024", while the record's own date is today in
        // "dd MMM yyyy".
        assertEquals(mapOf("11" to "12", "12" to "80.5", "13" to "Plank", "14" to "01:05", "15" to "09 Mar 2024"),
            record.getAsJsonArray("values").associate { it.asJsonObject.get("column_id").asString to it.asJsonObject.get("value").asString })
    }

    @Test
    fun theFormRefusesAnEmptyRequiredDateAndGivesEachColumnItsInput() {
        val main = trackingTab()
        val form = addResultForm(main)
        assertEquals(InputType.TYPE_CLASS_NUMBER, form.input("Push-ups").inputType)
        assertEquals(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, form.input("Body weight").inputType)
        assertEquals(InputType.TYPE_CLASS_TEXT, form.input("Exercise").inputType)
        // Time and date inputs cannot take focus, so only their pickers fill them.
        assertFalse(form.input("Plank time").isFocusable)
        assertFalse(form.input("Test day").isFocusable)
        val fragment = main.supportFragmentManager.findFragmentByTag("resultTrackingAddResult")!!
        // Reads the fragment's private formBuilder field through reflection.
        val builder = fragment.javaClass.getDeclaredField("formBuilder").apply { isAccessible = true }.get(fragment) as FormBuildHelper
        // Calls the Date element's change handler with null; saving is then refused with the
        // required-field error and no record.
        builder.getElements().first { it.title == "Date" }.onChange!!(null)
        save(main)
        waitFor { form.input("Date").error == "This field is required." }
        assertEquals(0, records().size())
    }

    @Test
    fun habitStatsCountCheckInStatesWithinTheRangeInclusively() {
        fun daysAgo(days: Int, hour: Int = 8) = Calendar.getInstance().apply {
            add(Calendar.DATE, -days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        }.time
        // Events, in index order: yes today at 23:00, no 1 day ago, no state 3 days ago, "maybe" 4
        // days ago, and yes 10 days ago; all except today's are at 08:00.
        val events = listOf("yes" to 0, "no" to 1, null to 3, "maybe" to 4, "yes" to 10).mapIndexed { i, (state, days) ->
            HabitEvent(i, state, daysAgo(days, if (days == 0) 23 else 8).serverDateTime())
        }
        val viewModel = HabitDetailViewModel(Habit(1, "Water", events))
        // The default range leaves out the 10-day event. That gives 1 yes, 1 no and 2 missed (no
        // state and "maybe"), so 1 / 4 = 25%.
        assertEquals(listOf("1", "1", "2", "25%"), listOf(viewModel.yes, viewModel.no, viewModel.missed, viewModel.progress).map { it.value })
        // A start at 20:00 ten days ago still counts that day's 08:00 event, so the start bound
        // works by day: 2 yes of 5 = 40%.
        viewModel.setStartDate(daysAgo(10, 20))
        assertEquals(listOf("2", "40%"), listOf(viewModel.yes.value, viewModel.progress.value))
        // Event 2 had no state; marking it yes gives 3 yes and 1 missed, so 3 / 5 = 60%.
        viewModel.update(2, "yes")
        assertEquals(listOf("3", "1", "60%"), listOf(viewModel.yes.value, viewModel.missed.value, viewModel.progress.value))
        viewModel.setEndDate(daysAgo(5))
        // Ending 5 days ago leaves only the 10-day yes, which gives 100%.
        assertEquals(listOf("1", "0", "100%"), listOf(viewModel.yes.value, viewModel.missed.value, viewModel.progress.value))
        viewModel.setStartDate(daysAgo(9))
        // With no event in range, progress is "0%".
        assertEquals("0%", viewModel.progress.value)
    }

    @Test
    fun theDaysFeedbackSendsOnlyWithTextAndEditsLater() {
        val main = trackingTab(asTrainer = true)
        open(main, "Calorie Counter")
        fun feedback(): View {
            main.find<View>(R.id.feedback_card).performClick()
            // Gathers fragments recursively through each child fragment manager, so a nested
            // feedback fragment is found too.
            fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
            waitFor { all(main.supportFragmentManager.fragments).any { it is FoodDiaryAddFeedbackFragment && it.view != null } }
            return all(main.supportFragmentManager.fragments).first { it is FoodDiaryAddFeedbackFragment }.requireView()
        }
        fun entries() = server.data.getAsJsonArray("food_diary_feedback").map { it.asJsonObject }
        var dialog = feedback()
        val send = dialog.findViewById<Button>(R.id.send)
        val text = dialog.findViewById<TextInputLayout>(R.id.feedback_description).editText!!
        // Send is enabled only while the text is not empty.
        assertFalse(send.isEnabled)
        text.setText("Good protein today")
        assertTrue(send.isEnabled)
        text.setText("")
        assertFalse(send.isEnabled)
        text.setText("Good protein today")
        send.performClick()
        waitFor { entries().size == 1 && !dialog.isAttachedToWindow }
        assertEquals(listOf(1, SimpleDateFormat("E d MMM yy", Locale.ENGLISH).format(Date()), "Good protein today"),
            entries()[0].let { listOf(it.get("client").asInt, it.get("date").asString, it.get("description").asString) })
        // Runs the main looper's tasks for one second of looper time before the feedback card is
        // opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog = feedback()
        // Reopening shows the saved text under an edit title; the second send replaces the single
        // entry instead of adding another.
        assertEquals("Edit feedback for the day", dialog.findViewById<Toolbar>(R.id.toolbar).title)
        dialog.findViewById<TextInputLayout>(R.id.feedback_description).editText!!.apply {
            assertEquals("Good protein today", this.text.toString())
            setText("Good protein, more water")
        }
        dialog.findViewById<Button>(R.id.send).performClick()
        waitFor { entries().single().get("description").asString == "Good protein, more water" }
    }
}
