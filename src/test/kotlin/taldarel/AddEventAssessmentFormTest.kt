/*
 * Robolectric tests that drive MainActivity through the add-event screen, the form and assessment
 * web pages, checking views, local broadcasts and what reaches `server.data`. Each test starts
 * with signIn, which writes the token and the user and trainer preferences before the activity is
 * built, so that order must hold. shown, alert and ok wait for a fragment or dialog and then act
 * on it. pageSave and post imitate a page's script: the HTTP save it would make and the message it
 * would pass through the WebView's bridge.
 */
package taldarel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.taldarel.ptd.R
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.forms.detail.FormFragment
import taldarel.application.main.MainActivity
import taldarel.application.schedule.add.ScheduleAddEventFragment
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

@RunWith(RobolectricTestRunner::class)
class AddEventAssessmentFormTest {
    /**
     * The tests read `server.data` after acting, to check what the app actually sent.
     */
    private val server = TestApp.server

    /**
     * Set only by signIn; the recreate test goes through it rather than a saved activity because
     * `recreate()` replaces the MainActivity instance.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Casey (client 1 of trainer 10) signed in, on the main screen (the dashboard). */
    private fun signIn(): MainActivity {
        // Written before `buildActivity(...).setup()` so the activity already has a session when
        // it starts.
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
        // The current user is decoded from the server's own public JSON for user 1, so it matches
        // what the server would return.
        UserPreferences().currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
        UserPreferences().selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        // `setup()` takes the activity through create, start and resume before the test touches
        // any view.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        return controller.get()
    }

    /** Taps the tracking menu's item, on the Tracking tab. */
    private fun openFromTracking(main: MainActivity, item: String) {
        main.findViewById<View>(R.id.tab_tracking).performClick()
        // The menu list fills asynchronously; `?: 0` covers the list or its adapter not existing
        // yet.
        waitFor { (main.findViewById<RecyclerView>(R.id.tracking_menu_items_list)?.adapter?.itemCount ?: 0) > 0 }
        val list = main.findViewById<RecyclerView>(R.id.tracking_menu_items_list)
        // Only attached children are searched below, so scrolling to the last position first
        // brings the later rows into the layout.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // A lambda rather than a value, so each call rescans the children as the RecyclerView lays
        // them out.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tracking_menu_item_title).text == item } }
        waitFor { row() != null }
        row()!!.performClick()
    }

    private inline fun <reified T : Fragment> shown(main: MainActivity): T {
        // Waits for a fragment of type T whose view exists; `single()` then fails if none or more
        // than one T is in the manager, which also catches a duplicate after recreation.
        waitFor { main.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun alert(): AlertDialog {
        // The safe cast yields null while the latest dialog is a picker or another non-AppCompat
        // dialog, so this waits for an AppCompat alert that is showing.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /** Presses the dialog's OK (its listener runs from the main looper). */
    private fun ok(dialog: android.app.Dialog) {
        (dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            ?: (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
    }

    /**
     * Each add-event row is a ViewGroup whose second child is its EditText; fill uses rows 0, 1
     * and 2 for title, note and date.
     */
    private fun input(list: RecyclerView, row: Int) = (list.getChildAt(row) as ViewGroup).getChildAt(1) as EditText

    /** What a page's script does on Save: post the inputs with the token it was served for. */
    private fun pageSave(path: String, json: String): Response = OkHttpClient().newCall(Request.Builder().url(server.url + path)
        .header("Authorization", "Bearer ${JWTToken(RuntimeEnvironment.getApplication()).token}")
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute()

    /** The page's message, from the WebView's bridge thread. */
    private fun post(web: WebView, message: String) {
        // Fetches the object the screen registered under "androidApp"; its type is not visible
        // here, so postMessage is reached by reflection.
        val bridge = shadowOf(web).getJavascriptInterface("androidApp")
        // Called on a separate thread and joined, as a page's bridge call would arrive off the
        // main thread; the app has to hand the message back to the main looper itself.
        thread { bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message) }.join()
    }

    private fun loaded(web: WebView): Map<String, String> {
        // Robolectric does not report page loads, so onPageFinished is fired by hand to run
        // whatever the screen does after a load; the headers returned are those passed with the
        // last loadUrl.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        return shadowOf(web).lastAdditionalHttpHeaders
    }

    /** Fills in Physio, a note, and today at 9:30 through the pickers; returns the day. */
    private fun fill(list: RecyclerView): Calendar {
        // Row 0 is the title and row 1 the note; the date row is a picker, not typed text.
        input(list, 0).setText("Physio")
        input(list, 1).setText("Bring the knee brace")
        // Tapping the date row opens a DatePickerDialog; only after its OK does the
        // TimePickerDialog appear, so the two blocks below must run in this order.
        input(list, 2).performClick()
        val day = Calendar.getInstance()
        (ShadowDialog.getLatestDialog() as android.app.DatePickerDialog).apply {
            updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            ok(this)
        }
        (ShadowDialog.getLatestDialog() as android.app.TimePickerDialog).apply {
            updateTime(9, 30)
            ok(this)
        }
        // The returned day lets the caller build the expected date string: today's date at
        // 09:30:00.
        return day
    }

    private fun addEvent(main: MainActivity): ScheduleAddEventFragment {
        // `shown(main)` on the next line infers DashboardFragment and ScheduleAddEventFragment
        // from the declared types.
        shown<DashboardFragment>(main).requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_event, 0)
        return shown(main)
    }

    /**
     * Counts saved events by title, so an empty or single-element result shows whether exactly one
     * save reached the server.
     */
    private fun physio() = server.data.getAsJsonArray("schedule").map { it.asJsonObject }.filter { it.get("title").asString == "Physio" }

    @Test
    fun addedEventIsSavedBroadcastAndShownOnTheDashboard() {
        val main = signIn()
        val dashboard = shown<DashboardFragment>(main).requireView()
        val events = dashboard.findViewById<RecyclerView>(R.id.events_list)
        // Reads the titles of the rows currently attached, recomputed on each call.
        val titles = { (0 until events.childCount).map { events.getChildAt(it).findViewById<TextView>(R.id.event_title).text.toString() } }
        // Waits for the first load, so a later "Physio" in the list can only come from a refresh.
        waitFor { titles().isNotEmpty() }
        var broadcasts = 0
        // The counter goes up on each local "scheduleEventsUpdated" broadcast, so the test can
        // require exactly one.
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("scheduleEventsUpdated"))
        dashboard.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_event, 0)
        val screen = shown<ScheduleAddEventFragment>(main)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val save = { screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0) }
        // Three rows: title, note and date.
        waitFor { list.childCount == 3 }

        // Title and date are required: nothing is sent without them.
        save()
        // With nothing filled in, Save flags the title field; the note carries no error, so it is
        // optional.
        assertEquals("This field is required.", input(list, 0).error?.toString())
        assertNull(input(list, 1).error)
        // The failed validation sent nothing to the server.
        assertTrue(physio().isEmpty())

        val day = fill(list)
        save()
        // Both at once: one broadcast and the add-event fragment gone from the manager.
        waitFor { broadcasts == 1 && main.supportFragmentManager.fragments.none { it is ScheduleAddEventFragment } }
        val event = physio().single()
        // The stored date is the local day formatted as "yyyy-MM-dd" followed by the picked
        // 09:30:00.
        assertEquals(listOf("Physio", "Bring the knee brace", SimpleDateFormat("yyyy-MM-dd 09:30:00").format(day.time)),
            listOf("title", "note", "date").map { event.get(it).asString })
        waitFor { "Physio" in titles() }
    }

    @Test
    fun eventClosedWhileSavingIsStillSavedAndAnnounced() {
        val main = signIn()
        var broadcasts = 0
        LocalBroadcastManager.getInstance(main).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts++ }
        }, IntentFilter("scheduleEventsUpdated"))
        val screen = addEvent(main)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 3 }
        fill(list)
        val toolbar = screen.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        // Runs the pending removal now, so the fragment is gone before the save's answer comes.
        main.supportFragmentManager.executePendingTransactions() // closed before the answer comes
        // Even with the screen closed, the event is saved once and the broadcast is still sent.
        waitFor { broadcasts == 1 && physio().size == 1 }
    }

    @Test
    fun addEventAndFormScreensComeBackWhenTheActivityIsRecreated() {
        signIn()
        addEvent(controller.get())
        controller.recreate()
        // After recreation the restored add-event screen must exist exactly once in the new
        // activity and rebuild its three rows.
        val list = shown<ScheduleAddEventFragment>(controller.get()).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 3 }
        // dismiss() closes the add-event screen so the Tracking tab can be reached.
        shown<ScheduleAddEventFragment>(controller.get()).dismiss()

        openFromTracking(controller.get(), "Forms")
        // Picks the first form in the list.
        alert().listView.performItemClick(null, 0, 0)
        shown<FormFragment>(controller.get())
        controller.recreate()
        // The form's toolbar title survives recreation.
        assertEquals("Health questionnaire", shown<FormFragment>(controller.get()).requireView().findViewById<Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun assessmentPageLoadsWithTheTokenAndItsMessagesAct() {
        val main = signIn()
        openFromTracking(main, "Assessments")
        alert().listView.performItemClick(null, 0, 0)
        val view = shown<AssessmentFragment>(main).requireView()
        val web = view.findViewById<WebView>(R.id.assessment_webview)
        val dateSelect = view.findViewById<Button>(R.id.assessment_date_select)
        val save = view.findViewById<Button>(R.id.form_save)

        // The page is served to the app's token only.
        val headers = loaded(web)
        // The page was loaded with the app's token as a bearer Authorization header.
        assertEquals("Bearer ${JWTToken(main).token}", headers["Authorization"])
        val page = Request.Builder().url(shadowOf(web).lastLoadedUrl)
        // Replaying those headers fetches the page, which lists the test "Push-ups"; the same URL
        // without them gets 401.
        assertTrue(OkHttpClient().newCall(page.headers(okhttp3.Headers.headersOf(*headers.flatMap { listOf(it.key, it.value) }.toTypedArray())).build())
            .execute().body!!.string().contains("Push-ups"))
        assertEquals(401, OkHttpClient().newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().code)
        // On load the save bar is shown, and the date button shows the first sheet.
        assertTrue(view.findViewById<View>(R.id.save_container).isShown)
        assertEquals("4 Mar 2024", dateSelect.text)

        // Choosing another sheet asks the page for it.
        dateSelect.performClick()
        // Chooses the second entry and confirms: the page is told to switch to sheet 22 and the
        // button shows that sheet's date.
        alert().apply { listView.performItemClick(null, 1, 1); ok(this) }
        assertEquals("PTD.appAPI.changeRecordSheet(22)", shadowOf(web).lastEvaluatedJavascript)
        assertEquals("3 Jun 2024", dateSelect.text)

        // A save that fails reports no sheets: the list and the sheet on show stay.
        save.performClick()
        // A sheetSaved message with `saved` false and no sheets leaves the chosen sheet's label
        // unchanged and makes Save usable again.
        post(web, """{"event":"sheetSaved","saved":false}""")
        waitFor { save.isEnabled }
        assertEquals("3 Jun 2024", dateSelect.text)

        // Save: the page stores the sheet, then reports sheetSaved with the sheets.
        save.performClick()
        assertEquals("PTD.appAPI.saveRecordSheet()", shadowOf(web).lastEvaluatedJavascript)
        // Save stays disabled until the page answers with sheetSaved.
        assertFalse(save.isEnabled)
        // The real save the page would make for sheet 22; its body is forwarded as "sheets" along
        // with the success flag.
        val saved = pageSave("pages/assessments/1/sheets/22", """{"5":"15","6":"60"}""")
        post(web, """{"event":"sheetSaved","saved":${saved.isSuccessful},"sheets":${saved.body!!.string()}}""")
        waitFor { save.isEnabled }
        // After a successful sheetSaved carrying the sheets, the button shows the first sheet's
        // date again.
        assertEquals("4 Mar 2024", dateSelect.text)

        // OK without a tap keeps the sheet on show.
        dateSelect.performClick()
        // OK with nothing tapped still calls changeRecordSheet, for sheet 21, the one on show.
        ok(alert())
        assertEquals("PTD.appAPI.changeRecordSheet(21)", shadowOf(web).lastEvaluatedJavascript)

        // A test's video is recorded only when the message names the test and the sheet.
        post(web, """{"event":"recordVideo","testId":5}""")
        waitFor { true }
        assertNull(shadowOf(main).nextStartedActivity)
        post(web, """{"event":"recordVideo","testId":5,"sheetId":21}""")
        waitFor { true }
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(main).nextStartedActivity.action)

        // The toolbar's Attachments lists them; one opens.
        view.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_attachments, 0)
        // The first attachment opens as an activity whose data is the file's URL.
        alert().listView.performItemClick(null, 0, 0)
        assertEquals("http://127.0.0.1/files/how-to-test.pdf", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun formSavePopsBackAndAnyOtherAnswerShowsTheFormError() {
        val main = signIn()
        openFromTracking(main, "Forms")
        alert().listView.performItemClick(null, 0, 0)
        val form = shown<FormFragment>(main)
        val web = form.requireView().findViewById<WebView>(R.id.form_webview)
        val save = form.requireView().findViewById<Button>(R.id.form_save)
        assertEquals("Bearer ${JWTToken(main).token}", loaded(web)["Authorization"])
        save.performClick()
        assertEquals("PTD.appAPI.saveForm()", shadowOf(web).lastEvaluatedJavascript)

        // Refused by the server (an answer missing), or a message that is no formSaved.
        val refused = pageSave("pages/forms/1", """{"Injuries":"None","Medication":""}""")
        // A formSaved reporting failure and an unrelated event both end the same way: the form
        // error dialog is shown and Save is enabled again.
        for (message in listOf("""{"event":"formSaved","saved":${refused.isSuccessful}}""", """{"event":"sheetSaved","saved":true}""")) {
            post(web, message)
            waitFor { alert().findViewById<TextView>(android.R.id.message)?.text == ErrorType.FormError.message && save.isEnabled }
            // Dismissed so that the next loop pass waits for a fresh dialog, not this one.
            alert().dismiss()
        }

        val accepted = pageSave("pages/forms/1", """{"Injuries":"None","Medication":"None"}""")
        // A successful formSaved pops the form screen, and the server records the form as signed.
        post(web, """{"event":"formSaved","saved":${accepted.isSuccessful}}""")
        waitFor { main.supportFragmentManager.fragments.none { it is FormFragment } }
        assertTrue(server.data.getAsJsonArray("forms")[0].asJsonObject.get("signed").asBoolean)
    }

    @Test
    fun signedFormHasNoSave() {
        val main = signIn()
        openFromTracking(main, "Forms")
        // The second form in the list is already signed; after load its save bar is not shown.
        alert().listView.performItemClick(null, 1, 1)
        val view = shown<FormFragment>(main).requireView()
        loaded(view.findViewById(R.id.form_webview))
        assertFalse(view.findViewById<View>(R.id.save_container).isShown)
    }
}
