package taldarel.networking

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import taldarel.model.AdminToken
import taldarel.model.LoginResponse
import taldarel.model.Trainer
import taldarel.model.User

interface PtdAPI {

    @FormUrlEncoded
    @POST("auth/login")
    fun login(@Field("username") username: String,
              @Field("password") password: String,
              @Field("bundle") bundle: String): Call<LoginResponse>

    @FormUrlEncoded
    @POST("auth/forgot-password")
    fun forgotPassword(@Field("email") email: String): Call<ResponseBody>

    @GET("user/profile")
    fun getUserProfile(): Call<User>

    @GET("user/trainers")
    fun getTrainers(): Call<List<Trainer>>

    @FormUrlEncoded
    @POST("user/notification-token")
    fun registerNotificationToken(@Field("platform") platform: String,
                                  @Field("token") token: String): Call<ResponseBody>

    @GET("trainer/admin-token")
    fun getAdminToken(): Call<AdminToken>
}
