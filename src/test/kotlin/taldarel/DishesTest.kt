/*
 * Robolectric tests of the calorie counter's dishes: managing saved dishes, adding one to a meal
 * and saving a meal as a new dish, all for client 1. openCalorieCounter must run first. It seeds
 * the session, builds MainActivity and opens the counter's navigation host, and host, at, screen
 * and sheet read that host. tap moves the clock forward so the single-tap guard lets each tap
 * through. Results are checked both on screen and in the server's "dishes" data. The Before step
 * clears FileProvider's cached roots, and the After step tears down the activity if one was built.
 */
package taldarel

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.taldarel.ptd.R
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock
import taldarel.application.main.MainActivity
import taldarel.application.tracking.calorieCounter.dishes.add.DishesAddFoodItemsFragment
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem
import taldarel.model.FoodItemNutrients
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences
import taldarel.stubs.naturalNutrients

/** Dishes: managing them, adding one to a meal and turning a meal into one (Casey, client 1 of trainer 10). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class DishesTest {
    /**
     * Shared by all tests and read directly to check what the screens saved.
     */
    private val server = TestApp.server
    /**
     * Set by openCalorieCounter. close checks whether it was initialized, so tests that never open
     * a screen are still torn down without error.
     */
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * Reads the controller on each use, so it always returns the current activity.
     */
    private val main get() = activity.get()

    /** FileProvider caches its roots statically, and each test has its own files directory. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Each test's screen is closed at its end. */
    @After
    fun close() {
        // The activity is driven through pause, stop and destroy in that order.
        if (::activity.isInitialized) activity.pause().stop().destroy()
    }

    /**
     * Collects text depth first, in child order. Buttons and EditTexts are TextViews, so their
     * text is included too.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Walks adapter positions and keeps only those with a bound view holder, so the result can be
     * shorter than itemCount.
     */
    private fun rows(list: RecyclerView): List<View> =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }

    /**
     * MainActivity's mainContainer fragment holds the calorie counter's NavHostFragment in its
     * child manager. The !! and the cast fail until that fragment exists.
     */
    private fun host() = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_calorie_counter) as NavHostFragment

    private fun at(destination: Int) = host().navController.currentDestination?.id == destination

    private fun screen(): View = host().childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The bottom sheet is the DialogFragment tagged "dialog". The result is null once it has been
     * dismissed.
     */
    private fun sheet(): View? = (main.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.view

    /** Taps a view, past the single-tap guard's interval since the last tap. */
    private fun tap(view: View, id: Int) {
        // One second has passed since the last tap, so the guard does not drop this one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.findViewById<View>(id).performClick()
        waitFor { true }
    }

    /** Casey signed in, from the Tracking tab's menu into the calorie counter's day log. */
    private fun openCalorieCounter() {
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
        UserPreferences().apply {
            currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
            selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
            // Both onboarding flags are stored before the activity is built.
            calorieCounterOnboarding = true
            barcodeOnboarding = true
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.findViewById<View>(R.id.tab_tracking).performClick()
        // The tracking menu loads asynchronously, so the test waits for its rows before choosing
        // one.
        waitFor { rows(main.findViewById(R.id.tracking_menu_items_list)).isNotEmpty() }
        rows(main.findViewById(R.id.tracking_menu_items_list)).first { "Calorie Counter" in texts(it) }.performClick()
        // runCatching turns into false the exception host() throws before the calorie counter's
        // fragments exist.
        waitFor { runCatching { at(R.id.CalorieCounter) }.getOrDefault(false) }
    }

    private fun openDishesManagement(): RecyclerView {
        openCalorieCounter()
        shadowOf(main).clickMenuItem(R.id.dishes_action)
        waitFor { at(R.id.DishesManagementFragment) }
        return screen().findViewById(R.id.dishes_list)
    }

    /**
     * Filters the server's dishes by clientTrainerID, client 1 by default. The deleteADish test
     * uses client 2 to check that other clients' dishes are untouched.
     */
    private fun clientDishes(client: Int = 1) =
        server.data.getAsJsonArray("dishes").map { it.asJsonObject }.filter { it.get("clientTrainerID").asInt == client }

    /**
     * Maps the lowercase food names stored on the server to their quantities. A repeated name
     * would keep only its last quantity.
     */
    private fun items(dish: JsonObject) = dish.getAsJsonArray("dish_items").map { it.asJsonObject }
        .associate { it.get("food_name").asString to it.get("quantity").asDouble }

    /** Picks a 3x2 PNG from the gallery for the dish form's photo button. */
    private fun pickPhoto() {
        tap(screen(), R.id.dish_photo_button)
        // The photo button must have asked for a result with ACTION_GET_CONTENT.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The Before step cleared FileProvider's cache, so this URI resolves against this test's
        // files directory.
        val uri = FileProvider.getUriForFile(main, "com.taldarel.ptd.fileprovider", File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "dish.png"))
        // Writes a real 3x2 RGB PNG with the JVM's ImageIO, so the picked image can be decoded.
        main.contentResolver.openOutputStream(uri)!!.use { ImageIO.write(java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }
        // Delivers the picked URI to the screen as if the gallery had returned it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitFor { screen().findViewById<Button>(R.id.dish_photo_button).text == "Remove photo" }
    }

    /** Sets the quantity in the open quantity sheet and submits it. */
    private fun submitQuantity(quantity: String) {
        waitFor { sheet()?.findViewById<Button>(R.id.item_submit)?.isEnabled == true }
        // The field takes focus before its text is set, as it would when a user types.
        sheet()!!.findViewById<EditText>(R.id.quantity).apply { requestFocus(); setText(quantity) }
        tap(sheet()!!, R.id.item_submit)
        // The sheet closing shows that the quantity was accepted.
        waitFor { sheet() == null }
    }

    private fun save(back: Int) {
        tap(screen(), R.id.dish_save)
        // Saving is complete when navigation has returned to the given destination.
        waitFor { at(back) }
    }

    @Test
    fun createADishWithNamePhotoAndItemsFoundBySearch() {
        val list = openDishesManagement()
        // One seeded dish is present before the new one is created.
        waitFor { rows(list).size == 1 }
        tap(screen(), R.id.add_dish)
        waitFor { at(R.id.DishesAddDishFragment) }
        screen().findViewById<EditText>(R.id.dish_name).setText("Chicken and rice")
        screen().findViewById<EditText>(R.id.dish_servings).setText("2")
        pickPhoto()
        for ((food, quantity) in listOf("chicken breast" to "2", "white rice" to "1.5")) {
            tap(screen(), R.id.dish_add_items)
            val search = host().childFragmentManager.fragments.filterIsInstance<DishesAddFoodItemsFragment>().single().requireView()
            // Searches by the first word only, then picks the row whose full name matches in
            // lowercase.
            search.findViewById<EditText>(R.id.search_input).setText(food.substringBefore(" "))
            waitFor { rows(search.findViewById(R.id.food_items)).any { food in texts(it).map(String::lowercase) } }
            rows(search.findViewById(R.id.food_items)).first { food in texts(it).map(String::lowercase) }.performClick()
            submitQuantity(quantity)
            // Waits for the search screen to close, so the next loop pass starts back on the dish
            // form.
            waitFor { host().childFragmentManager.fragments.none { it is DishesAddFoodItemsFragment } }
        }
        assertEquals(2, screen().findViewById<RecyclerView>(R.id.dish_items).adapter!!.itemCount)
        save(R.id.DishesManagementFragment)
        waitFor { rows(screen().findViewById(R.id.dishes_list)).size == 2 }
        // The new dish is listed first, at 876 Cal for both items.
        assertEquals(listOf("Chicken and rice", "2 servings, 876 Cal"), texts(rows(screen().findViewById(R.id.dishes_list))[0]))
        val dish = clientDishes().single { it.get("name").asString == "Chicken and rice" }
        assertEquals(2, dish.get("servings").asInt)
        // The server keeps the entered quantities as doubles: "1.5" is stored as 1.5.
        assertEquals(mapOf("chicken breast" to 2.0, "white rice" to 1.5), items(dish))
        assertTrue(dish.has("image"))
    }

    @Test
    fun editADishRenamingItChangingItsItemsAndPhotoThenRemovingThePhoto() {
        val list = openDishesManagement()
        waitFor { rows(list).size == 1 }
        // The Cal figure is the whole dish's total. After the edit, 3 servings show 380 Cal, the
        // new item total, so the figure does not change with servings.
        assertEquals(listOf("Overnight oats", "2 servings, 424 Cal"), texts(rows(list)[0]))
        rows(list)[0].performClick()
        waitFor { at(R.id.DishesAddDishFragment) }
        val name = screen().findViewById<EditText>(R.id.dish_name)
        assertEquals("Overnight oats", name.text.toString())
        assertEquals("Add photo", screen().findViewById<Button>(R.id.dish_photo_button).text)
        name.setText("Bircher muesli")
        screen().findViewById<EditText>(R.id.dish_servings).setText("3")
        val items = screen().findViewById<RecyclerView>(R.id.dish_items)
        // Deletes the second item row, leaving one row, which is then given a new quantity.
        rows(items)[1].findViewById<View>(R.id.delete).performClick()
        waitFor { rows(items).size == 1 }
        rows(items)[0].performClick()
        submitQuantity("100")
        // 100 g at 380 Cal is 3.8 Cal per gram, the same rate saved for rolled oats in
        // turnTheMealBeingBuiltIntoANewDish.
        assertEquals(listOf("Rolled oats", "100 g", "380 Cal", "My food"), texts(rows(items)[0]))
        pickPhoto()
        save(R.id.DishesManagementFragment)
        val edited = clientDishes().single()
        assertEquals("Bircher muesli" to 3, edited.get("name").asString to edited.get("servings").asInt)
        assertEquals(mapOf("rolled oats" to 100.0), items(edited))
        assertTrue(edited.has("image"))

        val shown = { rows(screen().findViewById(R.id.dishes_list)) }
        // Waits until the list shows the new name, because the list reloads after the save.
        waitFor { shown().isNotEmpty() && texts(shown()[0])[0] == "Bircher muesli" }
        assertEquals(listOf("Bircher muesli", "3 servings, 380 Cal"), texts(shown()[0]))
        shown()[0].performClick()
        waitFor { at(R.id.DishesAddDishFragment) }
        assertEquals("Remove photo", screen().findViewById<Button>(R.id.dish_photo_button).text)
        tap(screen(), R.id.dish_photo_button)
        // Removing the photo hides the image view, and the save then drops the image key on the
        // server.
        assertEquals(View.GONE, screen().findViewById<View>(R.id.dish_photo).visibility)
        save(R.id.DishesManagementFragment)
        assertFalse(clientDishes().single().has("image"))
        assertEquals("Bircher muesli", clientDishes().single().get("name").asString)
    }

    @Test
    fun aDishWithoutANameIsNotSaved() {
        val list = openDishesManagement()
        waitFor { rows(list).size == 1 }
        rows(list)[0].performClick()
        waitFor { at(R.id.DishesAddDishFragment) }
        // A name of one space counts as empty.
        screen().findViewById<EditText>(R.id.dish_name).setText(" ")
        tap(screen(), R.id.dish_save)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(ErrorType.Saving.message, (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text)
        // After the error, the form stays open and the server still has the old name.
        assertTrue(at(R.id.DishesAddDishFragment))
        assertEquals("Overnight oats", clientDishes().single().get("name").asString)
    }

    @Test
    fun deleteADish() {
        val list = openDishesManagement()
        waitFor { rows(list).size == 1 }
        rows(list)[0].findViewById<View>(R.id.edit_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's click listener directly with the delete item, as a tap on that item
        // would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Once the only dish is deleted, the list's empty state is shown.
        waitFor { screen().findViewById<View>(R.id.dishes_empty).visibility == View.VISIBLE }
        assertTrue(clientDishes().isEmpty())
        // Client 2's dish is still on the server.
        assertEquals(1, clientDishes(2).size)
    }

    @Test
    fun aScannedFoodsInfoOnTheDishScreenOpensItsBreakdown() {
        val list = openDishesManagement()
        waitFor { rows(list).size == 1 }
        rows(list)[0].performClick()
        waitFor { at(R.id.DishesAddDishFragment) }
        // What the barcode scanner hands the dish screen for a food it found.
        CalorieCounterCoordinator.getDishesViewModel().setNewFoodItemToAdd(FoodItem(Gson().fromJson(server.naturalNutrients("banana"), FoodItemNutrients::class.java)))
        waitFor { sheet()?.findViewById<Button>(R.id.item_submit)?.isEnabled == true }
        // The info button on the quantity sheet opens the food's serving breakdown screen.
        tap(sheet()!!, R.id.item_info)
        waitFor { at(R.id.CalorieCounterServingBreakdownFragment) }
    }

    /** From the day log: a new meal titled Breakfast, on the add-food tabs' Dishes tab, with Casey's dish in it. */
    private fun openDishesTab(): RecyclerView {
        openCalorieCounter()
        tap(screen(), R.id.meal_add_btn)
        waitFor { at(R.id.CalorieCounterEntryTitleFragment) }
        screen().findViewById<EditText>(R.id.title_input).setText("Breakfast")
        tap(screen(), R.id.title_next)
        waitFor { at(R.id.CalorieCounterEntryTabsFragment) }
        // The dishes list is looked up with ?.let because it does not exist until the Dishes tab's
        // view is built.
        waitFor { screen().findViewById<RecyclerView>(R.id.dishes_list)?.let { rows(it).size == 1 } == true }
        return screen().findViewById(R.id.dishes_list)
    }

    /** Adds the seeded dish (oats 80 g and milk 200 g, 424 Cal, 2 servings) in 3 servings. */
    private fun addDishToMeal() {
        rows(openDishesTab())[0].performClick()
        waitFor { sheet() != null }
        val sheet = sheet()!!
        // The sheet opens at the dish's own 2 servings and its full 424 Cal.
        assertEquals("2", sheet.findViewById<EditText>(R.id.serving_quantity).text.toString())
        assertEquals("424 Cals", sheet.findViewById<TextView>(R.id.item_cals).text)
        sheet.findViewById<EditText>(R.id.serving_quantity).setText("3")
        waitFor { true }
        // Scaled by 3 / 2: 424 × 1.5 = 636.
        assertEquals("636 Cals", sheet.findViewById<TextView>(R.id.item_cals).text)
        assertEquals("Add 3 servings", sheet.findViewById<Button>(R.id.item_submit).text)
        val items = rows(sheet.findViewById(R.id.food_items)).map { texts(it) }
        // Each food scales by 1.5 too. Oats go from 80 g to 120 g at 456 Cal, and milk from 200 g
        // to 300 g at 180 Cal. 456 + 180 = 636.
        assertEquals(listOf(listOf("Rolled oats", "120 g", "456 Cal"), listOf("Milk", "300 g", "180 Cal")), items)
        tap(sheet, R.id.item_submit)
        waitFor { at(R.id.CalorieCounterMealSummaryFragment) }
    }

    @Test
    fun addASavedDishToAMealScaledToTheServingsChosen() {
        addDishToMeal()
        assertNull(sheet())
        val items = rows(screen().findViewById(R.id.meal_items)).map { texts(it).take(3) }
        assertEquals(listOf(listOf("Rolled oats", "120 g", "456 Cal"), listOf("Milk", "300 g", "180 Cal")), items)
        assertEquals("Total: 636 Cal", screen().findViewById<TextView>(R.id.meal_total).text)

        // The dish again, in its own 2 servings: its foods are added to the rows already there.
        tap(screen(), R.id.meal_add_more)
        waitFor { at(R.id.CalorieCounterEntryTabsFragment) && screen().findViewById<RecyclerView>(R.id.dishes_list)?.let { rows(it).size == 1 } == true }
        rows(screen().findViewById(R.id.dishes_list))[0].performClick()
        waitFor { sheet() != null }
        // Submitting at the default 2 servings adds 80 g oats and 200 g milk.
        tap(sheet()!!, R.id.item_submit)
        waitFor { at(R.id.CalorieCounterMealSummaryFragment) }
        val twice = rows(screen().findViewById(R.id.meal_items)).map { texts(it).take(3) }
        // The amounts merge into the existing rows: oats 120 + 80 = 200 g at 760 Cal, and milk 300
        // + 200 = 500 g at 300 Cal.
        assertEquals(listOf(listOf("Rolled oats", "200 g", "760 Cal"), listOf("Milk", "500 g", "300 Cal")), twice)
        // 760 + 300 = 1060, shown with a thousands separator.
        assertEquals("Total: 1,060 Cal", screen().findViewById<TextView>(R.id.meal_total).text)
    }

    @Test
    fun zeroOrNoServingsCannotBeAdded() {
        rows(openDishesTab())[0].performClick()
        waitFor { sheet() != null }
        val servings = sheet()!!.findViewById<EditText>(R.id.serving_quantity)
        val submit = sheet()!!.findViewById<Button>(R.id.item_submit)
        // "0", an empty field and "." all leave the submit button disabled and the calories at 0.
        for (text in listOf("0", "", ".")) {
            servings.setText(text)
            assertFalse(text, submit.isEnabled)
            assertEquals("0 Cals", sheet()!!.findViewById<TextView>(R.id.item_cals).text)
        }
        servings.setText("0.5")
        assertTrue(submit.isEnabled)
        // Half a serving: 424 × 0.5 / 2 = 106.
        assertEquals("106 Cals", sheet()!!.findViewById<TextView>(R.id.item_cals).text)
    }

    @Test
    fun turnTheMealBeingBuiltIntoANewDish() {
        addDishToMeal()
        tap(screen(), R.id.meal_create_dish)
        waitFor { at(R.id.DishesAddDishFragment) }
        // The new dish starts with no name, but with the meal's two items.
        assertEquals("", screen().findViewById<EditText>(R.id.dish_name).text.toString())
        val items = screen().findViewById<RecyclerView>(R.id.dish_items)
        waitFor { rows(items).size == 2 }
        screen().findViewById<EditText>(R.id.dish_name).setText("Big oats")
        screen().findViewById<EditText>(R.id.dish_servings).setText("3")
        // Saving returns to the meal summary rather than to dish management.
        save(R.id.CalorieCounterMealSummaryFragment)
        val dish = clientDishes().single { it.get("name").asString == "Big oats" }
        assertEquals(3, dish.get("servings").asInt)
        // The dish's items keep the meal's quantities: 120 g oats and 300 g milk.
        assertEquals(mapOf("rolled oats" to 120.0, "milk" to 300.0), items(dish))
        val oats = dish.getAsJsonArray("dish_items")[0].asJsonObject
        // The oats item is saved in grams, with type custom_food, at 456 / 120 = 3.8 Cal per gram.
        assertEquals(listOf("g", "custom_food", "3.8"), listOf("measurement_unit", "type", "calories_per_gram").map { oats.get(it).asString })
        assertFalse(dish.has("image"))
        // The meal itself still has both rows after the dish is saved.
        assertEquals(2, rows(screen().findViewById(R.id.meal_items)).size)
    }
}
