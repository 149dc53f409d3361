package taldarel.networking

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call and hands its outcome on as a Result: the body on a 2xx response, otherwise a
 * failure whose message is the HTTP status message (or the transport error).
 */
fun <T> Call<T>.enqueueResult(complete: (Result<T?>) -> Unit) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) complete(Result.success(response.body()))
            else complete(Result.failure(Exception(response.message())))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            complete(Result.failure(t))
        }
    })
}
