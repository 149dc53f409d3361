/*
 * Runs a multi-step flow for creating and editing custom food items. It holds the product and
 * nutrition form fields as LiveData, checks them through MediatorLiveData, formats them for a
 * confirmation step and builds a FoodItemCustomPayload from them. A scan goes through
 * processImage: it stores the image, connects to Ably, starts a 60-second timeout, uploads the
 * image on the IO dispatcher, then asks the API for a package or nutrition scan. Once the API
 * accepts the request, a completion handler is put on Ably's event callback; a failure clears the
 * processing flag, calls unsuccessfulImageRead and cancels the timeout. The trainer's and client's
 * custom items are also loaded, saved and deleted through the API.
 */
package taldarel.application.tracking.calorieCounter.custom

import android.app.Application
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import taldarel.application.messages.chat.AblyManager
import taldarel.model.FoodItem
import taldarel.model.FoodItemCustom
import taldarel.model.FoodItemCustomPayload
import taldarel.networking.NetworkProvider
import taldarel.shared.helpers.FileUploader
import taldarel.shared.helpers.ImageUtils
import taldarel.store.UserPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen changes come in as lambdas held in var properties, so the owner can swap them after the
 * view model is built.
 */
class CustomFoodViewModel(
    application: Application,
    var displayProductInstructions: () -> Unit,
    var displayNutritionInstructions: () -> Unit,
    var displayProductForm: () -> Unit,
    var displayNutritionForm: () -> Unit,
    var displayProductConfirm: () -> Unit,
    var  editProductForm: () -> Unit,
    var editNutritionForm: () -> Unit,
    var addCustomFoodItem: () -> Unit,
    var editCustomFoodItem: (FoodItem) -> Unit,
    var displayBarcodeScanner: () -> Unit,
) : AndroidViewModel(application) {

    /**
     * The enqueued calls below set LiveData.value straight from their callbacks, which works
     * because Retrofit on Android delivers callbacks on the main thread.
     */
    internal val api = NetworkProvider.ptdApi()
    private val prefs = UserPreferences()
    /**
     * One Ably connection serves every scan from this view model; connectToAbly reassigns its
     * callbacks each time, and the timeout and cancelImageProcessing disconnect it.
     */
    private val ably = AblyManager()
    /**
     * An alias of viewModelScope, so launched work is cancelled when the view model is cleared and
     * runs on the main dispatcher unless told otherwise.
     */
    internal val coroutineScope = viewModelScope
    /**
     * Both hold View visibility constants rather than booleans; init sets them to GONE.
     */
    var loading = MutableLiveData<Int>()
    var saving = MutableLiveData<Int>()

    //Scanner
    var isProcessingImage = MutableLiveData<Boolean>()
    /**
     * These hooks default to no-ops, so calling one before the screen assigns it does nothing.
     */
    var foodNotFound: () -> Unit = {}
    var unsuccessfulImageRead: () -> Unit = {}
    var displayLoadingError: () -> Unit = {}
    var displaySavingError: () -> Unit = {}
    var onFoodItemCreated: (FoodItem) -> Unit = {}
    var onCreationDestination = OnCreateDestination.Meal
    /**
     * At most one timeout job is pending, because startProcessingTimeout cancels the old one
     * first; 60_000 ms is 60 seconds.
     */
    private var processingTimeoutJob: Job? = null
    private val processingTimeout = 60_000L
    /**
     * Set only after a front image upload returns a key, cleared by setFoodItem, and sent as
     * front_package_object_key.
     */
    internal var frontImageKey: String? = null
    /**
     * Reset to false just before each scan request is sent.
     */
    internal var hasNavigated = false
    var showProcessingTimeoutAlert: () -> Unit = {}
    enum class OnCreateDestination {
        Meal,
        Dish,
        Custom
    }

    // Load items
    private val _foodItems = MutableLiveData<List<FoodItem>>()
    /**
     * Read-only view of _foodItems; fetchCustomItems fills it.
     */
    val items: LiveData<List<FoodItem>> = _foodItems
    fun setFoodItems(items: List<FoodItem>) {
        _foodItems.value = items
    }

    // Product form
    val barcode = MutableLiveData<String>()
    /**
     * Changing the barcode reruns product form validation through isProductFormValid.
     */
    fun setBarcode(code: String) {
        barcode.value = code
    }
    fun clearBarcode() {
        // Sets an empty string rather than null; validation treats both as blank.
        barcode.value = ""
    }
    var name = MutableLiveData<String>()

    // Nutrition form
    var serving_amount = MutableLiveData<String>()
    var serving_unit = MutableLiveData<String>()
    var calories = MutableLiveData<String>()
    var total_carbohydrate = MutableLiveData<String>()
    var total_fat = MutableLiveData<String>()
    var protein = MutableLiveData<String>()
    var cholesterol = MutableLiveData<String>()
    var sodium = MutableLiveData<String>()
    var sugars = MutableLiveData<String>()
    var potassium = MutableLiveData<String>()
    var dietary_fiber = MutableLiveData<String>()

    // Images
    private val _frontImage = MutableLiveData<Uri?>()
    /**
     * The image getters expose read-only LiveData while the setters write the private fields.
     */
    fun getFrontImage(): LiveData<Uri?> {
        return _frontImage
    }
    fun setFrontImage(uri: Uri?) {
        _frontImage.value = uri
    }
    fun clearFrontImage() {
        _frontImage.value = null
    }
    private val _newFrontImage = MutableLiveData<Uri?>()
    fun getNewFrontImage(): LiveData<Uri?> {
        return _newFrontImage
    }
    fun setNewFrontImage(uri: Uri?) {
        _newFrontImage.value = uri
    }
    private val _backImage = MutableLiveData<Uri?>()
    fun getBackImage(): LiveData<Uri?> {
        return _backImage
    }
    fun setBackImage(uri: Uri?) {
        _backImage.value = uri
    }
    fun clearBackImage() {
        _backImage.value = null
    }

    /**
     * Recomputed whenever barcode or name changes, and true only when both are non-blank, so
     * barcode "  " with name "Oats" gives false. A MediatorLiveData only follows its sources while
     * it has an active observer.
     */
    val isProductFormValid = MediatorLiveData<Boolean>().apply {
        addSource(barcode) { validateProductForm(this) }
        addSource(name) { validateProductForm(this) }
    }
    private fun validateProductForm(result: MediatorLiveData<Boolean>) {
        val barcode = barcode.value ?: ""
        val name = name.value ?: ""

        result.value = barcode.isNotBlank() && name.isNotBlank()
    }

    /**
     * Only serving amount, serving unit and calories are required. The check is for non-blank
     * text, not for a number, so "abc" passes here and getPayload later turns it into 0.0.
     */
    val isNutritionFormValid = MediatorLiveData<Boolean>().apply {
        addSource(serving_amount) { validateNutritionForm(this) }
        addSource(serving_unit) { validateNutritionForm(this) }
        addSource(calories) { validateNutritionForm(this) }
    }
    private fun validateNutritionForm(result: MediatorLiveData<Boolean>) {
        val amount = serving_amount.value ?: ""
        val unit = serving_unit.value ?: ""
        val calories = calories.value ?: ""

        result.value = amount.isNotBlank() && unit.isNotBlank() && calories.isNotBlank()
    }

    /**
     * Amount "1.5" and unit "cup" give "1.5 cup".
     */
    fun getFormattedServing(): String = "${serving_amount.value} ${serving_unit.value}"
    fun getFormattedCalories(): String = "${calories.value} Cal"
    /**
     * Only an empty or whitespace value gives "n/a": "12" gives "12 g", while a null value fails
     * the == true test and goes to the else branch.
     */
    fun getFormattedFat(): String = if (total_fat.value?.isBlank() == true) "n/a" else "${total_fat.value} g"
    fun getFormattedCholesterol(): String = if (cholesterol.value?.isBlank() == true) "n/a" else "${cholesterol.value} mg"
    fun getFormattedSodium(): String = if (sodium.value?.isBlank() == true) "n/a" else "${sodium.value} mg"
    fun getFormattedCarbs(): String = if (total_carbohydrate.value?.isBlank() == true) "n/a" else "${total_carbohydrate.value} g"
    fun getFormattedFiber(): String = if (dietary_fiber.value?.isBlank() == true) "n/a" else "${dietary_fiber.value} g"
    fun getFormattedSugars(): String = if (sugars.value?.isBlank() == true) "n/a" else "${sugars.value} g"
    fun getFormattedProtein(): String = if (protein.value?.isBlank() == true) "n/a" else "${protein.value} g"
    fun getFormattedPotassium(): String = if (potassium.value?.isBlank() == true) "n/a" else "${potassium.value} mg"

    /**
     * True only when both child results are exactly true; a child that has not yet emitted counts
     * as false.
     */
    val isEditFormValid = MediatorLiveData<Boolean>().apply {
        addSource(isProductFormValid) { validateEditForm(this) }
        addSource(isNutritionFormValid) { validateEditForm(this) }
    }
    private fun validateEditForm(result: MediatorLiveData<Boolean>) {
        result.value = isProductFormValid.value == true && isNutritionFormValid.value == true
    }

    /**
     * Runs after the property initializers declared above it, so the visibility and processing
     * flags start GONE, GONE and false.
     */
    init {
        saving.value = View.GONE
        loading.value = View.GONE
        isProcessingImage.value = false
    }

    /**
     * Text that is empty, null or not a number becomes 0.0, so calories "250" gives 250.0 and
     * "abc" gives 0.0. brand_name is always null, and front_package_image carries the edited
     * item's thumbnail URL, or null when a new item is being created.
     */
    fun getPayload(): FoodItemCustomPayload {
        return FoodItemCustomPayload(
            barcode = barcode.value ?: "",
            food_name = name.value ?: "",
            brand_name = null,
            calories = calories.value?.toDoubleOrNull() ?: 0.0,
            protein = protein.value?.toDoubleOrNull() ?: 0.0,
            fat = total_fat.value?.toDoubleOrNull() ?: 0.0,
            carbs = total_carbohydrate.value?.toDoubleOrNull() ?: 0.0,
            sodium = sodium.value?.toDoubleOrNull() ?: 0.0,
            sugar = sugars.value?.toDoubleOrNull() ?: 0.0,
            potassium = potassium.value?.toDoubleOrNull() ?: 0.0,
            fiber = dietary_fiber.value?.toDoubleOrNull() ?: 0.0,
            front_package_object_key = frontImageKey,
            front_package_image = editingItem?.photo_thumb_url,
            serving_unit = FoodItemCustomPayload.ServingUnit(serving_amount.value?.toDoubleOrNull() ?: 0.0, serving_unit.value ?: "")
        )
    }
    /**
     * viewModelScope would cancel the timeout job anyway; calling this also clears the job
     * reference.
     */
    override fun onCleared() {
        super.onCleared()
        cancelProcessingTimeout()
    }
    /**
     * Non-null only while an existing item is being edited; getPayload reads its thumbnail URL.
     */
    var editingItem: FoodItem? = null
    /**
     * Loads an existing item into every form field. frontImageKey is cleared so the payload does
     * not carry a key from an earlier scan. Numbers go through toString, so a value of 2.0 shows
     * as "2.0", and a null barcode becomes "".
     */
    fun setFoodItem(item: FoodItem) {
        editingItem = item
        frontImageKey = null
        setBarcode(item.barcode?.toString() ?: "")
        name.value = item.name
        serving_amount.value = item.serving_qty?.toString()
        serving_unit.value = item.serving_unit ?: ""
        calories.value = item.calories.toString()
        total_carbohydrate.value = item.carbs?.toString()
        total_fat.value = item.fat?.toString()
        protein.value = item.protein?.toString()
        cholesterol.value = item.cholesterol?.toString()
        sodium.value = item.sodium?.toString()
        sugars.value = item.sugar?.toString()
        potassium.value = item.potassium?.toString()
        dietary_fiber.value = item.fiber?.toString()
        setFrontImage(item.photo_thumb_url?.toUri())
    }
    /**
     * Resets the fields to empty strings rather than null, so the formatted getters show "n/a" and
     * the validators report false.
     */
    fun clearFoodItem() {
        editingItem = null
        clearBarcode()
        name.value = ""
        serving_amount.value = ""
        serving_unit.value = ""
        calories.value = ""
        total_carbohydrate.value = ""
        total_fat.value = ""
        protein.value = ""
        cholesterol.value = ""
        sodium.value = ""
        sugars.value = ""
        potassium.value = ""
        dietary_fiber.value = ""
        clearFrontImage()
        clearBackImage()
    }

    /**
     * When the delay ends uninterrupted, processing stops, the timeout alert shows and Ably
     * disconnects, all on the main dispatcher that viewModelScope uses.
     */
    private fun startProcessingTimeout() {
        cancelProcessingTimeout()

        processingTimeoutJob = viewModelScope.launch {
            delay(processingTimeout)
            isProcessingImage.value = false
            showProcessingTimeoutAlert()
            ably.disconnect()
        }
    }
    /**
     * Does nothing when no job is pending, which is why the failure paths can call it freely.
     */
    internal fun cancelProcessingTimeout() {
        processingTimeoutJob?.cancel()
        processingTimeoutJob = null
    }

    /**
     * The failure callbacks are set before connecting, so a join failure is reported even on the
     * first scan.
     */
    private fun connectToAbly() {
        val trainerId = prefs.getTrainerId()
        // Ably calls these on its own thread; the screen is updated on the main one.
        ably.failedToJoinChannel = { coroutineScope.launch(Dispatchers.Main) {
            Log.i("Ably", "🛑 failedToJoinChannel")
            isProcessingImage.value = false
            cancelProcessingTimeout()
            unsuccessfulImageRead()
        } }
        ably.didReceiveCalorieCounterError = { coroutineScope.launch(Dispatchers.Main) {
            Log.i("Ably", "🛑 didReceiveCalorieCounterError - $it")
            isProcessingImage.value = false
            cancelProcessingTimeout()
            unsuccessfulImageRead()
        } }
        // Joining runs in the connect completion lambda, so the channel is joined only once the
        // connection is up.
        ably.connect {
            ably.joinCalorieCounterEvents(trainerId.toString())
        }
    }

    /**
     * The image is stored first, then the flag is set, then Ably is connected and the timeout
     * armed before the upload starts. A stalled upload or scan therefore still ends after 60
     * seconds.
     */
    fun processImage(uri: Uri, isFront: Boolean) {
        if (isFront){
            setFrontImage(uri)
        } else {
            setBackImage(uri)
        }
        isProcessingImage.value = true
        connectToAbly()
        startProcessingTimeout()
        coroutineScope.launch {
            try {
                // A null key means the image could not be read. The upload has already stopped the
                // timeout, so this ends processing as a failed scan request does.
                val key = uploadImageFromUri(uri) ?: run {
                    isProcessingImage.value = false
                    unsuccessfulImageRead()
                    return@launch
                }
                // Only the front image key is kept for the payload; a back image key is used just
                // for the nutrition scan.
                if (isFront) {
                    frontImageKey = key
                    requestPackageAIScan(key)
                } else {
                    requestNutritionAIScan(key)
                }
            } catch (e: Exception) {
                Log.e("Custom food", "❌ Upload failed: ${e.message}")
                isProcessingImage.value = false
                unsuccessfulImageRead()
                cancelProcessingTimeout()
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The file descriptor and the stream both go to
     * ImageUtils.fixOrientation and are closed once it returns. A null descriptor throws here, and
     * processImage's catch handles it.
     */
    internal suspend fun uploadImageFromUri(uri: Uri): String? = withContext(Dispatchers.IO) {
        val context = getApplication<Application>().applicationContext
        val fd = context.contentResolver.openFileDescriptor(uri, "r", null)!!
        val fileDescriptor = fd.fileDescriptor
        val inputStream = context.contentResolver.openInputStream(uri)
        // The descriptor is closed by hand here because it has not yet reached the use block
        // below.
        if (inputStream == null) {
            Log.e("Custom food", "❌ Could not open URI: $uri")
            fd.close()
            cancelProcessingTimeout()
            return@withContext null
        }
        val orientationInputStream = fd.use { inputStream.use { ImageUtils.fixOrientation(fileDescriptor, inputStream) } }
        // A null result from fixOrientation ends the upload with a null key.
        val byteArray = orientationInputStream?.toByteArray()
        if (byteArray == null) {
            Log.e("Custom food", "❌Invalid byte array")
            cancelProcessingTimeout()
            return@withContext null
        }
        // Front and back uploads both use the same file name; the returned object key identifies
        // the image for the scan request.
        val uploader = FileUploader.instance
        val key = uploader.uploadImage(
            data = byteArray,
            fileName = "barcode.jpg"
        )
        Log.i("Custom food", "✅ Uploaded image with object key: $key")
        return@withContext key
    }

    /**
     * Identifiers come from a fresh UserPreferences; without them the scan ends as a failed read.
     * The response body is not read: a successful response only installs the Ably completion
     * handler.
     */
    private fun requestPackageAIScan(key: String) {
        val user = UserPreferences().getIdentifiers() ?: run {
            isProcessingImage.value = false
            unsuccessfulImageRead()
            cancelProcessingTimeout()
            return
        }
        hasNavigated = false
        api.customFoodPackageScan(user.trainer, user.client, key)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (!response.isSuccessful) {
                        isProcessingImage.value = false
                        unsuccessfulImageRead()
                        cancelProcessingTimeout()
                        Log.e("Custom food", "❌ customFoodPackageScan failed")
                    } else {
                        // The handler is built from this view model and replaces any handler left
                        // from an earlier scan.
                        ably.didReceiveCalorieCounterEvent = packageScanCompletedHandler(this@CustomFoodViewModel)
                    }
                }
                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    isProcessingImage.value = false
                    unsuccessfulImageRead()
                    cancelProcessingTimeout()
                    Log.e("Custom food", "❌ requestPackageAIScan failed")
                }
            })
    }

    /**
     * Follows requestPackageAIScan step for step; it uses the nutrition endpoint and installs the
     * nutrition completion handler.
     */
    private fun requestNutritionAIScan(key: String) {
        val user = UserPreferences().getIdentifiers() ?: run {
            isProcessingImage.value = false
            unsuccessfulImageRead()
            cancelProcessingTimeout()
            return
        }
        hasNavigated = false
        api.customFoodNutritionScan(user.trainer, user.client, key)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (!response.isSuccessful) {
                        isProcessingImage.value = false
                        unsuccessfulImageRead()
                        cancelProcessingTimeout()
                        Log.e("Custom food", "❌ customFoodNutritionScan failed")
                    } else {
                        ably.didReceiveCalorieCounterEvent = nutritionScanCompletedHandler(this@CustomFoodViewModel)
                    }
                }
                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    isProcessingImage.value = false
                    unsuccessfulImageRead()
                    cancelProcessingTimeout()
                    Log.e("Custom food", "❌ requestNutritionAIScan failed")
                }
            })
    }

    /**
     * Unlike the failure paths, this also disconnects Ably.
     */
    internal fun cancelImageProcessing() {
        isProcessingImage.value = false
        cancelProcessingTimeout()
        ably.disconnect()
    }

    /**
     * Without identifiers the loading error shows and no request is made. The loading indicator is
     * hidden on success and on failure.
     */
    fun fetchCustomItems() {
        val identifiers = UserPreferences().getIdentifiers() ?: run {
            displayLoadingError()
            return
        }
        loading.value = View.VISIBLE
        api.getCustomFoodItems(identifiers.trainer, identifiers.client)
            .enqueue(object : Callback<List<FoodItemCustom>> {
                override fun onResponse(
                    call: Call<List<FoodItemCustom>>,
                    response: Response<List<FoodItemCustom>>
                ) {
                    loading.value = View.GONE
                    if (response.isSuccessful) {
                        // The server list is reversed before mapping, so items A, B, C appear as
                        // C, B, A.
                        setFoodItems(response.body()!!.reversed().map { FoodItem(it) })
                    } else {
                        displayLoadingError()
                    }
                }
                override fun onFailure(
                    call: Call<List<FoodItemCustom>>,
                    t: Throwable
                ) {
                    loading.value = View.GONE
                    displayLoadingError()
                }
            })
    }

    /**
     * frontImageKey is copied before the coroutine starts, so a scan that changes the field later
     * does not affect this save. Without identifiers nothing happens and the saving indicator
     * stays hidden.
     */
    fun saveFoodItem(isEdit: Boolean = false) {
        val user = UserPreferences().getIdentifiers()
        val frontImageKey = frontImageKey
        user?.let {
            saving.value = View.VISIBLE
            coroutineScope.launch {
                saveFoodItemCoroutine(isEdit, this@CustomFoodViewModel, frontImageKey, user)
            }
        }
    }

    /**
     * Without identifiers it returns without calling complete. On success, complete runs first and
     * then the list is fetched again.
     */
    fun deleteItem(id: Int, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().getIdentifiers() ?:  return
        saving.value = View.VISIBLE
        api.deleteCustomFoodItem(identifiers.trainer, identifiers.client, id)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    saving.value = View.GONE
                    if (response.isSuccessful) {
                        complete(Result.success(true))
                        fetchCustomItems()
                    } else {
                        val error = Exception(response.message())
                        complete(Result.failure(error))
                    }
                }
                override fun onFailure(
                    call: Call<ResponseBody?>,
                    t: Throwable
                ) {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
    }
}
