package taldarel

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Starts the app under Robolectric, its host here, against the servers its settings name (the
 * stub server started alone), and prints the screen it reaches. Not part of the test run:
 * mvn -q test -Dtest=StartApp -Dsurefire.redirect=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartApp {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        shadowOf(activity).lastRequestedPermission?.let { request ->
            // The user allows the storage access that the app asks for.
            shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        shadowOf(activity).nextStartedActivity?.let { activity = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get() }
        waitFor { true }
        println("Screen: ${activity.javaClass.simpleName}")
        print(activity.window.decorView)
    }

    private fun print(view: View) {
        if (!view.isShown) return
        when (view) {
            is EditText -> println("  [${view.hint}] ${view.text}")
            is TextView -> if (view.text.isNotEmpty()) println("  ${view.text}")
            is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }
}
