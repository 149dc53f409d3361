package taldarel

import android.app.AlertDialog
import android.graphics.ImageFormat
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.taldarel.ptd.R
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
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
import org.robolectric.shadows.ShadowPopupMenu
import taldarel.application.main.MainActivity
import taldarel.application.tracking.calorieCounter.barcode.CalorieCounterBarcodeScanFragment
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

@RunWith(RobolectricTestRunner::class)
class CustomFoodTest {
    private val server = TestApp.server
    private lateinit var activity: MainActivity
    private val unknown = "4006381333931"

    @Before
    fun session() {
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
        val prefs = UserPreferences()
        prefs.currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
        prefs.selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        prefs.calorieCounterOnboarding = true
        prefs.barcodeOnboarding = true
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(view.isEnabled)
        view.performClick()
        until { true }
    }

    private fun <T : View?> find(id: Int): T = activity.findViewById<View>(id) as T

    private fun nav() = activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)

    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_calorie_counter) as NavHostFragment

    /** The screen on top once the graph reaches the destination (dialog destinations sit in their own windows). */
    private fun screen(destination: Int): View {
        until { nav().currentDestination?.id == destination }
        val top = navHost().childFragmentManager.fragments.last()
        until { top.view != null }
        return top.requireView()
    }

    private fun <T : View> View.at(id: Int): T = findViewById(id)

    private fun View.type(id: Int, text: String) = at<TextInputLayout>(id).editText!!.setText(text)

    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.at<TextView>(R.id.food_title).text.toString() }

    private fun quantitySheet() = activity.supportFragmentManager.findFragmentByTag("dialog") as FoodItemQuantityDialogFragment?

    private fun sheetFood() = quantitySheet()?.view?.at<TextView>(R.id.food_item_name)?.text?.toString()

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun customFoods() = server.data.getAsJsonArray("custom_foods").map { it.asJsonObject }

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        find<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_tracking
        until { find<RecyclerView?>(R.id.tracking_menu_items_list)?.adapter?.itemCount == 8 }
        tap(rows(find(R.id.tracking_menu_items_list))[1])
        until { find<View?>(R.id.meals_list) != null }
    }

    /** A new meal's food tabs, reached as a user does: add, then pick a title. */
    private fun openMealTabs() {
        open()
        tap(find(R.id.meal_add_btn))
        until { find<RecyclerView?>(R.id.titles_list)?.adapter?.itemCount == 4 }
        tap(rows(find(R.id.titles_list))[0])
        until { find<View?>(R.id.barcode) != null }
    }

    private fun openCustomFoods(): View {
        open()
        shadowOf(activity).clickMenuItem(R.id.custom_action)
        val list = screen(R.id.CustomFoodItemsFragment)
        until { list.at<RecyclerView>(R.id.items_list).adapter?.itemCount == 2 }
        return list
    }

    /** A camera frame of the barcode: its luminance plane, padded rows, turned a quarter when the camera is. */
    private fun frame(code: String, turned: Boolean = false): ImageProxy {
        val bars = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 120)
        val (w, h) = bars.width to bars.height
        val (fw, fh) = if (turned) h to w else w to h
        val stride = fw + 16
        val data = ByteArray(stride * fh) { i ->
            val (x, y) = i % stride to i / stride
            if (x < fw && (if (turned) bars[w - 1 - y, x] else bars[x, y])) 0 else -1
        }
        val plane = proxy<ImageProxy.PlaneProxy>("getBuffer" to ByteBuffer.wrap(data), "getRowStride" to stride, "getPixelStride" to 1)
        val info = proxy<ImageInfo>("getRotationDegrees" to if (turned) 90 else 0)
        return proxy("getPlanes" to arrayOf(plane), "getWidth" to fw, "getHeight" to fh, "getImageInfo" to info, "getFormat" to ImageFormat.YUV_420_888)
    }

    private inline fun <reified T> proxy(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers.toMap()[method.name] } as T

    private fun scan(code: String, turned: Boolean = false) {
        screen(R.id.CalorieCounterBarcodeScanFragment)
        (navHost().childFragmentManager.fragments.last() as CalorieCounterBarcodeScanFragment).analyzer.analyze(frame(code, turned))
        until { nav().currentDestination?.id != R.id.CalorieCounterBarcodeScanFragment }
    }

    @Test
    fun aScannedBarcodeFindsMyCustomFoodFirstThenNutritionixAndOpensTheQuantitySheet() {
        openMealTabs()
        tap(find(R.id.barcode))
        scan("0036000291452")
        until { sheetFood() == "My Greek yogurt" }
        assertEquals(R.id.CalorieCounterEntryTabsFragment, nav().currentDestination?.id)
        quantitySheet()!!.dismiss()

        tap(find(R.id.barcode))
        scan("0722252100900", turned = true)
        until { sheetFood() == "Chocolate Protein Bar" }
    }

    @Test
    fun anUnknownBarcodeOpensNotFoundAndCancelGoesBack() {
        openMealTabs()
        tap(find(R.id.barcode))
        scan(unknown)
        val notFound = screen(R.id.BarcodeNotFoundFragment)
        tap(notFound.at(R.id.cancel))
        until { nav().currentDestination?.id == R.id.CalorieCounterEntryTabsFragment }
        assertNull(quantitySheet())
    }

    @Test
    fun aFoodCreatedByHandFromAnUnknownBarcodeIsStoredAndLandsInTheMeal() {
        openMealTabs()
        tap(find(R.id.barcode))
        scan(unknown)
        tap(screen(R.id.BarcodeNotFoundFragment).at(R.id.confirm))
        tap(screen(R.id.BarcodeProductInstructionsFragment).at(R.id.manual))
        val product = screen(R.id.BarcodeProductDetailFormFragment)
        assertEquals(unknown, product.at<TextInputLayout>(R.id.barcode_number).editText!!.text.toString())
        assertFalse(product.at<Button>(R.id.product_detail_next).isEnabled)
        product.type(R.id.food_name, "Rye crackers")
        tap(product.at(R.id.product_detail_next))
        tap(screen(R.id.BarcodeNutritionInstructionsFragment).at(R.id.manual))
        val nutrition = screen(R.id.BarcodeNutritionFormFragment)
        mapOf(R.id.serving_amount to "2", R.id.serving_unit to "crackers", R.id.calories to "70", R.id.protein to "2.5").forEach { (field, text) ->
            assertFalse(nutrition.at<Button>(R.id.product_nutrition_save).isEnabled)
            nutrition.type(field, text)
        }
        tap(nutrition.at(R.id.product_nutrition_save))
        val confirm = screen(R.id.BarcodeProductConfirmFragment)
        tap(confirm.at(R.id.product_add_item))
        until { sheetFood() == "Rye crackers" }
        assertEquals(R.id.CalorieCounterEntryTabsFragment, nav().currentDestination?.id)
        val stored = customFoods().last()
        assertEquals(listOf("Rye crackers", "4006381333931", "70.0", "2.5", "2.0", "crackers", "1"),
            listOf("food_name", "barcode_number", "nf_calories", "nf_protein", "serving_qty", "serving_unit", "client").map { stored.get(it).asString })
        assertTrue(stored.get("nf_total_fat").isJsonNull)
    }

    @Test
    fun myCustomFoodsAreListedEditedAndDeletedAfterConfirming() {
        val list = openCustomFoods()
        assertEquals(listOf("My Greek yogurt", "Homemade granola"), titles(list.at(R.id.items_list)))

        rows(list.at(R.id.items_list))[1].at<View>(R.id.edit_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_edit, 0)
        val edit = screen(R.id.CustomFoodItemEditFragment)
        assertEquals("240.0", edit.at<TextInputLayout>(R.id.calories).editText!!.text.toString())
        edit.type(R.id.calories, "")
        assertFalse(edit.at<Button>(R.id.edit_food_save).isEnabled)
        edit.type(R.id.calories, "230")
        edit.type(R.id.food_name, "Granola with nuts")
        tap(edit.at(R.id.edit_food_save))
        until { nav().currentDestination?.id == R.id.CustomFoodItemsFragment && titles(list.at(R.id.items_list))[1] == "Granola with nuts" }
        assertEquals(230.0, customFoods()[0].get("nf_calories").asDouble, 0.0)
        assertEquals(5012345678900, customFoods()[0].get("barcode_number").asLong)

        fun delete(confirm: Boolean) {
            rows(list.at(R.id.items_list))[0].at<View>(R.id.edit_menu).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_delete, 0)
            assertEquals("Are you sure?", shadowOf(latestAlert()).title)
            latestAlert().getButton(if (confirm) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEUTRAL).performClick()
            until { true }
        }
        delete(confirm = false)
        assertEquals(2, customFoods().count { it.get("client").asInt == 1 })
        delete(confirm = true)
        until { titles(list.at(R.id.items_list)) == listOf("Granola with nuts") }
        assertEquals(listOf(1, 3), customFoods().map { it.get("id").asInt })
    }

    @Test
    fun oneOfMyCustomFoodsIsPickedInTheMealsThirdTab() {
        openMealTabs()
        find<ViewPager2>(R.id.pager).currentItem = 2
        until { find<RecyclerView?>(R.id.items_list)?.adapter?.itemCount == 2 }
        assertEquals(listOf("My Greek yogurt", "Homemade granola"), titles(find(R.id.items_list)))
        tap(rows(find(R.id.items_list))[1])
        until { sheetFood() == "Homemade granola" }
    }

    @Test
    fun theBarcodeOnboardingShowsOnceAndIsRemembered() {
        UserPreferences().barcodeOnboarding = false
        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val onboarding = activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding") as DialogFragment
        val next = onboarding.requireView().at<Button>(R.id.barcode_onboarding_next)
        repeat(3) {
            assertEquals("Next", next.text.toString())
            tap(next)
        }
        assertEquals("Done", next.text.toString())
        assertFalse(UserPreferences().barcodeOnboarding)
        tap(next)
        assertTrue(UserPreferences().barcodeOnboarding)
        assertNull(activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding"))

        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertNull(activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding"))
    }
}
