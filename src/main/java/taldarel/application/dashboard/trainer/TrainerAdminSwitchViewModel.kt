/*
 * Asks the API for a token and, when the response has a body, opens its url with the token added
 * as a query parameter in an external viewer. complete runs on every outcome, so a caller can end
 * its waiting state.
 */
package taldarel.application.dashboard.trainer

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taldarel.model.AdminToken
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

/**
 * Opens the trainer's web admin in the browser, signed in with a one-time token.
 */
class TrainerAdminSwitchViewModel(application: Application) : AndroidViewModel(application) {

    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun fetchAdminToken(complete: () -> Unit) {
        api.getAdminToken().enqueue(object : Callback<AdminToken> {
            override fun onResponse(call: Call<AdminToken>, response: Response<AdminToken>) {
                // A refused status has no body, so nothing opens, but complete is still called.
                response.body()?.let { admin ->
                    val uri = Uri.parse(admin.url).buildUpon().appendQueryParameter("token", admin.token).build()
                    // The activity is started from the application context, which requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    getApplication<Application>().startActivity(
                        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                complete()
            }

            override fun onFailure(call: Call<AdminToken>, t: Throwable) {
                complete()
            }
        })
    }
}
