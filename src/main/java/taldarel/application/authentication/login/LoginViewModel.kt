/*
 * Each API call goes through enqueue, which turns Retrofit's two callbacks into one Result for the
 * caller. The select and complete methods make no calls; they only forward to the navigation
 * lambdas given at construction.
 */
package taldarel.application.authentication.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taldarel.model.LoginResponse
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI

/**
 * The log in calls. A refused call fails with the HTTP status code as its message ("403" is a
 * lapsed subscription), which LoginFragment reads.
 */
class LoginViewModel(
    application: Application,
    private val didSelectForgotPassword: () -> Unit,
    private val didSelectTrainer: (List<Trainer>) -> Unit,
    private val didCompleteLogin: () -> Unit
) : AndroidViewModel(application) {

    /**
     * One API instance serves every call this view model makes.
     */
    private val api: PtdAPI = NetworkProvider.ptdApi()

    fun attemptLogin(username: String, password: String, bundle: String, complete: (Result<LoginResponse?>) -> Unit) {
        enqueue(api.login(username, password, bundle), complete)
    }

    fun getUserProfile(complete: (Result<User?>) -> Unit) {
        enqueue(api.getUserProfile(), complete)
    }

    fun getTrainers(complete: (Result<List<Trainer>?>) -> Unit) {
        enqueue(api.getTrainers(), complete)
    }

    /**
     * Yields the raw response body; ForgotPasswordFragment only checks whether the result
     * succeeded.
     */
    fun resetPassword(email: String, complete: (Result<ResponseBody?>) -> Unit) {
        enqueue(api.forgotPassword(email), complete)
    }

    fun selectForgotPassword() {
        didSelectForgotPassword()
    }

    fun selectTrainer(trainers: List<Trainer>) {
        didSelectTrainer(trainers)
    }

    fun loginComplete() {
        didCompleteLogin()
    }

    /**
     * A 2xx response succeeds even without a body, so the caller can get a success that holds
     * null. Any other status fails with only the code as the message, so a 401 gives "401". A
     * transport error passes its Throwable through unchanged. Retrofit calls exactly one of the
     * two callbacks, so complete runs once per call.
     */
    private fun <T> enqueue(call: Call<T>, complete: (Result<T?>) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    complete(Result.success(response.body()))
                } else {
                    complete(Result.failure(Exception(response.code().toString())))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                complete(Result.failure(t))
            }
        })
    }
}
