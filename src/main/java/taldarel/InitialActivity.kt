/*
 * Routes the app at launch to the screen matching the stored session. In onCreate it starts the
 * Pushy push listener and checks storage write permission. If permission is already granted, it
 * routes at once. Otherwise it requests storage or media read permissions with request code 0 and
 * routes from onRequestPermissionsResult. Routing reads the saved user, user type and JWT token: a
 * trainer not viewing as a client goes to the trainer dashboard, a trainer viewing as a client
 * goes to the main screen without animation, and any other signed-in user goes to the main screen.
 * Without a stored user or token, it opens authentication.
 */
package taldarel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import me.pushy.sdk.Pushy
import taldarel.application.authentication.AuthenticationActivity
import taldarel.application.dashboard.trainer.TrainerDashboardActivity
import taldarel.application.main.MainActivity
import taldarel.model.UserType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

class InitialActivity : AppCompatActivity() {

    /**
     * Read by loadActivity for the current user, the user type and whether a trainer is viewing as
     * a client.
     */
    private val user = UserPreferences()
    /**
     * A null token counts as signed out, even if a user is stored.
     */
    private val jwt = JWTToken(App.appContext)
    private var retryPushConnection: Boolean = true;

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, InitialActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, so layouts must handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Start the Pushy notification listener
        Log.d("PTD", "Pushy: setAppId")
        Pushy.setAppId("YOUR_PUSHY_APP_ID", this)
        // Called after setAppId so that the listener starts with the id just set.
        Pushy.listen(this)

        /* --- The JWT and UserType are stored. If these are available,
           the user is already authenticated and should go to the main page on relaunch  ---*/

        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // When permission is already granted, there is no prompt and routing happens during
            // onCreate.
            loadActivity()
        }
        else {
            // From API 33 the three media read permissions take the place of
            // READ_EXTERNAL_STORAGE. Both branches use request code 0, which
            // onRequestPermissionsResult checks for.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 0)
            }
            else {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                ActivityCompat.requestPermissions(this, permissions, 0)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppResume() {
        Log.e("lifecycle event", "ON_RESUME")
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the code 0 request from onCreate is handled; other codes fall through to super
        // alone.
        if (requestCode == 0) {
            // Any one permission granted is enough: from API 33 write access is never granted and
            // the user may allow some media kinds only. If all are denied or the result is empty,
            // nothing is launched and this screen stays up.
            if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                loadActivity()
            }
        }
    }

    private fun loadActivity() {
        // Both a stored user and a token are needed; if either is missing, the user goes to
        // authentication.
        if (user.getCurrentUser() != null && jwt.token !== null) {
            // A trainer with no client selected sees their own dashboard.
            if (user.getUserType() == UserType.trainer && user.trainerViewingAsClient == null) {
                startActivity(TrainerDashboardActivity.newIntent(this))
            }
            else if (user.getUserType() == UserType.trainer) {
                val intent = MainActivity.newIntent(this)
                // Together with FLAG_ACTIVITY_NO_ANIMATION, this opens the client view with no
                // transition. For example, a trainer with trainerViewingAsClient set lands on
                // MainActivity without animation.
                overridePendingTransition(0, 0)
                intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                startActivity(intent)
            }
            else {
                startActivity(MainActivity.newIntent(this))
            }
        }
        else {
            startActivity(AuthenticationActivity.newIntent(this))
        }
    }

}
