/*
 * Runs the login flow through AuthenticationCoordinator. When the coordinator reports completion
 * through its loginComplete callback, this screen settles the camera permission, then opens the
 * main screen and registers for push notifications. EasyPermissions drives the permission request:
 * the system result is forwarded to it, and it calls back onPermissionsGranted or
 * onPermissionsDenied. A permanent denial leads to a dialog that either opens the app settings,
 * with the check run again on return through onActivityResult, or continues without the camera.
 * Push registration runs on an AsyncTask that gets a device token from Pushy, sends it to the
 * backend and starts listening once the server accepts it.
 */
package taldarel.application.authentication

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.taldarel.ptd.R
import me.pushy.sdk.Pushy
import okhttp3.ResponseBody
import taldarel.InitialActivity
import taldarel.coordinators.AuthenticationCoordinator
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthenticationActivity: AppCompatActivity() , EasyPermissions.PermissionCallbacks {

    companion object {
        /**
         * Used by the permission request and by the settings screen launch, so onActivityResult
         * and both EasyPermissions callbacks recognize the same flow.
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 301
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthenticationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        // This replaces any callback set before, and it is assigned before start so that it is in
        // place whenever the coordinator finishes login.
        AuthenticationCoordinator.loginComplete = {
            Log.i("PTD","AUTH COMPLETE!!!!")
            checkAndRequestCameraPermission()
        }
        AuthenticationCoordinator.start(this)
    }

    private fun checkAndRequestCameraPermission() {
        // Every answer here leads either to proceedToMainApp or, through the settings screen, back
        // into this check.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Permission already granted, proceed to main app
            proceedToMainApp()
        } else {
            // Request camera permission
            EasyPermissions.requestPermissions(
                this,
                "Camera access is required to capture photos and videos for your fitness tracking progress.",
                CAMERA_PERMISSION_REQUEST_CODE,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun proceedToMainApp() {
        startActivity(InitialActivity.newIntent(this))
        // Push registration is started only from here, after the camera question is settled.
        pushRegister()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            proceedToMainApp()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // permissionPermanentlyDenied is true when the user chose not to be asked again, so a
            // new request would show no prompt and only the settings screen can grant the
            // permission.
            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                // User selected "Never ask again", show settings dialog
                showCameraPermissionSettingsDialog()
            } else {
                // User denied permission, but didn't select "Never ask again"
                Toast.makeText(this, "Camera permission is recommended for the full experience", Toast.LENGTH_LONG).show()
                // A plain denial does not block the user, who continues after the notice.
                proceedToMainApp()
            }
        }
    }

    /**
     * The dialog cannot be dismissed, so the user must pick a button. This means the flow either
     * opens the app's settings, checking the permission again on return, or continues, and never
     * stops silently.
     */
    private fun showCameraPermissionSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle("Camera Permission Required")
            .setMessage("Camera access is needed to capture progress photos and videos. Please enable it in Settings.")
            .setPositiveButton("Go to Settings") { _, _ ->
                startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)),
                    CAMERA_PERMISSION_REQUEST_CODE)
            }
            .setNegativeButton("Continue Without Camera") { _, _ ->
                proceedToMainApp()
            }
            .setCancelable(false)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the app's settings
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) checkAndRequestCameraPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward the result so EasyPermissions can dispatch the callbacks
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The activity is held for the task's lifetime because the Pushy calls take it as their
     * Context.
     */
    class RegisterForPushNotificationsAsync(var activity: AuthenticationActivity) : AsyncTask<Void?, Void?, Any>() {
        private val api: PtdAPI = NetworkProvider.ptdApi()

        /**
         * Pushy.register is called off the main thread here. The backend call is queued with
         * enqueue, so its callback arrives later, and the token is returned without waiting for
         * it.
         */
        override fun doInBackground(vararg params: Void?): Any {
            return try {
                // Assign a unique token to this device
                val deviceToken = Pushy.register(activity)

                // Send the token to the backend server
                val response = api.registerNotificationToken("android", deviceToken)
                response.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        // Listening starts only when the backend accepts the token. A
                        // non-successful response or a failed call leaves it off.
                        if (response.isSuccessful) {
                            // Start listening for notifications
                            Pushy.listen(activity)
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    }
                })

                // Return the token
                deviceToken
            } catch (exc: Exception) {
                // The exception is returned rather than thrown, so onPostExecute gets either the
                // token or the exception.
                exc
            }
        }

        override fun onPostExecute(result: Any) {
            if (result is Exception) {
                // Error while registering or contacting the server
                result.message.toString()
            } else {
                val deviceToken = "Pushy device token 2: $result\n\n(copy from logcat)"
            }
        }
    }

    // Registers this device for push notifications
    private fun pushRegister() {
        // Execute the AsyncTask
        RegisterForPushNotificationsAsync(this).execute()
        // The task above runs in the background, so this check does not wait for it to finish.
        if (!Pushy.isRegistered(this)) {
            Log.d("PTD", "Pushy: register new device")
        }
        else {
            Log.d("PTD", "Pushy: already registered")
        }

    }
}
