package taldarel.networking

import com.taldarel.ptd.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import taldarel.App
import taldarel.store.JWTToken

/**
 * Builds the Retrofit services once. Every PTD request carries the stored JWT as a Bearer token.
 */
object NetworkProvider {
    private var ptd: PtdAPI? = null
    private var nutritionix: NutritionixAPI? = null

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = JWTToken(App.appContext).token
                val request = chain.request().newBuilder()
                if (token != null) {
                    request.header("Authorization", "Bearer $token")
                }
                chain.proceed(request.build())
            }
            .build()
    }

    fun ptdApi(): PtdAPI {
        return ptd ?: retrofit(App.setting(R.string.ptd_api_url)).create(PtdAPI::class.java).also { ptd = it }
    }

    /**
     * The food database; its requests do not carry the PTD token.
     */
    fun nutritionixAPI(): NutritionixAPI {
        return nutritionix ?: retrofit(App.setting(R.string.nutritionix_api_url), OkHttpClient())
            .create(NutritionixAPI::class.java).also { nutritionix = it }
    }

    private fun retrofit(url: String, client: OkHttpClient = this.client): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
