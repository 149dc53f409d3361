/*
 * Backs a form that creates or edits one calorie counter meal entry, holding its title, food rows,
 * photo and the visibility of each view part as LiveData. Navigation is left to the callbacks
 * passed in at construction; the view model only decides when to call them. Remembered titles and
 * food items live in UserPreferences, newest first, and fill the title picker and the empty search
 * list. Every change to the rows goes through setFoodItems, which keeps totalCalories current, and
 * saveMeal then adds or edits the entry on the server, with or without a photo part, and keeps the
 * server's copy in entry.
 */
package taldarel.application.tracking.calorieCounter.meal

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.io.FileNotFoundException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import taldarel.application.tracking.calorieCounter.barcode.BarcodeSearchError
import taldarel.application.tracking.calorieCounter.barcode.BarcodeSearchService
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.model.CalorieCounterEntry
import taldarel.model.CalorieCounterUpdate
import taldarel.model.Dish
import taldarel.model.FoodItem
import taldarel.model.FoodItemSearchResults
import taldarel.model.MealTitle
import taldarel.networking.NetworkProvider
import taldarel.shared.helpers.ImageUtils
import taldarel.shared.helpers.serverDate
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback

/**
 * The function parameters are the screen's navigation actions, stored in the mutable fields below
 * so the host can swap them after creation.
 */
class CalorieCounterEntryFormViewModel(
    application: Application,
    entry: CalorieCounterEntry?,
    entryDate: Date,
    addFoodItems: () -> Unit,
    addMoreFoodItems: () -> Unit,
    editMealTitle: () -> Unit,
    foodItemBreakdown: (Boolean) -> Unit,
    displayMealSummary: (Date, CalorieCounterEntry?) -> Unit,
    displayAddDish: () -> Unit,
    displayBarcodeScanner: () -> Unit,
    displayBarcodeNotFound: (Int, String) -> Unit,
    onDismiss: () -> Unit
) : AndroidViewModel(application) {
    /**
     * Null means a new meal. saveMeal adds or edits according to it and replaces it with the
     * server's copy after a successful save, and deleteEntry does nothing while it is null.
     */
    var entry: CalorieCounterEntry?
    var entryDate: Date
    /**
     * Called by selectTitle only while the row list has never been set.
     */
    var addFoodItems: () -> Unit
    var addMoreFoodItems: () -> Unit
    var editMealTitle: () -> Unit
    var foodItemBreakdown: (Boolean) -> Unit
    /**
     * Called after each item or dish is added or updated, always with a null entry.
     */
    var displayMealSummary: (Date, CalorieCounterEntry?) -> Unit
    var displayAddDish: () -> Unit
    var displayBarcodeScanner: () -> Unit
    var displayBarcodeNotFound: (Int, String) -> Unit
    var onDismiss: () -> Unit

    private val api = NetworkProvider.ptdApi()
    private val nixApi = NetworkProvider.nutritionixAPI()
    /**
     * Holds the remembered titles and food items; the server identifiers are read from a fresh
     * UserPreferences at each request instead.
     */
    private val prefs = UserPreferences()

    /**
     * Groups thousands and drops decimals, so a total of 1234.6 shows as "1,235".
     */
    val decimalFormatter: DecimalFormat by lazy { DecimalFormat("#,###") }

    /**
     * Sent to the server as the entry's name; an empty string is sent when unset.
     */
    var title: MutableLiveData<String> = MutableLiveData()
    /**
     * Written only by updateTotalCalories, as text such as "430 Cal".
     */
    val totalCalories: MutableLiveData<String> = MutableLiveData()

    /**
     * Every remembered title, newest first. _titleList holds the part of it that the current
     * filter keeps.
     */
    private var savedRecentTitles = listOf<String>()
    private val _titleList = MutableLiveData<List<String>>()
    val titleList: LiveData<List<String>> = _titleList
    /**
     * Size of the filtered title list.
     */
    var titleListTotal = MutableLiveData<Int>()
    /**
     * Kept so that a newer query, or clearing the query, cancels the request still in flight.
     */
    private var call: Call<FoodItemSearchResults>? = null
    private val barcodeService = BarcodeSearchService()
    /**
     * Last query typed. setSearchResults reads it to tell "nothing found" apart from "nothing
     * searched yet".
     */
    private var searchTerm: String = ""

    /**
     * These flags hold View.VISIBLE or View.GONE for the parts of the search pane and are set
     * together by setSearchResults and searchForFoodItems.
     */
    var displaySearchResults = MutableLiveData<Int>()
    var displaySearchRecentHeader = MutableLiveData<Int>()
    var displaySearchNoResults = MutableLiveData<Int>()
    var displaySearchLoadingResults = MutableLiveData<Int>()
    var displayBarcodeProcessing = MutableLiveData<Int>()
    /**
     * Remembered food items, newest first, listed when the search term is empty.
     */
    private var savedRecentFoodItems = listOf<FoodItem>()
    /**
     * Visible while a save or delete request is outstanding.
     */
    var saving = MutableLiveData<Int>()

    /**
     * Row list and create-dish button are shown only when at least one row exists; the photo and
     * its add button are shown one at a time.
     */
    var displayFoodItems = MutableLiveData<Int>()
    var displayMealPhoto = MutableLiveData<Int>()
    var displayMealPhotoBtn = MutableLiveData<Int>()
    var displayCreateDish = MutableLiveData<Int>()
    var photo = MutableLiveData<Uri>()

    /**
     * The meal's rows. Rows are edited in place but the list is always handed on as a new copy
     * through setFoodItems, so observers get a new value and the total is recomputed.
     */
    private val _items = MutableLiveData<List<FoodDiaryFoodItemViewModel>>()
    val items: LiveData<List<FoodDiaryFoodItemViewModel>> = _items
    /**
     * The item being added or edited. addUpdateFoodItem acts on it and then clears it.
     */
    private val _selectedFoodItem = MutableLiveData<FoodItem>()
    val selectedFoodItem: LiveData<FoodItem> = _selectedFoodItem
    private val _selectedDish = MutableLiveData<Dish>()
    val selectedDish: LiveData<Dish> = _selectedDish
    
    // MutableLiveData for observing newly added/updated food items from the form
    val newFoodItemToAdd = MutableLiveData<FoodItem>()

    /**
     * Holds either the server's results or the remembered items, as setSearchResults decides.
     */
    private val _searchResults = MutableLiveData<List<FoodItem>>()
    val searchResults: LiveData<List<FoodItem>> = _searchResults

    /**
     * Posted values reach observers only after the synchronous .value writes later in this block,
     * and a later post replaces an earlier one, so title ends as entry.name when an entry is given
     * and the posted flags must agree with what setSearchResults and setFoodItems set.
     */
    init {
        this.entry = entry
        this.entryDate = entryDate
        this.addFoodItems = addFoodItems
        this.addMoreFoodItems = addMoreFoodItems
        this.editMealTitle = editMealTitle
        this.foodItemBreakdown = foodItemBreakdown
        this.displayMealSummary = displayMealSummary
        this.displayAddDish = displayAddDish
        this.displayBarcodeScanner = displayBarcodeScanner
        this.displayBarcodeNotFound = displayBarcodeNotFound
        this.onDismiss = onDismiss
    
        // Initial text and visibility values
        title.postValue("")
        totalCalories.postValue("")
        titleListTotal.postValue(0)
        displaySearchResults.postValue(View.VISIBLE)
        displaySearchRecentHeader.postValue(View.VISIBLE)
        displaySearchNoResults.postValue(View.GONE)
        displaySearchLoadingResults.postValue(View.GONE)
        displayBarcodeProcessing.postValue(View.GONE)
        
        // Set display values that depend on entry
        displayFoodItems.postValue(if (this.entry?.food_items.orEmpty().isNotEmpty()) View.VISIBLE else View.GONE)
        displayMealPhoto.postValue(if (this.entry?.photo_url.isNullOrEmpty()) View.GONE else View.VISIBLE)
        displayMealPhotoBtn.postValue(if (this.entry?.photo_url.isNullOrEmpty()) View.VISIBLE else View.GONE)
        
        // Initialize values
        saving.value = View.GONE
        displayCreateDish.value = View.GONE

        // When nothing is stored yet, the MealTitle labels become the starting list and are
        // persisted, so later runs read them back.
        savedRecentTitles = prefs.calorieCounterTitles ?: listOf()
        if (savedRecentTitles.isEmpty()) {
            savedRecentTitles = MealTitle.allCases.map { it.label }
            prefs.calorieCounterTitles = savedRecentTitles
        }

        _titleList.value = savedRecentTitles
        titleListTotal.value = savedRecentTitles.size

        // With searchTerm still empty, this shows the remembered items under the recent header.
        savedRecentFoodItems = prefs.calorieCounterFoodItems ?: listOf()
        setSearchResults(listOf())

        // An existing entry fills the title and the rows, each row taking the stored item's
        // quantity as its amount.
        if (this.entry != null) {
            title.postValue(this.entry!!.name)
            setFoodItems(this.entry!!.food_items.map { FoodDiaryFoodItemViewModel(it, it.quantity) })
        }
    }

    /**
     * A null uri hides the photo and shows the add-photo button again.
     */
    fun setPhoto(uri: Uri?) {
        photo.value = uri
        if (uri != null) {
            displayMealPhoto.value = View.VISIBLE
            displayMealPhotoBtn.value = View.GONE
        } else {
            displayMealPhoto.value = View.GONE
            displayMealPhotoBtn.value = View.VISIBLE
        }
    }

    /**
     * The only place the row list is replaced, so visibility and the total follow every change.
     */
    private fun setFoodItems(items: List<FoodDiaryFoodItemViewModel>) {
        _items.value = items
        if (items.isNotEmpty()) {
            displayFoodItems.value = View.VISIBLE
            displayCreateDish.value = View.VISIBLE
        } else {
            displayFoodItems.value = View.GONE
            displayCreateDish.value = View.GONE
        }
        updateTotalCalories()
    }

    fun setFoodItem(item: FoodItem?) {
        _selectedFoodItem.value = item
    }

    fun setDish(item: Dish?) {
        _selectedDish.value = item
    }
    
    /**
     * Observers should ignore the null that onNewFoodItemHandled sets, which stops one item from
     * being handled twice.
     */
    fun setNewFoodItemToAdd(item: FoodItem) {
        newFoodItemToAdd.value = item
    }
    
    fun onNewFoodItemHandled() {
        newFoodItemToAdd.value = null
    }

    /**
     * Three cases: results show the list and hide the header; no results for a typed term show the
     * no-results view; no results with an empty term show the remembered items under the header.
     * In the second case the last list stays in _searchResults but is hidden.
     */
    fun setSearchResults(searchResults: List<FoodItem>) {
        val results = searchResults
        if (results.isNotEmpty()) {
            displaySearchLoadingResults.value = View.GONE
            displaySearchNoResults.value = View.GONE
            displaySearchRecentHeader.value = View.GONE
            displaySearchResults.value = View.VISIBLE
            _searchResults.value = results
        } else {
            displaySearchLoadingResults.value = View.GONE
            displaySearchResults.value = View.GONE
            if (searchTerm.isNotEmpty()) {
                displaySearchNoResults.value = View.VISIBLE
                displaySearchRecentHeader.value = View.GONE
            } else {
                displaySearchNoResults.value = View.GONE
                displaySearchResults.value = View.VISIBLE
                displaySearchRecentHeader.value = View.VISIBLE
                _searchResults.value = savedRecentFoodItems
            }
        }
    }

    /**
     * Does nothing when no identifiers are stored, and then onComplete is never called. A photo
     * part is built only when a photo is set and imageNeedsSave is true.
     */
    fun saveMeal(imageNeedsSave: Boolean = false, onComplete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        // Rows become FoodItems carrying their current amount, unit, grams and serving quantity,
        // sent as one JSON string.
        val foodItems = items.value?.map { FoodItem(it.foodItem, it.amount, it.unit, it.grams, it.servingQty) } ?: listOf()
        val itemsJson = Gson().toJson(foodItems)

        var body: MultipartBody.Part? = null
        if (photo.value != null && imageNeedsSave) {
            // The file name is "fd_", the current local time as yyyyMMdd_HHmmss, and ".jpg".
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "fd_" + timeStamp + ".jpg"
            // Only FileNotFoundException is caught; then body stays null and the meal goes out
            // through the request without a photo.
            try {
                val context = getApplication<Application>().applicationContext
                val uri = photo.value!!

                val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)!!
                val fileDescriptor = parcelFileDescriptor.fileDescriptor

                context.contentResolver.openInputStream(uri)?.use {
                    // When fixOrientation yields no image, the bytes are read from the same stream
                    // instead, still labelled image/jpeg.
                    val imageData = ImageUtils.fixOrientation(fileDescriptor, it)?.toByteArray()
                    var requestFile: RequestBody? = null
                    if (imageData != null) {
                        requestFile = imageData.toRequestBody("image/jpeg".toMediaType())
                    } else {
                        requestFile = it.readBytes().toRequestBody("image/jpeg".toMediaType())
                    }
                    body = MultipartBody.Part.createFormData("food_diary_photo", imageFileName, requestFile)
                }
                parcelFileDescriptor.close()
            } catch (ex: FileNotFoundException) {
                println(ex.localizedMessage)
            }
        }

        // A new entry is added and an existing one is edited by its id, each in a photo and a
        // plain variant; all four reset saving and report through onComplete.
        if (identifiers != null) {
            if (body != null) {
                // With a photo, each field is its own text/plain part next to the image: the
                // title, an empty description and the JSON rows.
                val postTitle = (title.value ?: "").toRequestBody("text/plain".toMediaType())
                val description = "".toRequestBody("text/plain".toMediaType())
                val foodItemsRequestBody = itemsJson.toRequestBody("text/plain".toMediaType())

                saving.value = View.VISIBLE

                if (entry == null) {
                    api.calorieCounterAddEntryPhoto(identifiers.trainer, identifiers.client, serverDate(entryDate), postTitle, description, foodItemsRequestBody, body!!).enqueue(object : Callback<CalorieCounterUpdate> {
                        override fun onResponse(call: Call<CalorieCounterUpdate>, response: retrofit2.Response<CalorieCounterUpdate>) {
                            // saving is reset on any HTTP response. A non-2xx response is reported
                            // as a failure carrying the response message, as in deleteEntry.
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                // The server returns the day's entries. Taking the highest id
                                // stores the saved entry, so a later saveMeal edits it instead of
                                // adding another.
                                response.body()?.entries?.maxByOrNull { it.id }?.let { entry = it }
                                onComplete(Result.success(true))
                            } else {
                                onComplete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<CalorieCounterUpdate>, t: Throwable) {
                            saving.value = View.GONE
                            onComplete(Result.failure(t))
                        }
                    })
                } else {
                    api.calorieCounterEditEntryPhoto(identifiers.trainer, identifiers.client, entry!!.id, serverDate(entryDate), postTitle, description, foodItemsRequestBody, body!!).enqueue(object : Callback<CalorieCounterUpdate> {
                        override fun onResponse(call: Call<CalorieCounterUpdate>, response: retrofit2.Response<CalorieCounterUpdate>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                // An edit keeps the entry it saved, found among the day's entries
                                // by its id.
                                response.body()?.entries?.firstOrNull { it.id == entry!!.id }?.let { entry = it }
                                onComplete(Result.success(true))
                            } else {
                                onComplete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<CalorieCounterUpdate>, t: Throwable) {
                            saving.value = View.GONE
                            onComplete(Result.failure(t))
                        }
                    })
                }
            } else {
                // Without a photo, one multipart form carries the same three fields.
                val params = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("name", title.value ?: "")
                        .addFormDataPart("description", "")
                        .addFormDataPart("food_items", itemsJson)
                        .build()

                if (entry == null) {
                    saving.value = View.VISIBLE
                    api.calorieCounterAddEntry(identifiers.trainer, identifiers.client, serverDate(entryDate), params).enqueue(object : Callback<CalorieCounterUpdate> {
                        override fun onResponse(call: Call<CalorieCounterUpdate>, response: retrofit2.Response<CalorieCounterUpdate>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                response.body()?.entries?.maxByOrNull { it.id }?.let { entry = it }
                                onComplete(Result.success(true))
                            } else {
                                onComplete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<CalorieCounterUpdate>, t: Throwable) {
                            saving.value = View.GONE
                            onComplete(Result.failure(t))
                        }
                    })
                } else {
                    saving.value = View.VISIBLE
                    api.calorieCounterEditEntry(identifiers.trainer, identifiers.client, entry!!.id, serverDate(entryDate), params).enqueue(object : Callback<CalorieCounterUpdate> {
                        override fun onResponse(call: Call<CalorieCounterUpdate>, response: retrofit2.Response<CalorieCounterUpdate>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                response.body()?.entries?.firstOrNull { it.id == entry!!.id }?.let { entry = it }
                                onComplete(Result.success(true))
                            } else {
                                onComplete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<CalorieCounterUpdate>, t: Throwable) {
                            saving.value = View.GONE
                            onComplete(Result.failure(t))
                        }
                    })
                }
            }
        }
    }

    /**
     * Only runs when an entry and identifiers exist; otherwise complete is never called. Success
     * is any 2xx response.
     */
    fun deleteEntry(complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        if (entry != null && identifiers != null) {
            saving.value = View.VISIBLE

            api.deleteFoodDiaryEntry(identifiers.trainer, identifiers.client, entry!!.id).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
                    saving.value = View.GONE
                    if (response.isSuccessful) {
                        complete(Result.success(true))
                    } else {
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    complete(Result.failure(t))
                }
            })
        }
    }

    /**
     * A null title keeps the current one. A title not yet remembered goes to the front of the list
     * and is persisted; a known one keeps its place.
     */
    fun selectTitle(chosenTitle: String? = null) {
        chosenTitle?.let { title.value = it }
        if (chosenTitle != null && !savedRecentTitles.contains(chosenTitle)) {
            var recent = listOf(chosenTitle) + savedRecentTitles
            prefs.calorieCounterTitles = recent
            savedRecentTitles = recent
        }

        // _items is null only for a new meal whose rows were never set, since even an emptied list
        // leaves a non-null value, so this opens item adding just once.
        if (items.value == null) {
            addFoodItems()
        }
    }

    /**
     * Always filters the full remembered list, case-insensitively by substring, so "EA" and "ea"
     * both keep "Breakfast" if it is stored.
     */
    fun filterTitles(term: String) {
        var list = if (term.isEmpty()) savedRecentTitles else savedRecentTitles.filter {
            it.lowercase().contains(term.lowercase())
        }

        _titleList.value = list
        titleListTotal.value = _titleList.value?.size ?: 0
    }

    /**
     * Removes every equal title and persists the rest; the shown list changes only on the next
     * filterTitles.
     */
    fun deleteTitle(title: String) {
        var list = savedRecentTitles.filter { it != title }
        savedRecentTitles = list
        prefs.calorieCounterTitles = list
    }

    /**
     * A query of only spaces is blank, so no request is made, but it is still stored as searchTerm
     * and setSearchResults then shows the no-results view, not the remembered items.
     */
    fun searchForFoodItems(query: String) {
        searchTerm = query
        if (query.isNotBlank()) {
            val identifiers = UserPreferences().identifiers
            displaySearchLoadingResults.value = View.VISIBLE
            displaySearchNoResults.value = View.GONE
            displaySearchResults.value = View.GONE
            call?.cancel()

            // Without identifiers no call is left to enqueue; the cancelled one cannot run again.
            call = if (identifiers != null) api.searchFoodItem(identifiers.trainer, identifiers.client, query) else null
            // An error response, a null body and a failed call all show as no results.
            call?.enqueue(object : Callback<FoodItemSearchResults> {
                override fun onResponse(call: Call<FoodItemSearchResults>, response: retrofit2.Response<FoodItemSearchResults>) {
                    if (response.isSuccessful) {
                        val list = response.body()?.getAll()
                        setSearchResults(list ?: listOf())
                    } else {
                        setSearchResults(listOf())
                    }
                }

                override fun onFailure(call: Call<FoodItemSearchResults>, t: Throwable) {
                    setSearchResults(listOf())
                }
            })
        } else {
            call?.cancel()
            setSearchResults(listOf())
        }
    }

    /**
     * Must be called from a coroutine; the lookup and its not-found error come from
     * BarcodeSearchService.
     */
    @Throws(BarcodeSearchError.CustomFoodNotFound::class)
    suspend fun searchForBarcode(barcode: String): FoodItem? {
        return barcodeService.searchFoodByBarcode(barcode)
    }

    /**
     * Shows the barcode processing view; hideProcessing hides it.
     */
    fun showProcessing() {
        displayBarcodeProcessing.value = View.VISIBLE
    }

    fun hideProcessing() {
        displayBarcodeProcessing.value = View.GONE
    }

    /**
     * Does nothing without a selected item. A row whose name equals the selection's is updated in
     * place, otherwise a new row is appended.
     */
    fun addUpdateFoodItem(amount: Double, unit: String, servingQty: Double) {
        selectedFoodItem?.value?.let {
            val existingIndex = items.value?.indexOfFirst { i -> i.foodItem.name == it.name } ?: -1
            if (existingIndex == -1) {
                val foodItem = FoodDiaryFoodItemViewModel(it, amount, unit, servingQty)
                val newList = _items.value?.toMutableList() ?: mutableListOf()
                newList.add(foodItem)
                setFoodItems(newList)

                // A new item is remembered unless one with the same food_name, or the same
                // non-empty nix_item_id, is already stored.
                val savedItem = savedRecentFoodItems.firstOrNull { i -> i.food_name == it.food_name || (!i.nix_item_id.isNullOrEmpty() && i.nix_item_id == it.nix_item_id) }
                if (savedItem == null) {
                    val recent = listOf(foodItem.foodItem) + savedRecentFoodItems
                    prefs.calorieCounterFoodItems = recent
                    savedRecentFoodItems = recent
                }
            } else {
                // Changing the row in place does not notify observers, so a copied list is passed
                // to setFoodItems.
                items.value?.get(existingIndex)?.amount = amount
                items.value?.get(existingIndex)?.unit = unit
                items.value?.get(existingIndex)?.servingQty = servingQty
                val items = _items.value?.toMutableList()
                setFoodItems(items ?: mutableListOf())
            }

            // Clearing the selection afterwards means a repeated call without a new selection does
            // nothing.
            displayMealSummary(entryDate, null)
            setFoodItem(null)
        }
    }

    /**
     * Removes the first row equal to the given one; an unknown row leaves the list as it is.
     */
    fun removeFoodItem(item: FoodDiaryFoodItemViewModel) {
        val index = _items.value?.indexOfFirst { it == item } ?: -1
        if (index != -1) {
            val newItems = _items.value?.toMutableList() ?: mutableListOf()
            newItems.removeAt(index)
            setFoodItems(newItems)
        }
    }

    /**
     * Returns the row matching the selection by name, or null when there is none.
     */
    fun selectedFoodItemModel(): FoodDiaryFoodItemViewModel? {
        return _items.value?.firstOrNull { it?.foodItem?.name == selectedFoodItem.value?.name }
    }

    /**
     * Each dish item is scaled by quantity over the dish's servings: 2 portions of a 4-serving
     * dish give a multiplier of 0.5, so an item of 300 adds 150.
     */
    fun addUpdateDish(quantity: Double) {
        if (selectedDish?.value != null) {
            var multiplier = quantity / selectedDish.value!!.servings
            for (dishItem in selectedDish.value!!.dish_items) {
                val foodItem = FoodItem(dishItem)
                // A dish item merges into a row only when both name and unit match; the same food
                // in another unit becomes a new row.
                val existingIndex = items.value?.indexOfFirst { it.foodItem?.name == foodItem.name && it?.unit == foodItem.measurement_unit }
                if (existingIndex != null && existingIndex > -1) {
                    // A matching row has the scaled amount added in place, and a copied list is
                    // handed on as in the add branch below, so the total is recomputed.
                    items.value?.get(existingIndex)?.amount = items.value?.get(existingIndex)?.amount!! + foodItem.quantity * multiplier
                    setFoodItems(_items.value?.toMutableList() ?: mutableListOf())
                } else {
                    val item = FoodDiaryFoodItemViewModel(foodItem, foodItem.quantity * multiplier)
                    val newList = _items.value?.toMutableList() ?: mutableListOf()
                    newList.add(item)
                    setFoodItems(newList)

                    // Dish items are remembered when no stored item has the same name.
                    val index = savedRecentFoodItems.indexOfFirst { it.name == foodItem.name }
                    if (index == -1) {
                        val recent = listOf(foodItem) + savedRecentFoodItems
                        prefs.calorieCounterFoodItems = recent
                        savedRecentFoodItems = recent
                    }
                }
            }

            // Called once per dish, after all its items are merged.
            displayMealSummary(entryDate, null)
        }
    }

    /**
     * Sums each row's calories, so rows of 250.4 and 180 give 430.4, shown as "430 Cal". The text
     * is posted, so it reaches observers after the new row list.
     */
    private fun updateTotalCalories() {
        var total: Double = 0.0
        _items.value?.forEach {
            val calories: Double = it.calories
            total += calories
        }

        val calories = String.format("%s Cal", decimalFormatter.format(total))
        totalCalories.postValue(calories)
    }
}
