/*
 * Robolectric tests that run the dashboard screens through the app's real launch path against the
 * shared test server. Each test first writes a session with storeSession, then launches
 * InitialActivity, and next follows each started activity's intent to the screen that routing
 * chose. The view helpers find event, widget and client rows by their shown text. Loads finish
 * asynchronously, so tests poll with waitFor before comparing the UI with server.data. Tests also
 * change server.data under synchronized(server) to cause refusals, missing data and failed
 * reloads.
 */
package taldarel

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.taldarel.ptd.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.shared.helpers.Notification
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * The Robolectric runner supplies the Android framework on the JVM, so activities, dialogs and
 * broadcasts run here without a device.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Shared by all tests. Writes to its data are wrapped in synchronized(server) because the
     * screens read it while the test runs.
     */
    private val server = TestApp.server
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Writes the whole stored session for server user id: its token, its public profile as
     * currentUser, selectedTrainer built only from the id, and trainerViewingAsClient as the
     * viewed user's profile. A null trainer or viewing stores null, which clears any value left by
     * an earlier call. The !! fails if id or viewing is not a user on the server. Call it before
     * launch, because routing happens when the activity starts.
     */
    private fun storeSession(id: Int, trainer: Int? = null, viewing: Int? = null) {
        JWTToken(app).token = server.token(server.user(id)!!)
        val prefs = UserPreferences()
        prefs.currentUser = Gson().fromJson(server.publicUser(server.user(id)!!), User::class.java)
        prefs.selectedTrainer = trainer?.let { Trainer(it, null, null, null) }
        prefs.trainerViewingAsClient = viewing?.let { Gson().fromJson(server.publicUser(server.user(it)!!), User::class.java) }
    }

    /**
     * Takes the intent that from last started, asserts that it targets type, and runs that
     * activity through setup with the same intent, so any extras it carries arrive too. The call
     * fails if from started nothing.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The app from its launcher, storage access already granted, on the screen it routes to. */
    private fun <T : Activity> launch(type: Class<T>): T {
        // The grant happens before InitialActivity is built, so the activity already has both
        // permissions when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return next(Robolectric.buildActivity(InitialActivity::class.java).setup().get(), type)
    }

    /**
     * Counts only the RecyclerView's attached children, so the result holds the rows that are laid
     * out, not every adapter item.
     */
    private fun View.rows(list: Int) = findViewById<RecyclerView>(list).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.root(): View = window.decorView
    /**
     * Titles come out in on-screen order, so comparing with a list also checks the order.
     */
    private fun Activity.titles() = root().rows(R.id.events_list).map { it.text(R.id.event_title) }
    /**
     * first throws if no row has this title, so a wrong title fails the test at this call.
     */
    private fun Activity.event(title: String) = root().rows(R.id.events_list).first { it.text(R.id.event_title) == title }
    private fun Activity.widget(title: String) = root().rows(R.id.widgets_list).first { it.text(R.id.widget_title) == title }
    /**
     * Texts of one widget in a fixed order: complete, missed, upcoming. They are compared as
     * strings such as "2.0".
     */
    private fun Activity.counts(title: String) = widget(title).let { w -> listOf(R.id.total_complete, R.id.total_missed, R.id.total_upcoming).map { w.text(it) } }
    /**
     * Runs the toolbar action as if it were tapped, without opening the overflow menu.
     */
    private fun Activity.menu(item: Int) = findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    private fun View.names(list: Int) = rows(list).map { it.text(R.id.client_name) }
    /**
     * Reads the server's schedule directly and returns null once the event with this id has been
     * removed.
     */
    private fun serverEvent(id: Int) = server.data.getAsJsonArray("schedule").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }

    /** The old and new check-in of each scheduleEventCheckinChanged broadcast. */
    private fun checkinChanges() = mutableListOf<Pair<String?, String?>>().also { heard ->
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Records the old and new check-in extras of each broadcast in the order they arrive.
            // The receiver stays registered for the rest of the test.
            override fun onReceive(context: Context, intent: Intent) {
                heard.add(intent.getStringExtra(Notification.oldCheckIn) to intent.getStringExtra(Notification.newCheckIn))
            }
        }, IntentFilter(Notification.scheduleEventCheckinChanged))
    }

    @Test
    fun clientDashboardShowsTodaysScheduleWidgetsAndBio() {
        storeSession(1, trainer = 10)
        val main = launch(MainActivity::class.java)
        // Waits for the exact list, so the three events must appear in this order.
        waitFor { main.titles() == listOf("Upper body", "Lower body", "Evening walk") }
        assertEquals("1 of 3 completed", main.root().text(R.id.progress))
        // Overall and Workouts differ only in upcoming, 2 against 1.
        assertEquals(listOf("2.0", "1.0", "2.0"), main.counts("Overall"))
        assertEquals(listOf("2.0", "1.0", "1.0"), main.counts("Workouts"))
        // 40% matches the Overall counts: 2 complete out of 2 + 1 + 2 = 5.
        assertEquals("40%", main.widget("Overall").text(R.id.percent))
        // The pie chart's entries are the same three Overall counts, as floats, in the same order.
        assertEquals(listOf(2f, 1f, 2f), main.widget("Overall").findViewById<PieChart>(R.id.widget_chart).data.dataSet.entries.map { it.value })
        assertEquals("Taylor has coached strength for ten years.", main.root().text(R.id.trainer_bio).trim())
        assertFalse(main.findViewById<View>(R.id.empty_state).isShown)
        // This client may not move events.
        assertFalse(main.event("Evening walk").findViewById<View>(R.id.event_move).isShown)
        // The message count is polled separately, because it can arrive after the events do.
        waitFor { main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_messages).title == "Messages (2)" }
    }

    @Test
    fun dayWithoutEventsShowsTheEmptyState() {
        // The second client has no events today, so the test waits for the trainer bio to know the
        // screen has loaded.
        storeSession(2, trainer = 11)
        val main = launch(MainActivity::class.java)
        waitFor { main.root().text(R.id.trainer_bio).isNotEmpty() }
        assertTrue(main.findViewById<View>(R.id.empty_state).isShown)
        assertFalse(main.findViewById<View>(R.id.events_list).isShown)
        assertEquals("0 of 0 completed", main.root().text(R.id.progress))
        // Workouts still reports one upcoming event on an empty day, so the widgets count more
        // than today's list.
        assertEquals(listOf("0.0", "0.0", "1.0"), main.counts("Workouts"))
    }

    @Test
    fun checkingInSendsTheChangeBroadcastsItAndUpdatesTheWidgets() {
        storeSession(1, trainer = 10)
        val main = launch(MainActivity::class.java)
        waitFor { main.titles().size == 3 }
        // The listener is registered after the load, so only the broadcasts caused by this
        // check-in are recorded.
        val heard = checkinChanges()
        main.event("Lower body").findViewById<View>(R.id.checkin_btn).performClick()
        // Waits both for the server to record the check-in and for the button to be enabled again,
        // so no request is still pending when the asserts run.
        waitFor { serverEvent(102)!!.get("checked_in_as").asString == "yes" && main.event("Lower body").findViewById<View>(R.id.checkin_btn).isEnabled }
        assertEquals(listOf("no" to "yes"), heard)
        assertEquals("2 of 3 completed", main.root().text(R.id.progress))
        // The check-in moves one event from upcoming to complete: 2,1,2 becomes 3,1,1, and
        // progress goes from 1 to 2 of 3.
        assertEquals(listOf("3.0", "1.0", "1.0"), main.counts("Overall"))
        assertEquals(listOf("3.0", "1.0", "0.0"), main.counts("Workouts"))
        val button = main.event("Lower body").findViewById<android.widget.ImageButton>(R.id.checkin_btn)
        assertEquals(R.drawable.checkin_on, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun refusedCheckinRollsBackAndARefusedDeleteSaysSo() {
        storeSession(1, trainer = 10)
        // Changed before launch, so the dashboard loads with client 1 on the server's list of
        // clients that can move events.
        synchronized(server) { server.data.getAsJsonArray("clients_can_move_events").add(1) }
        val main = launch(MainActivity::class.java)
        waitFor { main.titles().size == 3 }
        // Deleted elsewhere meanwhile: the server refuses the check-in.
        synchronized(server) { server.data.getAsJsonArray("schedule").remove(serverEvent(102)) }
        val heard = checkinChanges()
        main.event("Lower body").findViewById<View>(R.id.checkin_btn).performClick()
        // Two broadcasts are expected: the check-in applied at once, then its reversal after the
        // server refuses it.
        waitFor { heard.size == 2 && main.event("Lower body").findViewById<View>(R.id.checkin_btn).isEnabled }
        assertEquals(listOf("no" to "yes", "yes" to "no"), heard)
        // After the rollback, progress and both widgets are back to the values they had when the
        // screen loaded.
        assertEquals("1 of 3 completed", main.root().text(R.id.progress))
        assertEquals(listOf("2.0", "1.0", "2.0"), main.counts("Overall"))
        assertEquals(listOf("2.0", "1.0", "1.0"), main.counts("Workouts"))
        val button = main.event("Lower body").findViewById<android.widget.ImageButton>(R.id.checkin_btn)
        assertEquals(R.drawable.checkin_off, shadowOf(button.drawable).createdFromResId)

        // Deleting the same missing event fails too, and this failure is shown as an error dialog
        // rather than rolled back.
        main.event("Lower body").findViewById<View>(R.id.event_delete).performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(ErrorType.Delete.message, (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals(3, main.titles().size)
    }

    @Test
    fun trainerMovesAndDeletesEventsAndTheListReloads() {
        // A trainer viewing client 1, so the move buttons are available.
        storeSession(10, viewing = 1)
        val main = launch(MainActivity::class.java)
        waitFor { main.titles().size == 3 }
        main.event("Evening walk").findViewById<View>(R.id.event_move).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val tomorrow = LocalDate.now().plusDays(1)
        // DatePickerDialog months start at zero, while LocalDate.monthValue starts at 1, hence the
        // - 1.
        picker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The moved event leaves today's list once the list reloads.
        waitFor { main.titles() == listOf("Upper body", "Lower body") }
        // Only the day changes. The event keeps its 18:00:00 time.
        assertEquals("$tomorrow 18:00:00", serverEvent(103)!!.get("date").asString)
        main.event("Upper body").findViewById<View>(R.id.event_delete).performClick()
        waitFor { main.titles() == listOf("Lower body") }
        assertNull(serverEvent(101))
        // The remaining event is not checked in, hence 0 of 1.
        assertEquals("0 of 1 completed", main.root().text(R.id.progress))
    }

    @Test
    fun withoutATrainerBioTheDashboardLoadsAndAFailedReloadEndsTheSpinner() {
        // Only trainer 10's bio is removed, before launch, and the dashboard must still load with
        // an empty bio.
        synchronized(server) { server.data.getAsJsonObject("trainer_bios").remove("10") }
        storeSession(10, viewing = 1)
        val main = launch(MainActivity::class.java)
        waitFor { main.titles().size == 3 }
        assertEquals("", main.root().text(R.id.trainer_bio).trim())
        // The move is saved, then the server fails the reload that follows it.
        synchronized(server) { server.data.remove("trainer_bios") }
        main.event("Evening walk").findViewById<View>(R.id.event_move).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The loading overlay must be hidden again even though the reload failed.
        waitFor { serverEvent(103)!!.get("day") == null && !main.findViewById<View>(R.id.loadingOverlay).isShown }
        // The list keeps its three rows.
        assertEquals(3, main.titles().size)
    }

    /**
     * After logout the dashboard finishes and the app routes through InitialActivity to sign-in.
     * The token, the current user and any viewed client must all be cleared.
     */
    private fun assertLoggedOut(main: MainActivity) {
        waitFor { main.isFinishing }
        next(next(main, InitialActivity::class.java), AuthenticationActivity::class.java)
        assertNull(JWTToken(app).token)
        assertNull(UserPreferences().currentUser)
        assertNull(UserPreferences().trainerViewingAsClient)
    }

    @Test
    fun logOutFromTheMenuAndOnTheNotFoundAnswers() {
        storeSession(1, trainer = 10)
        var main = launch(MainActivity::class.java)
        // The first case is a logout chosen from the menu.
        main.menu(R.id.action_logout)
        assertLoggedOut(main)
        // "User is not trainer or client of trainer": trainer 11 is not this client's.
        storeSession(1, trainer = 11)
        assertLoggedOut(launch(MainActivity::class.java))
        // "Client not found for trainer": the trainer no longer has this client.
        synchronized(server) { server.user(10)!!.getAsJsonArray("clients").remove(JsonPrimitive(1)) }
        storeSession(10, viewing = 1)
        main = launch(MainActivity::class.java)
        assertLoggedOut(main)
    }

    @Test
    fun trainerSearchesPicksAClientAndSeesTheirDashboard() {
        storeSession(10)
        val trainer = launch(TrainerDashboardActivity::class.java)
        // The button opens client selection in a dialog, which is read through its window's decor
        // view.
        trainer.findViewById<Button>(R.id.trainer_clients).performClick()
        waitFor { ShadowDialog.getLatestDialog() != null }
        val select = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { select.names(R.id.clients_list_view) == listOf("Casey Client", "Sam Stone") }
        val toolbar = select.findViewById<Toolbar>(R.id.toolbar)
        // The search item is expanded first, so its SearchView exists and can take a query.
        toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        (toolbar.menu.findItem(R.id.action_search).actionView as SearchView).setQuery("sam", false)
        waitFor { select.names(R.id.resultsList) == listOf("Sam Stone") }
        // single fails unless exactly one result row is shown.
        select.rows(R.id.resultsList).single().performClick()
        // Picking a client stores it as the viewed client before any navigation happens.
        assertEquals(2, UserPreferences().trainerViewingAsClient?.id)
        // The trainer dashboard restarts routing through InitialActivity, which opens MainActivity
        // for the picked client and finishes the trainer screen.
        val main = next(next(trainer, InitialActivity::class.java), MainActivity::class.java)
        assertTrue(trainer.isFinishing)
        waitFor { main.titles() == listOf("Mobility") }
    }

    @Test
    fun fromAClientsDashboardATrainerSwitchesClientAndExits() {
        storeSession(10, viewing = 2)
        val sam = launch(MainActivity::class.java)
        waitFor { sam.titles() == listOf("Mobility") }
        sam.menu(R.id.action_client_select)
        // The picker is a fragment tagged "clientSelect" in the dashboard's own fragment manager.
        // The test waits until both clients are listed.
        waitFor { (sam.supportFragmentManager.findFragmentByTag("clientSelect") as? ClientSelectFragment)?.view?.names(R.id.clients_list_view)?.size == 2 }
        val select = sam.supportFragmentManager.findFragmentByTag("clientSelect")!!.requireView()
        select.rows(R.id.clients_list_view).first { it.text(R.id.client_name) == "Casey Client" }.performClick()
        val casey = next(next(sam, InitialActivity::class.java), MainActivity::class.java)
        waitFor { casey.titles().size == 3 }
        // Exiting client view routes back to the trainer dashboard and clears the viewed client.
        casey.menu(R.id.action_trainer_exit)
        next(next(casey, InitialActivity::class.java), TrainerDashboardActivity::class.java)
        assertNull(UserPreferences().trainerViewingAsClient)
    }

    @Test
    fun aTrainerWithoutClientsLeavesTheEmptyClientPickerByHome() {
        // JsonObject.add replaces the trainer's clients array with an empty one.
        synchronized(server) { server.user(10)!!.add("clients", JsonArray()) }
        storeSession(10)
        val trainer = launch(TrainerDashboardActivity::class.java)
        trainer.findViewById<Button>(R.id.trainer_clients).performClick()
        // Searches the child fragments of each top-level fragment. singleOrNull returns null when
        // there is no picker or more than one.
        val picker = { trainer.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ClientSelectFragment>().singleOrNull() }
        // Waits until the view model has loaded an empty list, not merely until the fragment
        // exists.
        waitFor { picker()?.viewModel?.getListItems()?.value == listOf<User>() }
        // The home action dismisses the picker without choosing anyone, so no viewed client is
        // stored.
        shadowOf(trainer).clickMenuItem(android.R.id.home)
        waitFor { picker() == null }
        assertNull(UserPreferences().trainerViewingAsClient)
    }
}
