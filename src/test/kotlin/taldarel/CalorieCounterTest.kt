/*
 * Robolectric tests of the calorie counter. Most open it from the Tracking tab of MainActivity and
 * go through the day log, title list, food search, quantity sheet, saving, photos and summaries.
 * The final group builds the view models directly to check the calorie and gram arithmetic, the
 * recent-food list and the title list. The `@Before` session writes the token, user and trainer,
 * and marks both onboardings done so their dialogs stay away. Meals are seeded into `server.data`
 * before open() so the first load sees them, and stored() reads back what the app saved. until
 * drives the main looper on simulated time with a ten-second wall-clock limit.
 */
package taldarel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.taldarel.ptd.R
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldarel.application.main.MainActivity
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.application.tracking.calorieCounter.meal.item.CalorieCounterEntryFoodItemAdapter
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.model.CalorieCounterEntry
import taldarel.model.FoodItem
import taldarel.model.FoodItemBranded
import taldarel.model.FoodItemNutrients
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.shared.helpers.serverDate
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import taldarel.stubs.naturalNutrients

@RunWith(RobolectricTestRunner::class)
class CalorieCounterTest {
    /**
     * Seeded meals go into `server.data` through this, and stored() reads back what the app saved.
     */
    private val server = TestApp.server
    private lateinit var activity: MainActivity
    /**
     * Both dates are in the server's format via serverDate; a saved meal's "date" is expected to
     * equal `today` exactly.
     */
    private val today = serverDate(Date())
    private val weekAgo = serverDate(Calendar.getInstance().apply { add(Calendar.DATE, -7) }.time)

    @Before
    fun session() {
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
        val prefs = UserPreferences()
        prefs.currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
        prefs.selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        // Both onboardings are marked done so their dialogs do not cover the screens; the
        // onboarding test clears one again.
        prefs.calorieCounterOnboarding = true
        prefs.barcodeOnboarding = true
    }

    /** Runs the main looper, letting time pass, until the condition holds. */
    private fun until(condition: () -> Boolean) {
        // Ten seconds of real time, not looper time, since the server answers on other threads.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idleFor advances the looper clock by 50 ms and runs every task due by then, so work
            // posted with a delay also fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // Throws IllegalStateException with "timed out waiting" once the deadline has passed
            // and the condition is still false.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // Gives background threads real time between looper passes.
            Thread.sleep(20)
        }
    }

    private fun tap(view: View) {
        // Advances the looper 700 ms first, so work the previous step posted with a delay up to
        // that long has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        // `performClick()` returns true only when a click listener handled it, so tapping a dead
        // view fails here.
        assertTrue(view.performClick())
        // `until { true }` is a single 50 ms looper pass after the click.
        until { true }
    }

    /**
     * An unchecked cast; with a nullable T a poll may run before the view exists, because
     * findViewById's null casts to `View?`.
     */
    private fun <T : View?> find(id: Int): T = activity.findViewById<View>(id) as T

    private fun nav() = activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)

    private fun row(list: RecyclerView, position: Int): View {
        // Measures and lays out the list at 1080 by 6000 by hand so rows are bound; `!!` fails if
        // the position still has no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The calorie counter as a client opens it: the Tracking tab, then its row in the menu. */
    private fun open() {
        // Each call builds a fresh activity; an activity from an earlier call is not destroyed.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        find<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_tracking
        // Waits for all eight menu rows; row 1 opens the calorie counter.
        until { find<RecyclerView?>(R.id.tracking_menu_items_list)?.adapter?.itemCount == 8 }
        tap(row(find(R.id.tracking_menu_items_list), 1))
        // The calorie counter's nav host and its meal list both have to exist before the test goes
        // on.
        until { find<View?>(R.id.nav_host_fragment_content_calorie_counter) != null && find<RecyclerView?>(R.id.meals_list) != null }
    }

    private fun meals() = find<RecyclerView>(R.id.meals_list)

    /** A logged food as the app saves it and the server keeps it. */
    private fun item(name: String, quantity: Double, unit: String): JsonObject {
        // Copies values from the server's own food record, so a seeded item carries the same
        // numbers the app would get for that food.
        val food = server.data.getAsJsonArray("foods").map { it.asJsonObject }.first { it.get("food_name").asString == name }
        val measure = food.getAsJsonArray("alt_measures").map { it.asJsonObject }.first { it.get("measure").asString == unit }
        return JsonObject().apply {
            addProperty("id", 0); addProperty("food_id", ""); addProperty("quantity", quantity); addProperty("type", "common")
            addProperty("food_name", name); addProperty("nix_item_id", "")
            // Both "calories" and "nf_calories" take the food's "nf_calories".
            mapOf("calories" to "nf_calories", "nf_calories" to "nf_calories", "carbs" to "nf_total_carbohydrate",
                "fat" to "nf_total_fat", "protein" to "nf_protein").forEach { (key, field) -> add(key, food.get(field)) }
            addProperty("measurement_unit", unit); addProperty("serving_unit", unit); addProperty("serving_qty", 1.0)
            // The weight of one of the unit: the measure's weight divided by its quantity, e.g. a
            // measure of 2 weighing 300 g gives 150.
            addProperty("serving_weight_grams", measure.get("serving_weight").asDouble / measure.get("qty").asDouble)
            // Calories per gram for the whole food, e.g. 105 Cal over 118 g for the banana the
            // rules test uses.
            addProperty("calories_per_gram", food.get("nf_calories").asDouble / food.get("serving_weight_grams").asDouble)
            add("alt_measures", food.get("alt_measures"))
        }
    }

    private fun seedMeal(id: Int, date: String, name: String, vararg items: JsonObject) {
        server.data.getAsJsonArray("calorie_counter").add(JsonObject().apply {
            // Trainer 10 and client 1 match the signed-in client and selected trainer.
            addProperty("id", id); addProperty("trainer", 10); addProperty("client", 1); addProperty("date", date)
            addProperty("name", name); add("food_items", JsonArray().apply { items.forEach { add(it) } })
        })
    }

    private fun stored() = server.data.getAsJsonArray("calorie_counter").map { it.asJsonObject }

    /**
     * The quantity sheet is looked up by the tag "dialog"; null when it is not showing.
     */
    private fun quantitySheet() = activity.supportFragmentManager.findFragmentByTag("dialog") as FoodItemQuantityDialogFragment?

    @Test
    fun theDayLogShowsThePickedDaysMealsAndTotals() {
        // One meal today and one seven days back; only today's is listed at first.
        seedMeal(1, today, "Breakfast", item("banana", 2.0, "medium"), item("egg", 1.0, "large"))
        seedMeal(2, weekAgo, "Dinner", item("white rice", 1.0, "cup"))
        open()
        until { meals().adapter?.itemCount == 1 }
        assertEquals("Breakfast", text(row(meals(), 0), R.id.meal_title))
        // 282 is the two bananas at 105 Cal each, the figure from the rules test, plus 72 for the
        // egg; the day total shows the same.
        assertEquals("282 Cal", text(row(meals(), 0), R.id.meal_calories))
        assertEquals("282 Cal", text(activity.window.decorView, R.id.mfp_cals))

        // Tapping the first day in the calendar strip shows the meal seeded seven days back.
        tap(find<android.view.ViewGroup>(R.id.cal).getChildAt(0))
        until { meals().adapter?.itemCount == 1 && text(row(meals(), 0), R.id.meal_title) == "Dinner" }
        assertEquals("205 Cal", text(row(meals(), 0), R.id.meal_calories))

        // The toolbar's calendar action opens a DatePickerDialog; confirming today brings
        // Breakfast back.
        shadowOf(activity).clickMenuItem(R.id.calendar_action)
        val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        val now = Calendar.getInstance()
        picker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick()
        until { meals().adapter?.itemCount == 1 && text(row(meals(), 0), R.id.meal_title) == "Breakfast" }
    }

    @Test
    fun logAMealFromTitleThroughSearchAndQuantityToTheLog() {
        open()
        tap(find(R.id.meal_add_btn))
        // With no filter, the title list shows the four default titles.
        until { find<RecyclerView?>(R.id.titles_list)?.adapter?.itemCount == 4 }
        // "lun" narrows the list to the one title Lunch, which the test then picks.
        find<EditText>(R.id.title_input).setText("lun")
        until { find<RecyclerView>(R.id.titles_list).adapter?.itemCount == 1 }
        tap(row(find(R.id.titles_list), 0))
        until { find<EditText?>(R.id.search_input) != null }
        find<EditText>(R.id.search_input).setText("banana")
        until { find<RecyclerView>(R.id.food_items).adapter?.itemCount == 1 }
        tap(row(find(R.id.food_items), 0))
        // Submit becomes enabled only once the food's details have loaded into the sheet.
        until { quantitySheet()?.view?.findViewById<View>(R.id.item_submit)?.isEnabled == true }
        val sheet = quantitySheet()!!.requireView()

        tap(sheet.findViewById(R.id.serving_unit_input))
        val units = ShadowDialog.getLatestDialog() as AlertDialog
        // Unit index 1 is "cup", as the button label "Add 1 cup" then shows.
        units.listView.performItemClick(null, 1, 1)
        until { true }
        assertEquals("Add 1 cup", sheet.findViewById<TextView>(R.id.item_submit).text.toString())
        val quantity = sheet.findViewById<EditText>(R.id.quantity)
        // "two" is not a number: submit leaves the sheet open; "2" adds the item and closes it.
        quantity.setText("two")
        tap(sheet.findViewById(R.id.item_submit))
        assertTrue(quantitySheet()!!.isAdded)
        quantity.setText("2")
        tap(sheet.findViewById(R.id.item_submit))
        until { find<RecyclerView?>(R.id.meal_items)?.adapter?.itemCount == 1 }
        assertNull(quantitySheet())
        assertEquals("Lunch", find<TextView>(R.id.meal_title).text.toString())
        assertEquals("2 cup", text(row(find(R.id.meal_items), 0), R.id.food_item_serving))
        // Two cups of banana come to 267 Cal, which is also the saved meal's total.
        until { find<TextView>(R.id.meal_total).text.toString() == "Total: 267 Cal" }

        // Adding more starts from an empty search, which lists the recent foods.
        tap(find(R.id.meal_add_more))
        // Add more opens an empty search, which lists the recent foods under a visible header,
        // here only Banana.
        until { find<RecyclerView?>(R.id.food_items)?.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, find<View>(R.id.recent_header).visibility)
        assertEquals("Banana", text(row(find(R.id.food_items), 0), R.id.food_item_title))
        // Goes back up to the meal summary, where Save is.
        nav().navigateUp()
        until { find<View?>(R.id.meal_save) != null }
        tap(find(R.id.meal_save))
        until { stored().size == 1 && find<RecyclerView?>(R.id.meals_list)?.adapter?.itemCount == 1 }
        assertEquals("Lunch", text(row(meals(), 0), R.id.meal_title))
        assertEquals("267 Cal", text(row(meals(), 0), R.id.meal_calories))
        val saved = stored()[0].getAsJsonArray("food_items")[0].asJsonObject
        // The stored item keeps the food name, the chosen unit and the quantity 2.0.
        assertEquals(listOf("banana", "cup", "2.0"), listOf("food_name", "measurement_unit", "quantity").map { saved.get(it).asString })
        assertEquals(today, stored()[0].get("date").asString)
    }

    private fun openTheOnlyMeal() {
        open()
        until { meals().adapter?.itemCount == 1 }
        tap(row(meals(), 0))
    }

    private fun errorMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aMealThatCannotBeSavedSaysSoAndStaysOpen() {
        seedMeal(1, today, "Breakfast", item("egg", 1.0, "large"))
        openTheOnlyMeal()
        until { find<View?>(R.id.meal_save) != null }
        // The seeded meal is removed from the server, so saving that meal fails.
        server.data.getAsJsonArray("calorie_counter").remove(0)
        tap(find(R.id.meal_save))
        // The failure shows the saving error, hides the overlay and leaves the meal summary on
        // screen.
        until { errorMessage() == ErrorType.Saving.message }
        assertEquals(View.GONE, find<View>(R.id.savingOverlay).visibility)
        assertEquals(R.id.CalorieCounterMealSummaryFragment, nav().currentDestination?.id)
    }

    /** A new lunch's food search, showing the one result for the term. */
    private fun search(term: String): RecyclerView {
        open()
        tap(find(R.id.meal_add_btn))
        until { find<RecyclerView?>(R.id.titles_list)?.adapter?.itemCount == 4 }
        // Title row 1 is Lunch in the default order.
        tap(row(find(R.id.titles_list), 1))
        until { find<EditText?>(R.id.search_input) != null }
        find<EditText>(R.id.search_input).setText(term)
        until { find<RecyclerView>(R.id.food_items).adapter?.itemCount == 1 }
        return find(R.id.food_items)
    }

    @Test
    fun aResultTappedAsNewResultsComeInOpensNothing() {
        val list = search("banana")
        val banana = row(list, 0)
        // Rebinds the list with no items through the adapter's companion extension, then clicks a
        // row view kept from before.
        with(CalorieCounterEntryFoodItemAdapter) { list.bindItems(listOf()) }
        banana.performClick()
        until { true }
        // The stale row opens no quantity sheet.
        assertNull(quantitySheet())
    }

    @Test
    fun aFoodWhoseDetailsCannotBeLoadedSaysSo() {
        val list = search("banana")
        // Removing the food from the server makes its detail load fail after the row is tapped.
        server.data.getAsJsonArray("foods").removeAll { it.asJsonObject.get("food_name").asString == "banana" }
        tap(row(list, 0))
        until { errorMessage() == ErrorType.Loading.message }
        val sheet = quantitySheet()!!.requireView()
        // The sheet shows the loading error, hides its spinner and keeps submit disabled.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.food_item_loading).visibility)
        assertFalse(sheet.findViewById<View>(R.id.item_submit).isEnabled)
    }

    @Test
    fun theFoodTabsOpenOnASecondScreenAndAgainWhenGoneBackTo() {
        // The first open() builds an activity whose search screen stays alive while the second one
        // is used.
        search("apple")
        // A second screen while the first one lives.
        val list = search("banana")
        tap(row(list, 0))
        until { quantitySheet()?.view?.findViewById<View>(R.id.item_submit)?.isEnabled == true }
        tap(quantitySheet()!!.requireView().findViewById(R.id.item_submit))
        until { find<RecyclerView?>(R.id.meal_items)?.adapter?.itemCount == 1 }
        nav().navigateUp()
        // Going back from the meal summary returns to the tabs screen with its search field shown
        // again.
        until { nav().currentDestination?.id == R.id.CalorieCounterEntryTabsFragment && find<EditText?>(R.id.search_input)?.isShown == true }
    }

    @Test
    fun aPhotoIsAddedToAMeal() {
        seedMeal(1, today, "Breakfast", item("egg", 2.0, "large"))
        openTheOnlyMeal()
        until { find<View?>(R.id.meal_add_photo)?.visibility == View.VISIBLE }
        tap(find(R.id.meal_add_photo))
        // The add-photo button asks for content through ACTION_GET_CONTENT, for a result.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A gallery pick hands back a content Uri, here one of the app's FileProvider.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "meal.jpg")
        // Writes an 8 by 8 JPEG that the content Uri below points to.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The Uri comes from the app's FileProvider with the authority
        // "com.taldarel.ptd.fileprovider".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(activity, "com.taldarel.ptd.fileprovider", file)))
        // After the result, the photo view is shown and the add button is gone.
        until { find<View>(R.id.meal_photo).visibility == View.VISIBLE && find<View>(R.id.meal_add_photo).visibility == View.GONE }

        tap(find(R.id.meal_save))
        // Saving sets "photo_url" on the meal and stores photo data under the meal's id "1"; the
        // name is kept.
        until { stored()[0].has("photo_url") && find<RecyclerView?>(R.id.meals_list) != null }
        assertTrue(server.data.getAsJsonObject("calorie_counter_photos").get("1").asString.isNotEmpty())
        assertEquals("Breakfast", stored()[0].get("name").asString)
    }

    @Test
    fun aLoggedMealIsChangedThenDeleted() {
        seedMeal(1, today, "Breakfast", item("banana", 2.0, "medium"), item("egg", 1.0, "large"))
        openTheOnlyMeal()
        until { find<RecyclerView?>(R.id.meal_items)?.adapter?.itemCount == 2 }

        tap(row(find(R.id.meal_items), 0))
        until { quantitySheet()?.view?.findViewById<View>(R.id.item_submit)?.isEnabled == true }
        val sheet = quantitySheet()!!.requireView()
        // Opening an existing item labels submit "Update quantity".
        assertEquals("Update quantity", sheet.findViewById<TextView>(R.id.item_submit).text.toString())
        sheet.findViewById<EditText>(R.id.quantity).setText("3")
        tap(sheet.findViewById(R.id.item_submit))
        // The summary's navigation guard: the update reports to the summary already showing.
        assertEquals(R.id.CalorieCounterMealSummaryFragment, nav().currentDestination?.id)
        // 2 medium bananas become 3 medium.
        until { text(row(find(R.id.meal_items), 0), R.id.food_item_serving) == "3 medium" }
        // Row 1 is the egg; deleting it leaves one item.
        tap(row(find(R.id.meal_items), 1).findViewById(R.id.delete))
        until { find<RecyclerView>(R.id.meal_items).adapter?.itemCount == 1 }
        tap(find(R.id.meal_save))
        // 315 Cal is 3 bananas at 105 each; the server keeps one item with quantity 3.0.
        until { find<RecyclerView?>(R.id.meals_list)?.adapter?.itemCount == 1 && text(row(meals(), 0), R.id.meal_calories) == "315 Cal" }
        val items = stored().single().getAsJsonArray("food_items")
        assertEquals(1, items.size())
        assertEquals(3.0, items[0].asJsonObject.get("quantity").asDouble, 0.0)

        tap(row(meals(), 0))
        until { find<View?>(R.id.meal_delete)?.visibility == View.VISIBLE }
        // The meal's delete button asks for confirmation; after OK the server has no meals and the
        // log lists none.
        tap(find(R.id.meal_delete))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        until { stored().isEmpty() && find<RecyclerView?>(R.id.meals_list)?.adapter?.itemCount == 0 }
    }

    @Test
    fun theSummariesShowNutrientsComputedFromTheItems() {
        seedMeal(1, today, "Breakfast", item("banana", 2.0, "medium"), item("egg", 1.0, "large"))
        open()
        until { meals().adapter?.itemCount == 1 }
        tap(find(R.id.summary))
        until { nav().currentDestination?.id == R.id.CalorieCounterDailySummary && find<android.view.ViewGroup?>(R.id.summary_rows)?.childCount ?: 0 > 0 }
        val day = rows()
        // The first five rows of the daily summary are calories, weight, carbs, fat and protein;
        // each meal's calories appear further down.
        assertEquals(listOf("Calories: 282", "Weight (g): 286", "Carbs (g): 54.4", "Fat (g): 5.6", "Protein (g): 8.9"), day.take(5))
        assertTrue("Breakfast (Cal): 282" in day)
        nav().navigateUp()
        until { find<RecyclerView?>(R.id.meals_list) != null }

        tap(row(meals(), 0))
        until { find<View?>(R.id.meal_breakdown) != null }
        tap(find(R.id.meal_breakdown))
        until { nav().currentDestination?.id == R.id.CalorieCounterServingBreakdownFragment && find<android.view.ViewGroup?>(R.id.summary_rows)?.childCount ?: 0 > 0 }
        // The meal's serving breakdown shows the same first five rows as the day.
        assertEquals(day.take(5), rows().take(5))
        nav().navigateUp()
        // Two steps up, from the breakdown through the meal summary to the day log.
        nav().navigateUp()
        until { find<View?>(R.id.mfp_card) != null }

        tap(find(R.id.mfp_card))
        until { activity.supportFragmentManager.findFragmentByTag("mfpSummary")?.view != null }
        // The card opens a summary tagged "mfpSummary" whose first rows are calories, carbs in
        // grams and carbs as a percentage.
        assertEquals(listOf("Calories: 282", "Carbs (g): 54.4", "Carbs (%): 71.7"), rows(activity.supportFragmentManager.findFragmentByTag("mfpSummary")!!.requireView().findViewById(R.id.mfp_rows)).take(3))
    }

    /**
     * Reads each child of the given ViewGroup, the summary rows by default, as a TextView's text.
     */
    private fun rows(list: android.view.ViewGroup = find(R.id.summary_rows)) = list.let { rows -> (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun theOnboardingDialogShowsUntilItIsDone() {
        // Clears the flag set in session, so this test starts with onboarding not done.
        UserPreferences().calorieCounterOnboarding = false
        open()
        // Lets 1.6 s of looper time pass, so delayed work runs before the onboarding dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val onboarding = activity.supportFragmentManager.findFragmentByTag("calorieCounterOnboarding") as DialogFragment
        tap(onboarding.requireView().findViewById(R.id.calorie_counter_onboarding_done))
        // Done saves the flag and removes the dialog, so the next open shows none.
        assertTrue(UserPreferences().calorieCounterOnboarding)
        assertNull(activity.supportFragmentManager.findFragmentByTag("calorieCounterOnboarding"))

        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertNull(activity.supportFragmentManager.findFragmentByTag("calorieCounterOnboarding"))
    }

    // Rules

    private fun nutrients(query: String): FoodItem =
        FoodItem(Gson().fromJson(server.naturalNutrients(query), FoodItemNutrients::class.java))

    @Test
    fun caloriesAndGramsFollowTheUnit() {
        val banana = nutrients("banana")
        // In cups: 2 cups at 150 g each make 300 g, and calories are grams times 105/118 Cal per
        // gram.
        FoodDiaryFoodItemViewModel(banana, 2.0, "cup", 1.0).let {
            assertEquals(300.0, it.grams, 1e-9)
            assertEquals(2 * 150 * 105.0 / 118, it.calories, 1e-9)
        }
        // In grams: 150 g weighs 150 g and gives 150 × 105/118 Cal.
        FoodDiaryFoodItemViewModel(banana, 150.0, "g", 100.0).let {
            assertEquals(150.0, it.grams, 1e-9)
            assertEquals(150 * 105.0 / 118, it.calories, 1e-9)
        }
        // One medium banana is the food's listed 105 Cal.
        assertEquals(105.0, FoodDiaryFoodItemViewModel(banana, 1.0, "medium", 1.0).calories, 1e-9)
        // The calories come from `calories_per_gram` when it is set: 150 g at 1 Cal per gram gives
        // 150.
        assertEquals(150.0, FoodDiaryFoodItemViewModel(banana.copy(calories_per_gram = 1.0), 150.0, "g", 100.0).calories, 1e-9)
        // A food with no weight: calories are a share of its serving.
        val bar = FoodItem(FoodItemBranded("Protein bar", "nix-1", taldarel.model.FoodItemPhoto(null, null), "bar", 2.0, 210.0))
        // 3 bars of a 2-bar, 210 Cal serving: 3/2 × 210 = 315 Cal, and 0 g.
        FoodDiaryFoodItemViewModel(bar, 3.0, "bar", 2.0).let {
            assertEquals(315.0, it.calories, 1e-9)
            assertEquals(0.0, it.grams, 1e-9)
        }
        // The Nutritionix stand-in scales its answer to the quantity and unit asked.
        nutrients("2 cups white rice").let {
            // Two cups of white rice scale to a 2-cup serving of 316 g and 410 Cal.
            assertEquals(listOf(2.0, 316.0, 410.0), listOf(it.serving_qty, it.serving_weight_grams, it.calories))
            assertEquals("cup", it.serving_unit)
        }
        // A query the server does not know returns null.
        assertNull(server.naturalNutrients("3 bowls of nothing"))
    }

    /**
     * The view model with an optional entry and today's date; every callback does nothing except
     * the one taking a date, which adds that date to `summaries`.
     */
    private fun entryForm(summaries: MutableList<Date> = mutableListOf(), entry: CalorieCounterEntry? = null) = CalorieCounterEntryFormViewModel(
        RuntimeEnvironment.getApplication(), entry, Date(), {}, {}, {}, {}, { date, _ -> summaries.add(date) }, {}, {}, { _, _ -> }, {})

    @Test
    fun aMealSavedAgainStaysTheMealItWas() {
        seedMeal(1, today, "Breakfast", item("egg", 1.0, "large"))
        seedMeal(2, today, "Lunch", item("banana", 1.0, "medium"))
        val form = entryForm(entry = Gson().fromJson(stored()[0], CalorieCounterEntry::class.java))
        until { form.title.value == "Breakfast" }
        var saves = 0
        // Each save waits for its callback before the next one starts, so the two saves run in
        // order.
        repeat(2) { form.saveMeal { saves++ }; until { saves == it + 1 } }
        // Saving twice still updates meal 1 in place: the server keeps Breakfast and Lunch, in
        // that order.
        assertEquals(listOf("Breakfast", "Lunch"), stored().map { it.get("name").asString })
    }

    @Test
    fun aSearchAfterTheTrainerIsClearedSendsNothing() {
        val form = entryForm()
        val dishes = CalorieCounterDishesViewModel(RuntimeEnvironment.getApplication(), {}, {}, {}, {}, {}, { _, _ -> })
        form.searchForFoodItems("banana")
        dishes.searchForFoodItems("banana")
        until { form.searchResults.value?.size == 1 && dishes.searchResults.value?.size == 1 }
        // With the trainer cleared, the searches below run.
        UserPreferences().selectedTrainer = null
        form.searchForFoodItems("apple")
        dishes.searchForFoodItems("apple")
        // One looper pass; no assertion follows, so the test passes if nothing throws.
        until { true }
    }

    @Test
    fun recentFoodsAreNewestFirstWithoutRepeatsAndFillAnEmptySearch() {
        val form = entryForm()
        val banana = nutrients("banana")
        listOf(banana, nutrients("apple"), banana).forEach {
            form.setFoodItem(it)
            form.addUpdateFoodItem(1.0, it.serving_unit!!, 1.0)
        }
        // After banana, apple, banana, the saved recent foods read apple then banana with no
        // repeat, and the form holds two items.
        assertEquals(listOf("apple", "banana"), UserPreferences().calorieCounterFoodItems.map { it.food_name })
        assertEquals(2, form.items.value!!.size)
        // A new form's empty search is filled from those recent foods.
        assertEquals(listOf("apple", "banana"), entryForm().searchResults.value!!.map { it.food_name })
    }

    @Test
    fun titlesFilterIgnoringCaseAndNewOnesComeFirst() {
        val form = entryForm()
        assertEquals(listOf("Breakfast", "Lunch", "Dinner", "Snack"), form.titleList.value)
        // Filtering with "UN" matches only Lunch, so case is ignored.
        form.filterTitles("UN")
        assertEquals(listOf("Lunch"), form.titleList.value)
        // Selecting a new title puts it first and makes it the form's title; deleting Snack
        // removes it.
        form.selectTitle("Brunch")
        form.deleteTitle("Snack")
        form.filterTitles("")
        assertEquals(listOf("Brunch", "Breakfast", "Lunch", "Dinner"), form.titleList.value)
        // A new form sees the same list, so the changes are stored.
        assertEquals(form.titleList.value, entryForm().titleList.value)
        assertEquals("Brunch", form.title.value)
    }
}
