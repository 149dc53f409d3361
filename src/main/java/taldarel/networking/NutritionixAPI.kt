package taldarel.networking

import taldarel.model.FoodItemSearchResults
import taldarel.model.FoodItemSuggestions

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Two endpoints share each path: search/item is queried by upc or by nix_item_id, and
 * natural/nutrients takes the query in the URL for one call and as a form field for the other.
 * Only the barcode lookup suspends. The others return Call, which the caller must execute or
 * enqueue.
 */
interface NutritionixAPI {

    // FETCH FOOD DATA

    // Fetch barcode food item
    @GET("search/item")
    suspend fun getFoodItemBarcode(@Query("upc") code: String): FoodItemSuggestions

    // Fetch branded food item
    @GET("search/item")
    fun getFoodItemBranded(@Query("nix_item_id") item_id: String): Call<FoodItemSuggestions>

    // Fetch food item suggestions after search (Branded search)
    @GET("search/instant")
    fun getFoodItemSearch(@Query("query") query: String): Call<FoodItemSearchResults>

    // Fetch food item after selection from suggestions (Common search)
    @POST("natural/nutrients")
    fun getFoodItemCommon(@Query("query") query: String): Call<FoodItemSuggestions>

    // Fetch food item suggestions after search
    @FormUrlEncoded
    @POST("natural/nutrients")
    fun getFoodItemSuggestions(@Field("query") query: String): Call<FoodItemSuggestions>

}
