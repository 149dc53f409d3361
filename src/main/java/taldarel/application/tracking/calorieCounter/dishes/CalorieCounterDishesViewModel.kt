/*
 * Holds the state of a dishes screen and sends its requests to the remote API: it loads the user's
 * dishes, builds a dish's food-item list from search results, and creates, edits or deletes
 * dishes. Navigation and error display are injected as callbacks, while screen state is exposed as
 * LiveData, mostly holding View visibility constants that the UI binds to. Data moves from
 * fetchDishes into dishes, from searchForFoodItems into searchResults, from setFoodItem and
 * addUpdateFoodItem into items, and from items, photo and selectedDish into saveDish. Most setters
 * use LiveData's setValue, so they must run on the main thread, and displayLoadingError must be
 * assigned before fetchDishes runs.
 */
package taldarel.application.tracking.calorieCounter.dishes

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.model.Dish
import taldarel.model.FoodItem
import taldarel.model.FoodItemSearchResults
import taldarel.networking.NetworkProvider
import taldarel.networking.PtdAPI
import taldarel.shared.helpers.Event
import taldarel.shared.helpers.ImageUtils
import taldarel.store.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor callbacks are kept in var properties, so a host can reassign them after
 * construction; this class only invokes them and holds no other reference to the UI.
 */
class CalorieCounterDishesViewModel(application: Application, displayAddDish: () -> Unit, displayAddDishFoodItems: () -> Unit, displayEditDish: (Dish) -> Unit, foodItemBreakdown: (Boolean) -> Unit, displayBarcodeScanner: () -> Unit, displayBarcodeNotFound: (Int, String) -> Unit) : AndroidViewModel(application) {

    var displayAddDish = displayAddDish
    var displayAddDishFoodItems = displayAddDishFoodItems
    var displayEditDish = displayEditDish
    var foodItemBreakdown = foodItemBreakdown
    var displayBarcodeScanner = displayBarcodeScanner
    var displayBarcodeNotFound = displayBarcodeNotFound
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * failure path of fetchDishes reads it.
     */
    lateinit var displayLoadingError: () -> Unit
    /**
     * Invoked after every setFoodItems, which means also after setDish, addUpdateFoodItem and
     * removeFoodItem.
     */
    var foodItemsDidUpdate: (() -> Unit)? = null

    private val api: PtdAPI = NetworkProvider.ptdApi()

    // ux mutables
    var loading = MutableLiveData<Int>()
    /**
     * VISIBLE while a save or delete request is in flight; each callback of those requests sets it
     * back to GONE before calling complete.
     */
    var saving = MutableLiveData<Int>()
    /**
     * Shared by two screens' states: fetchDishes sets it for an empty dish list and
     * setSearchResults sets it for a search with no hits.
     */
    var displayEmpty = MutableLiveData<Int>()
    /**
     * The initial value is posted, so it is delivered on the main thread after construction
     * returns rather than immediately.
     */
    var displaySearchResults = MutableLiveData<Int>().apply { postValue(View.VISIBLE) }
    var displaySearchLoadingResults = MutableLiveData<Int>().apply { postValue(View.GONE) }

    // data
    private val _dishes = MutableLiveData<List<Dish>>()
    /**
     * Filled only by fetchDishes, in the reverse of the order the server returns.
     */
    val dishes: LiveData<List<Dish>> = _dishes
    private fun setDishes(items: List<Dish>) {
        _dishes.value = items
    }
    private val _foodItems = MutableLiveData<List<FoodDiaryFoodItemViewModel>>()
    val items: LiveData<List<FoodDiaryFoodItemViewModel>> = _foodItems
    /**
     * Replaces the whole list rather than changing it, so callers pass a fresh copy and observers
     * receive a new list instance.
     */
    fun setFoodItems(items: List<FoodDiaryFoodItemViewModel>) {
        _foodItems.value = items
        foodItemsDidUpdate?.invoke()
    }
    var selectedFoodItemQuantity = 1.0
    private val _selectedFoodItem = MutableLiveData<FoodItem>()
    val selectedFoodItem: LiveData<FoodItem> = _selectedFoodItem
    /**
     * The item picked for adding or editing; addUpdateFoodItem reads it and clears it back to null
     * when done.
     */
    fun setFoodItem(item: FoodItem?) {
        _selectedFoodItem.value = item
    }

    /**
     * Set by setNewFoodItemToAdd and reset by onNewFoodItemHandled, so observers also receive a
     * null after each handled item and must skip it.
     */
    val newFoodItemToAdd = MutableLiveData<FoodItem?>()
    private val _foodItemAddedEvent = MutableLiveData<Event<Unit>>()
    /**
     * Fired only when addUpdateFoodItem appends a new entry, not when it updates an existing one.
     */
    val foodItemAddedEvent: LiveData<Event<Unit>> = _foodItemAddedEvent

    fun setNewFoodItemToAdd(item: FoodItem) {
        newFoodItemToAdd.value = item
    }

    fun onNewFoodItemHandled() {
        newFoodItemToAdd.value = null
    }

    var displayDishPhoto = MutableLiveData<Int>().apply { postValue(View.GONE) }
    var photoBtnLabel = MutableLiveData<String>().apply { postValue("Add photo") }
    var photo = MutableLiveData<Uri?>()
    /**
     * A null URI hides the preview and offers to add a photo; a non-null URI shows it, offers
     * removal and clears removeDishImage, so choosing a new photo after removing one uploads the
     * new photo instead of requesting removal.
     */
    fun setPhoto(uri: Uri?) {
        photo.value = uri
        if (uri == null) {
            displayDishPhoto.value = View.GONE
            photoBtnLabel.value = "Add photo"
        } else {
            removeDishImage = false
            displayDishPhoto.value = View.VISIBLE
            photoBtnLabel.value = "Remove photo"
        }
    }
    /**
     * Set only by removeDishImage, cleared by setPhoto with a URI or just before the removal
     * request is sent; saveDish reads it only when editing a dish with no image to upload.
     */
    private var removeDishImage = false

    // Search
    private var call: Call<FoodItemSearchResults>? = null
    /**
     * The last query, blank ones included; setSearchResults shows the empty state only when this
     * is non-empty, so clearing the query hides the list without a no-results message.
     */
    private var searchTerm = ""
    private val _searchResults = MutableLiveData<List<FoodItem>>()
    val searchResults: LiveData<List<FoodItem>> = _searchResults
    /**
     * An empty list hides the results but leaves the previous _searchResults value in place. For
     * example, a query "egg" with no hits shows the empty state, while a blank query only hides
     * the list and the spinner.
     */
    fun setSearchResults(searchResults: List<FoodItem>) {
        if (searchResults.isNotEmpty()) {
            displaySearchLoadingResults.value = View.GONE
            displaySearchResults.value = View.VISIBLE
            displayEmpty.value = View.GONE
            _searchResults.value = searchResults
        } else {
            displaySearchLoadingResults.value = View.GONE
            displaySearchResults.value = View.GONE
            if (searchTerm.isNotEmpty()){
                displayEmpty.value = View.VISIBLE
            }
        }
    }

    private val _selectedDish = MutableLiveData<Dish>()
    val selectedDish: LiveData<Dish> = _selectedDish
    /**
     * A null dish clears the item list for a new dish; otherwise each dish item becomes an item
     * view model that carries its stored quantity.
     */
    fun setDish(item: Dish?) {
        _selectedDish.value = item
        val items = item?.dish_items?.map { dishItem -> FoodDiaryFoodItemViewModel(FoodItem(dishItem), dishItem.quantity) }
        setFoodItems(items ?: listOf())
    }

    /**
     * Uses setValue, so these defaults hold as soon as construction returns.
     */
    init {
        saving.value = View.GONE
        displayEmpty.value = View.GONE
    }

    /**
     * The flag set here is read by saveDish, which then sends a removal request for the selected
     * dish's image.
     */
    fun removeDishImage() {
        setPhoto(null)
        removeDishImage = true
    }

    /**
     * Loads the dish list for the stored trainer and client; without stored identifiers it reports
     * an error straight away.
     */
    fun fetchDishes() {
        val identifiers = UserPreferences().identifiers
        // Set to GONE only in the successful branch; the other paths hand over to
        // displayLoadingError.
        loading.value = View.VISIBLE
        if (identifiers != null) {
            api.getDishes(identifiers.trainer, identifiers.client).enqueue(object: Callback<List<Dish>> {
                override fun onResponse(call: Call<List<Dish>>, response: Response<List<Dish>>) {
                    if (response.isSuccessful) {
                        val dishes = response.body()
                        displayEmpty.value = if (dishes.isNullOrEmpty()) View.VISIBLE else View.GONE
                        loading.value = View.GONE
                        // A body of [A, B, C] is shown as [C, B, A]; a null body gives an empty
                        // list, with displayEmpty already set to VISIBLE above.
                        setDishes(dishes?.reversed() ?: listOf())
                    } else {
                        displayLoadingError()
                    }
                }
                override fun onFailure(call: Call<List<Dish>>, t: Throwable) {
                    displayLoadingError()
                }
            })
        } else {
            displayLoadingError()
        }
    }

    /**
     * Picks one of five requests: edit with a new photo, edit removing the photo, plain edit, add
     * with a photo or plain add. Each one reports through complete and reloads the list on
     * success. Without stored identifiers nothing is sent and complete is never called.
     */
    fun saveDish(name: String, servings: String, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        // Each entry is turned back into a FoodItem that carries its amount, unit, grams and
        // serving quantity, then serialised as a JSON array; with no items this is an empty JSON
        // array.
        val jsonFoodItems = Gson().toJson(items.value?.map{ FoodItem(it.foodItem, it.amount, it.unit, it.grams, it.servingQty) } ?: listOf<FoodItem>())
        var imagePart: MultipartBody.Part? = null

        if (photo.value != null) {
            // The file name is fd_ followed by the current date and time digits and the .jpg
            // extension.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "fd_${timeStamp}.jpg"
            // Only FileNotFoundException is caught; in that case imagePart stays null and the save
            // goes on as one without a new photo.
            try {
                val applicationContext = getApplication<Application>().applicationContext
                // A file descriptor and a stream are both opened on the same URI, because
                // ImageUtils.fixOrientation takes both; the descriptor is closed after the stream
                // block.
                val parcelFileDescriptor  = applicationContext.contentResolver.openFileDescriptor(photo.value!!, "r", null)!!
                val inputStream = applicationContext.contentResolver.openInputStream(photo.value!!)
                inputStream?.use {
                    val fileDescriptor = parcelFileDescriptor.fileDescriptor
                    val rotatedImage = ImageUtils.fixOrientation(fileDescriptor, it)
                    val body = rotatedImage?.toByteArray()?.let{ it1 ->
                        it1.toRequestBody("image/jpg".toMediaType())
                    }
                    val streamBody = inputStream.readBytes().toRequestBody("image/jpg".toMediaType())
                    // The orientation-fixed image is used when fixOrientation returns one,
                    // otherwise the bytes read from the stream.
                    val requestBody = body ?: streamBody
                    // The image is sent under the form field dish_image.
                    imagePart  = MultipartBody.Part.createFormData("dish_image", imageFileName, requestBody)
                }
                parcelFileDescriptor.close()
            } catch (ex: FileNotFoundException) {
                println(ex.localizedMessage)
            }
        }

        if (identifiers != null) {
            saving.value = View.VISIBLE

            // A selected dish means editing: its id picks the dish to change on the server.
            if (selectedDish.value != null) {
                if (imagePart != null) {
                    // With an image, each text field is sent as its own text/plain part next to
                    // the image part, instead of the single form body used by the other branches.
                    val requestName = name.toRequestBody("text/plain".toMediaType())
                    val requestServings = servings.toRequestBody("text/plain".toMediaType())
                    val requestDishItems = jsonFoodItems.toRequestBody("text/plain".toMediaType())
                    api.dishesEditDishPhoto(identifiers.trainer, identifiers.client, selectedDish.value!!.id, requestName, requestServings, requestDishItems, imagePart!!).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                complete(Result.success(true))
                                fetchDishes()
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
                } else if (removeDishImage) {
                    // The flag is cleared before the request, so a failed removal is not retried
                    // on the next save unless removeDishImage is called again.
                    removeDishImage = false
                    val  requestBody: MultipartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("name", name)
                        .addFormDataPart("servings", servings)
                        .addFormDataPart("dish_items", jsonFoodItems)
                        .build()

                    api.dishesEditDishRemovePhoto(identifiers.trainer, identifiers.client, selectedDish.value!!.id, 1, requestBody).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                complete(Result.success(true))
                                fetchDishes()
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
                } else {
                    val  requestBody: MultipartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("name", name)
                        .addFormDataPart("servings", servings)
                        .addFormDataPart("dish_items", jsonFoodItems)
                        .build()

                    api.dishesEditDish(identifiers.trainer, identifiers.client, selectedDish.value!!.id, requestBody).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                complete(Result.success(true))
                                fetchDishes()
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
                }
            } else {
                // With no selected dish, the save creates a new dish.
                if (imagePart != null) {
                    val requestName = name.toRequestBody("text/plain".toMediaType())
                    val requestServings = servings.toRequestBody("text/plain".toMediaType())
                    val requestDishItems = jsonFoodItems.toRequestBody("text/plain".toMediaType())
                    api.dishesAddDishPhoto(identifiers.trainer, identifiers.client, requestName, requestServings, requestDishItems, imagePart!!).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                complete(Result.success(true))
                                fetchDishes()
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
                } else {
                    val  requestBody: MultipartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("name", name)
                        .addFormDataPart("servings", servings)
                        .addFormDataPart("dish_items", jsonFoodItems)
                        .build()

                    api.dishesAddDish(identifiers.trainer, identifiers.client, requestBody).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            saving.value = View.GONE
                            if (response.isSuccessful) {
                                complete(Result.success(true))
                                fetchDishes()
                            } else {
                                complete(Result.failure(Exception(response.message())))
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            saving.value = View.GONE
                            complete(Result.failure(t))
                        }
                    })
                }
            }
        }
    }

    /**
     * Same flow as saveDish: shows the saving state, reports through complete and reloads the list
     * on success; without identifiers nothing is sent and complete is never called.
     */
    fun deleteDish(id: Int, complete: (Result<Boolean>) -> Unit) {
        val identifiers = UserPreferences().identifiers
        if (identifiers != null) {
            saving.value = View.VISIBLE
            api.calorieCounterDeleteDish(identifiers.trainer, identifiers.client, id).enqueue(object: Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    saving.value = View.GONE
                    if (response.isSuccessful) {
                        complete(Result.success(true))
                        fetchDishes()
                    } else {
                        complete(Result.failure(Exception(response.message())))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    saving.value = View.GONE
                    complete(Result.failure(t))
                }
            })
        }
    }

    // Search
    fun searchForFoodItems(query: String) {
        // Stored before the blank check so a blank query is recorded and setSearchResults then
        // leaves the empty state hidden.
        searchTerm = query
        if (query.isNotBlank()) {
            val identifiers = UserPreferences().identifiers
            displaySearchLoadingResults.value = View.VISIBLE
            displaySearchResults.value = View.GONE
            // Disable any pending searches for this screen
            call?.cancel()
            // Without identifiers no call is left to enqueue; the cancelled one cannot run again.
            call = if (identifiers != null) api.searchFoodItem(identifiers.trainer, identifiers.client, query) else null
            call?.enqueue(object : Callback<FoodItemSearchResults> {
                override fun onResponse(
                    call: Call<FoodItemSearchResults>,
                    response: Response<FoodItemSearchResults>
                ) {
                    if (response.isSuccessful) {
                        val results = response.body()
                        // A null body counts as no results.
                        setSearchResults(results?.getAll() ?: listOf())
                    } else {
                        setSearchResults(listOf())
                    }
                }

                override fun onFailure(call: Call<FoodItemSearchResults>, t: Throwable) {
                    setSearchResults(listOf())
                }
            })
        } else {
            // A blank query sends no request; it only hides the list and the spinner.
            setSearchResults(listOf())
        }
    }

    /**
     * Entries are matched by food name. A match is changed in place and the list is then copied so
     * observers see a new list; no match appends an entry and fires foodItemAddedEvent. For
     * example, with [Apple] and Apple selected at amount 2, Apple becomes 2 with no event, while
     * selecting Banana appends it. With no selected item nothing happens.
     */
    fun addUpdateFoodItem(amount: Double, unit: String, servingQty: Double) {
        selectedFoodItem.value?.let { item ->
            val index = items.value?.indexOfFirst { foodItem -> foodItem.foodItem.name == item.name } ?: -1
            if (index != -1) {
                items.value?.get(index)?.amount = amount
                items.value?.get(index)?.unit = unit
                items.value?.get(index)?.servingQty = servingQty
                val itemsList = _foodItems.value?.toMutableList() ?: mutableListOf()
                setFoodItems(itemsList)
            } else {
                val itemsList = _foodItems.value?.toMutableList() ?: mutableListOf()
                val dishItem = FoodDiaryFoodItemViewModel(item, amount, unit, servingQty)
                itemsList.add(dishItem)
                setFoodItems(itemsList)
                _foodItemAddedEvent.value = Event(Unit)
            }
            // Clearing the selection ends the add or edit, so a repeated call does nothing until
            // another item is selected.
            setFoodItem(null)
        }
    }

    fun removeFoodItem(item: FoodDiaryFoodItemViewModel) {
        // Uses the item type's equality and removes only the first matching entry; an item not in
        // the list leaves it unchanged.
        val index = _foodItems.value?.indexOfFirst { foodItem -> foodItem == item } ?: -1
        if (index != -1) {
            val itemsList = _foodItems.value?.toMutableList() ?: mutableListOf()
            itemsList.removeAt(index)
            setFoodItems(itemsList)
        }
    }

    /**
     * Finds the entry whose food name matches the selected item's name, or null when none matches.
     */
    fun selectedFoodItemModel(): FoodDiaryFoodItemViewModel? {
        return _foodItems.value?.firstOrNull { foodItem -> foodItem.foodItem.name == selectedFoodItem.value?.name}
    }
    /**
     * The amount of that same entry, or null when no entry's name matches.
     */
    fun selectedFoodItemQuantity(): Double? {
        return _foodItems.value?.firstOrNull { foodItem -> foodItem.foodItem.name == selectedFoodItem.value?.name}?.amount
    }
}
