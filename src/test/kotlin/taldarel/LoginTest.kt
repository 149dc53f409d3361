/*
 * Drives the launch and sign-in flows under Robolectric against the shared in-process stub server,
 * following each screen change by reading the next started intent and building that activity from
 * it. Every login test goes through launch, which grants the storage request of InitialActivity,
 * then fills in and submits the login form. Because network replies arrive on background threads
 * and are posted to the main looper, each step that needs a reply runs waitFor before it asserts.
 * The stored-session tests skip the form: they write the JWT token and UserPreferences first, so
 * that InitialActivity routes straight past login.
 */
package taldarel

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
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
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.taldarel.ptd.R
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity
import taldarel.model.User
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * Each test builds activities from a fresh application, whose onCreate resets the stub server's
 * seeded data. The accounts used here come from that seed: user 1 with trainer 10, user 10 as a
 * trainer, and a client with two trainers.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = TestApp.server
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Takes the next intent recorded by the shadow, which also removes it from the queue. It
     * checks that the intent targets the expected class, then builds that activity from the same
     * intent and runs it through create, start and resume. If nothing was started, reading the
     * intent's component throws, so the test fails here.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** InitialActivity as at launch: it asks for storage access and is granted it. */
    private fun launch(): InitialActivity {
        val initial = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        val request = shadowOf(initial).lastRequestedPermission
        // The shadow application must hold the permissions too, so that later permission checks
        // agree with the result delivered on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        initial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        return initial
    }

    /**
     * Only types the details and taps login; it returns before any reply, so callers wait for
     * whatever they expect next.
     */
    private fun logIn(email: String, password: String): AuthenticationActivity {
        val auth = next(launch(), AuthenticationActivity::class.java)
        auth.findViewById<EditText>(R.id.username).setText(email)
        auth.findViewById<EditText>(R.id.password).setText(password)
        auth.findViewById<Button>(R.id.login).performClick()
        return auth
    }

    /**
     * The camera request only comes after the login reply, so it has to be awaited. single() fails
     * the test if anything besides the camera is requested with it.
     */
    private fun grantCamera(auth: AuthenticationActivity) {
        waitFor { shadowOf(auth).lastRequestedPermission != null }
        val request = shadowOf(auth).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(auth.application).grantPermissions(Manifest.permission.CAMERA)
        auth.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Reads the message text of the most recently shown dialog. It is null when no dialog has been
     * shown, or when that dialog has no standard message view.
     */
    private fun errorMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    @Test
    fun withoutStoredSessionTheLoginScreenShows() {
        val auth = next(launch(), AuthenticationActivity::class.java)
        assertTrue(auth.findViewById<Button>(R.id.login).isShown)
    }

    /**
     * Ids 1 and 10 are the seeded client and that client's only trainer. Camera consent leads back
     * to InitialActivity, which now has a session and opens MainActivity.
     */
    @Test
    fun clientLogsInGrantsPermissionsAndReachesMain() {
        val auth = logIn("casey@example.com", "casey-pass")
        grantCamera(auth)
        next(next(auth, InitialActivity::class.java), MainActivity::class.java)
        assertEquals(1, UserPreferences().currentUser?.id)
        assertEquals(10, UserPreferences().selectedTrainer?.id)
        // Push registration finishes after MainActivity opens. The token kept for user 1 must also
        // be among the devices that the push stub has registered.
        waitFor { server.pushTokens[1] != null }
        assertTrue(server.pushTokens[1] in server.pushDevices)
    }

    @Test
    fun withAudioAccessDeniedTheLoginScreenStillShows() {
        val initial = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        val request = shadowOf(initial).lastRequestedPermission
        // From Android 13 write access is never granted; this user denies audio too.
        val denied = listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Every permission the activity asked for gets an answer: the listed ones are denied and
        // all others granted, in the same order as the request.
        initial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map { if (it in denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED }.toIntArray())
        // Passing only proves that the login screen is still started when some permissions are
        // refused.
        next(initial, AuthenticationActivity::class.java)
    }

    @Test
    fun cameraDeniedForGoodOpensTheAppSettingsAndLoginGoesOnOnReturn() {
        val auth = logIn("casey@example.com", "casey-pass")
        waitFor { shadowOf(auth).lastRequestedPermission != null }
        val request = shadowOf(auth).lastRequestedPermission
        // A denial here makes the app show a dialog. Its positive button is expected to lead to
        // the app's settings page.
        auth.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // One looper round, so that the settings intent started from the dialog click has been
        // recorded.
        waitFor { true }
        val settings = shadowOf(auth).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(auth.packageName, settings.data?.schemeSpecificPart)
        // Allowed there: back in the app, the login goes on.
        shadowOf(auth.application).grantPermissions(Manifest.permission.CAMERA)
        // The settings screen gives no result of its own, so the return comes as RESULT_CANCELED.
        // Login must carry on because the permission is now granted.
        shadowOf(auth).receiveResult(settings, Activity.RESULT_CANCELED, null)
        next(auth, InitialActivity::class.java)
    }

    @Test
    fun aFailedProfileRequestEndsTheSpinnerAndSaysSo() {
        // The server answers casey's profile in a form the app can't read.
        synchronized(server) { server.user(1)!!.add("has", JsonArray()) }
        val auth = logIn("casey@example.com", "casey-pass")
        waitFor { errorMessage() != null }
        assertEquals(ErrorType.Loading.message, errorMessage())
        assertFalse(auth.findViewById<View>(R.id.loading).isShown)
    }

    @Test
    fun aFailedTrainersRequestEndsTheSpinnerAndSaysSo() {
        val auth = logIn("taylor@example.com", "taylor-pass")
        // The trainer's account is removed while onboarding shows.
        waitFor { auth.supportFragmentManager.findFragmentByTag("onboaring") != null }
        // The server answers requests on other threads, so its data is changed under its lock.
        synchronized(server) { server.data.getAsJsonArray("users").remove(server.user(10)) }
        (auth.supportFragmentManager.findFragmentByTag("onboaring") as DialogFragment).dismiss()
        waitFor { errorMessage() != null }
        assertEquals(ErrorType.Loading.message, errorMessage())
        assertFalse(auth.findViewById<View>(R.id.loading).isShown)
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndStays() {
        val auth = logIn("casey@example.com", "nope")
        waitFor { errorMessage() != null }
        assertEquals(ErrorType.Login.message, errorMessage())
        // The password field is expected to be cleared after a failed login.
        assertEquals("", auth.findViewById<EditText>(R.id.password).text.toString())
        // Drains every queued start and checks that none of them went to InitialActivity, then
        // confirms that no token was stored.
        assertTrue(generateSequence { shadowOf(auth).nextStartedActivity }.none { it.component?.className == InitialActivity::class.java.name })
        assertNull(JWTToken(auth).token)
    }

    @Test
    fun lapsedSubscriptionShowsTheSubscriptionError() {
        logIn("lapsed@example.com", "lapsed-pass")
        waitFor { errorMessage() != null }
        assertEquals(ErrorType.InvalidSubscription.message, errorMessage())
    }

    @Test
    fun clientWithTwoTrainersPicksOne() {
        val auth = logIn("sam@example.com", "sam-pass")
        // The list is only laid out once the trainers reply has been shown, so the wait polls
        // until it holds both entries.
        waitFor { auth.findViewById<ListView>(R.id.trainer_list)?.count == 2 }
        val list = auth.findViewById<ListView>(R.id.trainer_list)
        // Clicks the second row, which must select trainer 11 before the camera step.
        list.performItemClick(list, 1, 1)
        assertEquals(11, UserPreferences().selectedTrainer?.id)
        grantCamera(auth)
        next(auth, InitialActivity::class.java)
    }

    @Test
    fun trainerLogsInThroughOnboarding() {
        val auth = logIn("taylor@example.com", "taylor-pass")
        waitFor { auth.supportFragmentManager.findFragmentByTag("onboaring") != null }
        (auth.supportFragmentManager.findFragmentByTag("onboaring") as DialogFragment).dismiss()
        grantCamera(auth)
        assertEquals(10, UserPreferences().selectedTrainer?.id)
        next(auth, InitialActivity::class.java)
    }

    /**
     * Writes a session as a finished login would: a server-signed token for the user and that
     * user's public profile. When viewing is given, it also sets the trainer-viewing-as-client
     * profile.
     */
    private fun storeSession(id: Int, viewing: Int? = null) {
        val app = RuntimeEnvironment.getApplication()
        JWTToken(app).token = server.token(server.user(id)!!)
        val prefs = UserPreferences()
        prefs.currentUser = Gson().fromJson(server.publicUser(server.user(id)!!), User::class.java)
        viewing?.let { prefs.trainerViewingAsClient = Gson().fromJson(server.publicUser(server.user(it)!!), User::class.java) }
    }

    @Test
    fun storedTrainerSessionOpensTheDashboardAndTheAdminSwitchFetchesItsToken() {
        storeSession(10)
        // With a stored trainer session and no viewing client, launch goes straight to the trainer
        // dashboard.
        val dashboard = next(launch(), TrainerDashboardActivity::class.java)
        dashboard.findViewById<Button>(R.id.trainer_admin).performClick()
        waitFor { dashboard.findViewById<Button>(R.id.open_admin) != null }
        dashboard.findViewById<Button>(R.id.open_admin).performClick()
        // The open action fetches an admin token from the server. The button is then shown again,
        // after the browser intent has been started.
        waitFor { server.adminTokens[10] != null && dashboard.findViewById<Button>(R.id.open_admin).isShown }
        val browser = shadowOf(dashboard.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The page must be opened with the same token that the server issued for trainer 10.
        assertEquals(server.adminTokens[10], browser.data?.getQueryParameter("token"))
    }

    @Test
    fun storedTrainerViewingAsClientOpensMain() {
        storeSession(10, viewing = 1)
        // With a viewing client stored, the same trainer session opens MainActivity instead of the
        // dashboard.
        next(launch(), MainActivity::class.java)
    }
}
