/*
 * Declares the Retrofit endpoints of the PTD server. Most methods return a Call that the caller
 * enqueues, while the suspend ones return the parsed body or the Response directly. Paths under
 * CLIENT_PATH take the trainer and client ids as path parts, and the form-encoded methods send
 * their arguments as form fields rather than as a JSON body. The calls that add or edit calorie
 * counter entries reply with the day's entries as a CalorieCounterUpdate.
 */
package taldarel.networking

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import taldarel.model.AdherenceChart
import taldarel.model.AdherenceChartPostResult
import taldarel.model.AdminToken
import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.CalorieCounterUpdate
import taldarel.model.CustomFoodItemResponse
import taldarel.model.Dashboard
import taldarel.model.Dish
import taldarel.model.FoodDiaryFeedback
import taldarel.model.FoodItemCustom
import taldarel.model.FoodItemCustomPayload
import taldarel.model.FoodItemSearchResults
import taldarel.model.Guides
import taldarel.model.Habit
import taldarel.model.HabitPostResult
import taldarel.model.LoginResponse
import taldarel.model.ProgressPhoto
import taldarel.model.ResultRecord
import taldarel.model.ResultTrackingSheet
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.model.Workout
import taldarel.model.WorkoutCheckinPayload
import taldarel.shared.helpers.PresignedUrlResponse

// A client's data, as seen by one of their trainers.
private const val CLIENT_PATH = "trainers/{trainer}/clients/{client}"

/**
 * Each method builds its request from its annotations alone; NetworkProvider parses replies with
 * Gson and adds the Bearer token.
 */
interface PtdAPI {

    /**
     * A form-encoded sign-in with username, password and bundle; LoginResponse.token may come back
     * null, so callers must check it.
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun login(@Field("username") username: String,
              @Field("password") password: String,
              @Field("bundle") bundle: String): Call<LoginResponse>

    /**
     * Posts only the email; the reply is returned raw as a ResponseBody and is not parsed.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    fun forgotPassword(@Field("email") email: String): Call<ResponseBody>

    /**
     * Takes no ids, so the user is identified only by the Authorization header that
     * NetworkProvider adds.
     */
    @GET("user/profile")
    fun getUserProfile(): Call<User>

    /**
     * The trainers of the signed-in user, found the same way through the header.
     */
    @GET("user/trainers")
    fun getTrainers(): Call<List<Trainer>>

    /**
     * Registers a push token under the given platform name, both sent as form fields.
     */
    @FormUrlEncoded
    @POST("user/notification-token")
    fun registerNotificationToken(@Field("platform") platform: String,
                                  @Field("token") token: String): Call<ResponseBody>

    /**
     * Returns an AdminToken, which pairs a token with a URL.
     */
    @GET("trainer/admin-token")
    fun getAdminToken(): Call<AdminToken>

    /**
     * A suspend call that returns the parsed PresignedUrlResponse directly; a non-2xx reply throws
     * instead of reaching a callback.
     */
    @FormUrlEncoded
    @POST("uploads/presigned-url")
    suspend fun uploadPresignedURL(@Field("file_name") fileName: String,
                                   @Field("type") type: String): PresignedUrlResponse

    /**
     * The reply body is parsed as a bare JSON integer.
     */
    @GET("messages/unread-count")
    fun getUnreadMessageCount(): Call<Int>

    /**
     * search is a query parameter, and Retrofit leaves it out of the URL when it is null.
     */
    @GET("trainer/clients")
    fun getClients(@Query("search") search: String?): Call<List<User>>

    /**
     * Sends the feedback text and rating as form fields.
     */
    @FormUrlEncoded
    @POST("app/feedback")
    fun sendAppFeedback(@Field("feedback") feedback: String, @Field("rating") rating: Int): Call<ResponseBody>

    /**
     * Sends rating and the positive flag as form fields.
     */
    @FormUrlEncoded
    @POST("app/rating")
    fun sendAppRating(@Field("rating") rating: Int, @Field("positive") positive: Boolean): Call<ResponseBody>

    /**
     * A POST with no body and no parameters.
     */
    @POST("app/rating-prompt")
    fun appRatingPromptShown(): Call<ResponseBody>

    // Dashboard and schedule

    @GET("$CLIENT_PATH/dashboard")
    fun getDashboard(@Path("trainer") trainer: Int, @Path("client") client: Int,
                     @Query("date") date: String): Call<Dashboard>

    /**
     * Adds an event for the client on date, with title and note as form fields.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/schedule")
    fun scheduleAddClientEvent(@Path("trainer") trainer: Int, @Path("client") client: Int,
                               @Field("date") date: String, @Field("title") title: String,
                               @Field("note") note: String): Call<ResponseBody>

    /**
     * Sends the new check-in value as a form field for the event id in the path.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/schedule/{event}/checkin")
    fun scheduleEventCheckin(@Path("trainer") trainer: Int, @Path("client") client: Int,
                             @Path("event") event: Int, @Field("checked_in_as") checkedInAs: String): Call<ResponseBody>

    /**
     * Sends only the new date; the event is named in the path.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/schedule/{event}/move")
    fun scheduleMoveClientEvent(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                @Path("event") event: Int, @Field("date") date: String): Call<ResponseBody>

    /**
     * A DELETE whose trainer, client and event ids are all path parts, with no body.
     */
    @DELETE("$CLIENT_PATH/schedule/{event}")
    fun scheduleDeleteClientEvent(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                  @Path("event") event: Int): Call<ResponseBody>

    // Workouts

    @GET("$CLIENT_PATH/workout")
    fun getWorkout(@Path("trainer") trainer: Int, @Path("client") client: Int,
                   @Query("program_id") programId: Int?, @Query("workout_id") workoutId: Int?,
                   @Query("event_id") eventId: Int?): Call<Workout>

    /**
     * The client's past results for one exercise.
     */
    @GET("$CLIENT_PATH/exercises/{exercise}/results")
    fun getExerciseResults(@Path("trainer") trainer: Int, @Path("client") client: Int,
                           @Path("exercise") exercise: Int): Call<List<ResultRecord>>

    /**
     * Posts the ResultRecord as a JSON body; Gson skips null fields by default, so an unset id or
     * sheet_id is left out.
     */
    @POST("$CLIENT_PATH/exercises/{exercise}/results")
    fun addExerciseResult(@Path("trainer") trainer: Int, @Path("client") client: Int,
                          @Path("exercise") exercise: Int, @Body record: ResultRecord): Call<ResponseBody>

    /**
     * Checks in a workout with a JSON payload.
     */
    @POST("$CLIENT_PATH/workout/checkin")
    fun workoutCheckin(@Path("trainer") trainer: Int, @Path("client") client: Int,
                       @Body payload: WorkoutCheckinPayload): Call<ResponseBody>

    // Guides and coaching

    @GET("$CLIENT_PATH/guides")
    fun getGuides(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<Guides>

    /**
     * Coaching items are returned as Attachments.
     */
    @GET("$CLIENT_PATH/coaching")
    fun getCoaching(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Attachment>>

    // Assessments and forms

    @GET("$CLIENT_PATH/assessments")
    fun getAssessments(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Assessment>>

    /**
     * Admin forms, each with its signed flag.
     */
    @GET("$CLIENT_PATH/forms")
    fun getForms(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<AdminForm>>

    // Tracking

    @GET("$CLIENT_PATH/adherence-chart")
    fun getAdherenceChart(@Path("trainer") trainer: Int, @Path("client") client: Int,
                          @Query("date") date: String): Call<List<AdherenceChart>>

    /**
     * Posts the whole chart as JSON and gets back a success flag.
     */
    @POST("$CLIENT_PATH/adherence-chart")
    fun updateAdherenceChart(@Path("trainer") trainer: Int, @Path("client") client: Int,
                             @Body chart: AdherenceChart): Call<AdherenceChartPostResult>

    /**
     * The client's habits, each carrying its scheduled events.
     */
    @GET("$CLIENT_PATH/habits")
    fun getHabits(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Habit>>

    /**
     * Here event is a String path part, whereas the schedule calls take an Int; state is sent as a
     * form field.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/habits/events/{event}/checkin")
    fun habitCheckIn(@Path("trainer") trainer: Int, @Path("client") client: Int,
                     @Path("event") event: String, @Field("state") state: String): Call<HabitPostResult>

    /**
     * The client's progress photos.
     */
    @GET("$CLIENT_PATH/progress-photos")
    fun getProgressPhotos(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<ProgressPhoto>>

    /**
     * A multipart upload: date and caption go in the query string and the photo is the only part.
     */
    @Multipart
    @POST("$CLIENT_PATH/progress-photos")
    fun uploadProgressPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                            @Query("date") date: String, @Query("caption") caption: String,
                            @Part photo: MultipartBody.Part): Call<ResponseBody>

    /**
     * Returns Call<Void>, so only the status matters and no body is read.
     */
    @DELETE("$CLIENT_PATH/progress-photos/{id}")
    fun deleteProgressPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                            @Path("id") id: Int): Call<Void>

    /**
     * The client's tracking sheets, with their columns.
     */
    @GET("$CLIENT_PATH/result-tracking")
    fun getResultTrackingSheets(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<ResultTrackingSheet>>

    /**
     * Adds a record to the sheet named in the path, with the ResultRecord as the JSON body.
     */
    @POST("$CLIENT_PATH/result-tracking/{sheet}/records")
    fun addResultRecord(@Path("trainer") trainer: Int, @Path("client") client: Int,
                        @Path("sheet") sheet: Int, @Body record: ResultRecord): Call<ResponseBody>

    /**
     * The food diary feedback for one date.
     */
    @GET("$CLIENT_PATH/food-diary/feedback")
    fun getFoodDiaryFeedback(@Path("trainer") trainer: Int, @Path("client") client: Int,
                             @Query("date") date: String): Call<FoodDiaryFeedback>

    /**
     * Saves the description for date, both as form fields.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/food-diary/feedback")
    fun saveFoodDiaryFeedback(@Path("trainer") trainer: Int, @Path("client") client: Int,
                              @Field("date") date: String, @Field("description") description: String): Call<ResponseBody>

    // Calorie counter: a day's entries (date is a serverDate), dishes, searches and custom foods

    @GET("$CLIENT_PATH/calorie-counter")
    fun getCalorieCounter(@Path("trainer") trainer: Int, @Path("client") client: Int,
                          @Query("date") date: String): Call<CalorieCounterUpdate>

    /**
     * Adds an entry without a photo from a MultipartBody the caller builds in full; the reply
     * carries the day's entries.
     */
    @POST("$CLIENT_PATH/calorie-counter")
    fun calorieCounterAddEntry(@Path("trainer") trainer: Int, @Path("client") client: Int,
                               @Query("date") date: String, @Body body: MultipartBody): Call<CalorieCounterUpdate>

    /**
     * The photo variant of the same path: name, description and food_items each go as their own
     * part beside the photo, and the parameter title fills the name part.
     */
    @Multipart
    @POST("$CLIENT_PATH/calorie-counter")
    fun calorieCounterAddEntryPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                    @Query("date") date: String, @Part("name") title: RequestBody,
                                    @Part("description") description: RequestBody,
                                    @Part("food_items") foodItems: RequestBody,
                                    @Part photo: MultipartBody.Part): Call<CalorieCounterUpdate>

    /**
     * Edits entry id from a caller-built body; the reply is a CalorieCounterUpdate, as when
     * adding.
     */
    @POST("$CLIENT_PATH/calorie-counter/{id}")
    fun calorieCounterEditEntry(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                @Path("id") id: Int, @Query("date") date: String,
                                @Body body: MultipartBody): Call<CalorieCounterUpdate>

    /**
     * The photo variant of the edit, with the same parts as calorieCounterAddEntryPhoto.
     */
    @Multipart
    @POST("$CLIENT_PATH/calorie-counter/{id}")
    fun calorieCounterEditEntryPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                     @Path("id") id: Int, @Query("date") date: String,
                                     @Part("name") title: RequestBody,
                                     @Part("description") description: RequestBody,
                                     @Part("food_items") foodItems: RequestBody,
                                     @Part photo: MultipartBody.Part): Call<CalorieCounterUpdate>

    /**
     * Deletes entry id under the calorie-counter path and returns the raw reply.
     */
    @DELETE("$CLIENT_PATH/calorie-counter/{id}")
    fun deleteFoodDiaryEntry(@Path("trainer") trainer: Int, @Path("client") client: Int,
                             @Path("id") id: Int): Call<ResponseBody>

    /**
     * Searches foods through the PTD server with query; this is a different service from the
     * NutritionixAPI in NetworkProvider.
     */
    @GET("$CLIENT_PATH/food-search")
    fun searchFoodItem(@Path("trainer") trainer: Int, @Path("client") client: Int,
                       @Query("query") query: String): Call<FoodItemSearchResults>

    /**
     * The client's saved dishes.
     */
    @GET("$CLIENT_PATH/dishes")
    fun getDishes(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<Dish>>

    /**
     * Adds a dish without a photo, from a MultipartBody the caller builds.
     */
    @POST("$CLIENT_PATH/dishes")
    fun dishesAddDish(@Path("trainer") trainer: Int, @Path("client") client: Int,
                      @Body body: MultipartBody): Call<ResponseBody>

    /**
     * Adds a dish with an image part; name, servings and dish_items are each their own part.
     */
    @Multipart
    @POST("$CLIENT_PATH/dishes")
    fun dishesAddDishPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                           @Part("name") name: RequestBody, @Part("servings") servings: RequestBody,
                           @Part("dish_items") dishItems: RequestBody,
                           @Part image: MultipartBody.Part): Call<ResponseBody>

    /**
     * Edits dish id from a caller-built MultipartBody.
     */
    @POST("$CLIENT_PATH/dishes/{id}")
    fun dishesEditDish(@Path("trainer") trainer: Int, @Path("client") client: Int,
                       @Path("id") id: Int, @Body body: MultipartBody): Call<ResponseBody>

    /**
     * Edits dish id and sends a new image, with the same parts as dishesAddDishPhoto.
     */
    @Multipart
    @POST("$CLIENT_PATH/dishes/{id}")
    fun dishesEditDishPhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                            @Path("id") id: Int, @Part("name") name: RequestBody,
                            @Part("servings") servings: RequestBody,
                            @Part("dish_items") dishItems: RequestBody,
                            @Part image: MultipartBody.Part): Call<ResponseBody>

    /**
     * Same path as the edit, but also sends remove_image as an Int in the query string.
     */
    @POST("$CLIENT_PATH/dishes/{id}")
    fun dishesEditDishRemovePhoto(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                  @Path("id") id: Int, @Query("remove_image") removeImage: Int,
                                  @Body body: MultipartBody): Call<ResponseBody>

    /**
     * Deletes dish id on the dishes path.
     */
    @DELETE("$CLIENT_PATH/dishes/{id}")
    fun calorieCounterDeleteDish(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                 @Path("id") id: Int): Call<ResponseBody>

    /**
     * The client's custom foods.
     */
    @GET("$CLIENT_PATH/custom-foods")
    fun getCustomFoodItems(@Path("trainer") trainer: Int, @Path("client") client: Int): Call<List<FoodItemCustom>>

    /**
     * A suspend lookup in which the barcode is a URL-encoded path segment; a non-2xx reply throws.
     */
    @GET("$CLIENT_PATH/custom-foods/barcode/{barcode}")
    suspend fun customFoodByBarcode(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                    @Path("barcode") barcode: String): FoodItemCustom

    /**
     * Returns the whole Response, so the caller reads the status and body itself and a non-2xx
     * reply does not throw.
     */
    @POST("$CLIENT_PATH/custom-foods")
    suspend fun addCustomFoodItem(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                  @Body payload: FoodItemCustomPayload): Response<CustomFoodItemResponse>

    /**
     * Uses PUT, where the dish and entry edits use POST; like adding, it returns the whole
     * Response.
     */
    @PUT("$CLIENT_PATH/custom-foods/{id}")
    suspend fun editCustomFoodItem(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                   @Path("id") id: Int, @Body payload: FoodItemCustomPayload): Response<CustomFoodItemResponse>

    /**
     * Deletes custom food id and returns the raw reply.
     */
    @DELETE("$CLIENT_PATH/custom-foods/{id}")
    fun deleteCustomFoodItem(@Path("trainer") trainer: Int, @Path("client") client: Int,
                             @Path("id") id: Int): Call<ResponseBody>

    /**
     * Sends key as the only form field and returns the raw reply.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/custom-foods/package-scan")
    fun customFoodPackageScan(@Path("trainer") trainer: Int, @Path("client") client: Int,
                              @Field("key") key: String): Call<ResponseBody>

    /**
     * Has the same shape as the package scan, on the nutrition-scan path.
     */
    @FormUrlEncoded
    @POST("$CLIENT_PATH/custom-foods/nutrition-scan")
    fun customFoodNutritionScan(@Path("trainer") trainer: Int, @Path("client") client: Int,
                                @Field("key") key: String): Call<ResponseBody>
}
