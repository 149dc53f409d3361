/*
 * Drives the app's custom-food and barcode flows end to end under Robolectric against a shared
 * test server, then checks a few rules directly on the search service, the realtime manager and
 * the form view model. The UI tests sign in user 1 in session, open MainActivity through open, and
 * walk the screens by tapping views and polling with until, which advances the main looper in 50
 * ms steps until a condition holds or 20 seconds of real time pass. The camera permission is
 * denied, so the scanner is handed synthetic frames: a generated EAN-13 image wrapped in
 * reflective ImageProxy proxies. Server state lives in server.data, a JSON object the tests read
 * to check what was stored and edit to make loads or uploads fail. Controllers built by open are
 * recorded in opened so close can tear them down after the test.
 */
package taldarel

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.FileProvider
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import android.app.AlertDialog
import android.graphics.ImageFormat
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.taldarel.ptd.R
import java.lang.reflect.Proxy
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSystemClock
import taldarel.application.main.MainActivity
import taldarel.application.messages.chat.AblyManager
import taldarel.application.tracking.calorieCounter.barcode.BarcodeNotFoundFragment
import taldarel.application.tracking.calorieCounter.barcode.BarcodeSearchService
import taldarel.application.tracking.calorieCounter.barcode.CalorieCounterBarcodeScanFragment
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * Robolectric shadows views, the main looper, dialogs and menus on the desktop JVM, which is also
 * why java.awt ImageIO can draw and read the test photos.
 */
@RunWith(RobolectricTestRunner::class)
class CustomFoodTest {
    /**
     * The tests read server.data to check what the app stored and remove parts of it to make later
     * requests fail.
     */
    private val server = TestApp.server
    private lateinit var activity: MainActivity
    /**
     * A test that destroys a controller itself removes it from here first, so close doesn't
     * destroy it a second time.
     */
    private val opened = mutableListOf<ActivityController<MainActivity>>()
    /**
     * A barcode with no product behind it, used wherever a scan must end on the not-found screen.
     */
    private val unknown = "4006381333931"

    @Before
    fun session() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Signs in as user 1 before any activity exists; the lookup rule test switches to user 2
        // the same way, setting both the token and the current user.
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(1)!!)
        val prefs = UserPreferences()
        prefs.currentUser = Gson().fromJson(server.publicUser(server.user(1)!!), User::class.java)
        // Trainer id 10 is the one in the realtime channel ptd:users:10, where the photo tests
        // publish scan answers.
        prefs.selectedTrainer = Trainer(10, "Taylor", "Trainer", null)
        // With both flags true their onboarding dialogs stay away; the onboarding test sets the
        // barcode flag to false to make it show.
        prefs.calorieCounterOnboarding = true
        prefs.barcodeOnboarding = true
    }

    /** The meal tabs hand out shared tab fragments, let go only when their screen is destroyed. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Each turn idles the main looper by 50 ms of fake time, then checks, then sleeps 20 ms of
     * real time so IO coroutines and the server's threads can progress; it throws after 20 s of
     * real time. Because the check follows the idle, until { true } just runs one 50 ms step of
     * main-thread work.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // idleFor also moves the fake clock, so delayed posts due within the step run here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /**
     * Runs 700 ms of pending delayed main-thread work before the click and asserts the view is
     * enabled, so a disabled button fails the test at the tap; the trailing until lets the click's
     * immediate effects land.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(view.isEnabled)
        view.performClick()
        until { true }
    }

    /**
     * A nullable T lets polling calls look for a view that isn't in the hierarchy yet.
     */
    private fun <T : View?> find(id: Int): T = activity.findViewById<View>(id) as T

    private fun nav() = activity.findNavController(R.id.nav_host_fragment_content_calorie_counter)

    /**
     * The nav host is nested in the fragment inside mainContainer, so it is found through that
     * fragment's child manager; the !! fails while the container is empty.
     */
    private fun navHost() = activity.supportFragmentManager.findFragmentById(R.id.mainContainer)!!.childFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_calorie_counter) as NavHostFragment

    /** The screen on top once the graph reaches the destination (dialog destinations sit in their own windows). */
    private fun screen(destination: Int): View {
        // Waits for the graph first, then takes the last fragment the nav host added, which is the
        // one on top; its view may still be inflating, hence the second wait.
        until { nav().currentDestination?.id == destination }
        val top = navHost().childFragmentManager.fragments.last()
        until { top.view != null }
        return top.requireView()
    }

    private fun <T : View> View.at(id: Int): T = findViewById(id)

    /**
     * setText fires any TextWatcher on the field, as typing would.
     */
    private fun View.type(id: Int, text: String) = at<TextInputLayout>(id).editText!!.setText(text)

    /**
     * A RecyclerView binds only rows it has laid out, so it is measured and laid out at 1080×6000
     * px, tall enough for every row these lists hold; each position is then read back as a bound
     * view holder, and the !! fails for a row that didn't fit.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return (0 until (list.adapter?.itemCount ?: 0)).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.at<TextView>(R.id.food_title).text.toString() }

    /**
     * Null while no quantity sheet is shown under the tag "dialog".
     */
    private fun quantitySheet() = activity.supportFragmentManager.findFragmentByTag("dialog") as FoodItemQuantityDialogFragment?

    private fun sheetFood() = quantitySheet()?.view?.at<TextView>(R.id.food_item_name)?.text?.toString()

    /**
     * The cast throws if the most recent dialog isn't an AlertDialog, and this may return an
     * earlier dialog that has already been dismissed.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Read fresh on each call, in the order the server holds them, which need not match the order
     * on screen.
     */
    private fun customFoods() = server.data.getAsJsonArray("custom_foods").map { it.asJsonObject }

    private fun open() {
        // setup runs the activity through create, start and resume; the controller is kept so
        // close can destroy it.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened.add(it) }.get()
        find<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_tracking
        // Eight rows means the tracking menu's adapter is filled; the second row leads on to the
        // meals list.
        until { find<RecyclerView?>(R.id.tracking_menu_items_list)?.adapter?.itemCount == 8 }
        tap(rows(find(R.id.tracking_menu_items_list))[1])
        until { find<View?>(R.id.meals_list) != null }
    }

    /** A new meal's food tabs, reached as a user does: add, then pick a title. */
    private fun openMealTabs() {
        open()
        // The add button opens a list of four titles; picking the first opens the new meal's tabs,
        // whose barcode button marks that they're ready.
        tap(find(R.id.meal_add_btn))
        until { find<RecyclerView?>(R.id.titles_list)?.adapter?.itemCount == 4 }
        tap(rows(find(R.id.titles_list))[0])
        until { find<View?>(R.id.barcode) != null }
    }

    private fun openCustomFoods(): View {
        open()
        // clickMenuItem goes through the activity's options menu as a toolbar tap would.
        shadowOf(activity).clickMenuItem(R.id.custom_action)
        val list = screen(R.id.CustomFoodItemsFragment)
        // The list kept from an earlier screen shows at once; its own load ends before the test acts.
        until { list.at<RecyclerView>(R.id.items_list).adapter?.itemCount == 2 && customFoodModel().loading.value == View.GONE }
        return list
    }

    /** A camera frame of the barcode: its luminance plane, padded rows, turned a quarter when the camera is. */
    private fun frame(code: String, turned: Boolean = false): ImageProxy {
        // The bit matrix is true for bars and is at least 300×120.
        val bars = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 120)
        val (w, h) = bars.width to bars.height
        // Turned, the frame is the matrix turned a quarter: a 300×120 code gives a 120×300 frame,
        // and frame pixel (x, y) reads bar (w-1-y, x). The proxy reports 90 degrees, so the
        // analyzer has to turn it back.
        val (fw, fh) = if (turned) h to w else w to h
        // Each row carries 16 padding bytes past the image, so the analyzer must step by
        // getRowStride rather than by the width.
        val stride = fw + 16
        val data = ByteArray(stride * fh) { i ->
            val (x, y) = i % stride to i / stride
            // Bars are luminance 0 (black); everything else, padding included, is -1, which is
            // byte 0xFF (white).
            if (x < fw && (if (turned) bars[w - 1 - y, x] else bars[x, y])) 0 else -1
        }
        val plane = proxy<ImageProxy.PlaneProxy>("getBuffer" to ByteBuffer.wrap(data), "getRowStride" to stride, "getPixelStride" to 1)
        val info = proxy<ImageInfo>("getRotationDegrees" to if (turned) 90 else 0)
        return proxy("getPlanes" to arrayOf(plane), "getWidth" to fw, "getHeight" to fh, "getImageInfo" to info, "getFormat" to ImageFormat.YUV_420_888)
    }

    /**
     * A JDK dynamic proxy of interface T that answers a method by its name from answers and
     * returns null for any other, so only the listed getters give values; an unlisted method
     * returning a primitive would throw when null is unboxed.
     */
    private inline fun <reified T> proxy(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers.toMap()[method.name] } as T

    /** No camera here: the user declines it, and the test hands the scanner its frames. */
    private fun scan(code: String, turned: Boolean = false) {
        // Waits for the scanner screen, checks that it asked for the camera and only the camera,
        // and answers with a denial so no real camera is opened.
        screen(R.id.CalorieCounterBarcodeScanFragment)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        (navHost().childFragmentManager.fragments.last() as CalorieCounterBarcodeScanFragment).analyzer.analyze(frame(code, turned))
        // The lookup's result moves the graph off the scanner screen, to a quantity sheet's host
        // or to the not-found screen.
        until { nav().currentDestination?.id != R.id.CalorieCounterBarcodeScanFragment }
    }

    @Test
    fun aScannedBarcodeFindsMyCustomFoodFirstThenNutritionixAndOpensTheQuantitySheet() {
        openMealTabs()
        tap(find(R.id.barcode))
        scan("0036000291452")
        until { sheetFood() == "My Greek yogurt" }
        // The scanner returns to the meal tabs, and the sheet opens over them.
        assertEquals(R.id.CalorieCounterEntryTabsFragment, nav().currentDestination?.id)
        // Dismissed so that sheetFood reads the next scan's sheet and not this one.
        quantitySheet()!!.dismiss()

        tap(find(R.id.barcode))
        scan("0722252100900", turned = true)
        until { sheetFood() == "Chocolate Protein Bar" }
    }

    @Test
    fun aBarcodeScannedForADishLandsInTheDish() {
        open()
        // Reaches the dish's food picker through the dishes screens, so the scan starts from a
        // dish rather than a meal.
        shadowOf(activity).clickMenuItem(R.id.dishes_action)
        tap(screen(R.id.DishesManagementFragment).at(R.id.add_dish))
        val dish = screen(R.id.DishesAddDishFragment)
        tap(dish.at(R.id.dish_add_items))
        tap(screen(R.id.dishesAddFoodItemsFragment).at(R.id.barcode))
        scan("5012345678900")
        // The sheet's submit button turns enabled later than its title, and tap would fail on a
        // disabled one.
        until { sheetFood() == "Homemade granola" && quantitySheet()!!.requireView().at<Button>(R.id.item_submit).isEnabled }
        // The scan returns to the dish being made, not to the meal tabs.
        assertEquals(R.id.DishesAddDishFragment, nav().currentDestination?.id)
        quantitySheet()!!.requireView().at<EditText>(R.id.quantity).setText("2")
        tap(quantitySheet()!!.requireView().at(R.id.item_submit))
        // Submitting with quantity 2 adds exactly one row to the dish.
        until { dish.at<RecyclerView>(R.id.dish_items).adapter?.itemCount == 1 }
    }

    @Test
    fun anUnknownBarcodeOpensNotFoundAndCancelGoesBack() {
        openMealTabs()
        tap(find(R.id.barcode))
        scan(unknown)
        val notFound = screen(R.id.BarcodeNotFoundFragment)
        tap(notFound.at(R.id.cancel))
        until { nav().currentDestination?.id == R.id.CalorieCounterEntryTabsFragment }
        // Cancel returns to the meal tabs without opening a quantity sheet.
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
        // The not-found flow carries the scanned code into the product form.
        assertEquals(unknown, product.at<TextInputLayout>(R.id.barcode_number).editText!!.text.toString())
        // Next stays disabled until a name is typed.
        assertFalse(product.at<Button>(R.id.product_detail_next).isEnabled)
        product.type(R.id.food_name, "Rye crackers")
        tap(product.at(R.id.product_detail_next))
        tap(screen(R.id.BarcodeNutritionInstructionsFragment).at(R.id.manual))
        val nutrition = screen(R.id.BarcodeNutritionFormFragment)
        nutrition.type(R.id.protein, "2.5")
        nutrition.type(R.id.potassium, "90")
        // mapOf keeps insertion order, so save is asserted disabled with none, then one, then two
        // of serving amount, unit and calories filled; only the third entry enables it.
        mapOf(R.id.serving_amount to "2", R.id.serving_unit to "crackers", R.id.calories to "70").forEach { (field, text) ->
            assertFalse(nutrition.at<Button>(R.id.product_nutrition_save).isEnabled)
            nutrition.type(field, text)
        }
        tap(nutrition.at(R.id.product_nutrition_save))
        val confirm = screen(R.id.BarcodeProductConfirmFragment)
        // The confirm screen appends units ("2 crackers", "70 Cal") and shows n/a for fat that was
        // never entered.
        assertEquals(listOf("2 crackers", "70 Cal", "2.5 g", "n/a", "90 mg"),
            listOf(R.id.serving_size, R.id.serving_cals, R.id.protein, R.id.total_fat, R.id.potassium).map { confirm.at<TextView>(it).text.toString() })
        tap(confirm.at(R.id.product_add_item))
        until { sheetFood() == "Rye crackers" }
        assertEquals(R.id.CalorieCounterEntryTabsFragment, nav().currentDestination?.id)
        val stored = customFoods().last()
        // Numbers are stored as decimals, and the empty fat is stored as 0.0 while the confirm
        // screen showed n/a.
        assertEquals(listOf("Rye crackers", "4006381333931", "70.0", "2.5", "0.0", "2.0", "crackers", "1"),
            listOf("food_name", "barcode_number", "nf_calories", "nf_protein", "nf_total_fat", "serving_qty", "serving_unit", "client").map { stored.get(it).asString })
    }

    /** Picks a 40x30 PNG (or a file that is no photo) from the library on a photo screen, as a gallery provider hands it over. */
    private fun pickPhoto(screen: View, photo: Boolean = true) {
        // Granting the media permission up front lets the pick go on without a runtime prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(screen.at(R.id.take_photo))
        // The photo button opens a chooser; item position 1, the second option, starts the library
        // pick whose intent is captured next.
        latestAlert().listView.performItemClick(null, 1, 1)
        val pick = shadowOf(activity).nextStartedActivityForResult
        // getUriForFile throws unless the authority names the app's declared provider, so the
        // picked content sits under a real content uri.
        val uri = FileProvider.getUriForFile(activity, "com.taldarel.ptd.fileprovider",
            File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "label.png"))
        activity.contentResolver.openOutputStream(uri)!!.use {
            if (photo) ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) else it.write("not a photo".toByteArray())
        }
        // Delivers the pick's result as the gallery would, carrying the uri in the data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** The AI service can't read the photo (the stand-in's answer); then it reads it, as the backend publishes a success. */
    private fun scanReadsAfterAFailure(kind: String, macros: Map<String, Any>) {
        // The first scan of the picked photo is answered with the unread-label alert; the test
        // waits for that alert and dismisses it.
        until { shadowOf(latestAlert()).title?.toString() == "Hmm, we couldn\u2019t read that label" }
        latestAlert().dismiss()
        // The success is published on the selected trainer's channel; macros_json carries the
        // fields that fill the next form.
        server.ably.publish("ptd:users:10", "ai_${kind}_scan_success", mapOf("macros_json" to macros))
    }

    @Test
    fun aFoodCreatedFromLabelPhotosIsFilledInByTheScansAndLandsInMyList() {
        val list = openCustomFoods()
        tap(list.at(R.id.add_new_food))
        // Adding a food from the custom food list starts with a barcode scan, as in a meal.
        scan(unknown)
        tap(screen(R.id.BarcodeNotFoundFragment).at(R.id.confirm))
        pickPhoto(screen(R.id.BarcodeProductInstructionsFragment))
        scanReadsAfterAFailure("package", mapOf("food_name" to "Seeded rye"))
        val product = screen(R.id.BarcodeProductDetailFormFragment)
        assertEquals(listOf(unknown, "Seeded rye"), listOf(R.id.barcode_number, R.id.food_name).map { product.at<TextInputLayout>(it).editText!!.text.toString() })
        tap(product.at(R.id.product_detail_next))
        pickPhoto(screen(R.id.BarcodeNutritionInstructionsFragment))
        scanReadsAfterAFailure("nutrition", mapOf("calories" to 90, "protein" to 4, "serving_unit" to mapOf("qty" to 1, "unit" to "slice")))
        val nutrition = screen(R.id.BarcodeNutritionFormFragment)
        // Numbers from the scan arrive as decimals, 1 becoming "1.0", and a field the scan left
        // out, fat here, stays empty.
        assertEquals(listOf("1.0", "slice", "90.0", "4.0", ""), listOf(R.id.serving_amount, R.id.serving_unit, R.id.calories, R.id.protein, R.id.total_fat)
            .map { nutrition.at<TextInputLayout>(it).editText!!.text.toString() })
        tap(nutrition.at(R.id.product_nutrition_save))
        tap(screen(R.id.BarcodeProductConfirmFragment).at(R.id.product_add_item))
        // The new food returns to the custom food list and shows first there.
        until { nav().currentDestination?.id == R.id.CustomFoodItemsFragment && titles(list.at(R.id.items_list)).firstOrNull() == "Seeded rye" }
        val thumb = customFoods().last().getAsJsonObject("photo").get("thumb").asString
        // The photo's thumb path after /uploads/ is the key of its base64 bytes in the server's
        // uploads; the decoded image keeps the 40×30 size of the picked PNG.
        val photo = ImageIO.read(server.data.getAsJsonObject("uploads").get(thumb.substringAfter("/uploads/")).asString.let { Base64.getDecoder().decode(it) }.inputStream())
        assertEquals(listOf(40, 30), listOf(photo.width, photo.height))
    }

    /**
     * The view model comes from the coordinator; tests read its LiveData to know when loads and
     * image scans are done.
     */
    private fun customFoodModel() = CalorieCounterCoordinator.getCustomFoodViewModel()

    /** The uploaded photos: the presigned keys that got their bytes. */
    private fun uploads() = server.data.getAsJsonObject("uploads").entrySet().count { !it.value.isJsonNull }

    private fun openProductInstructions(): View {
        openMealTabs()
        tap(find(R.id.barcode))
        scan(unknown)
        tap(screen(R.id.BarcodeNotFoundFragment).at(R.id.confirm))
        return screen(R.id.BarcodeProductInstructionsFragment)
    }

    /**
     * Checks isShowing as well as the title, since the latest dialog may be an earlier unread
     * alert already dismissed.
     */
    private fun unreadAlertShown() = latestAlert().isShowing && shadowOf(latestAlert()).title?.toString() == "Hmm, we couldn\u2019t read that label"

    @Test
    fun retryAfterATimeoutSendsThePickedLibraryPhotoAgain() {
        fun timeOutThenRetry(screen: View) {
            // The count before the pick, since uploads from the first screen are still there when
            // the second screen runs.
            val before = uploads()
            pickPhoto(screen)
            // The minute passes once the scan has joined its channel: a detach while Ably handles its
            // connect can deadlock the library.
            until { server.ably.attached("ptd:users:10") == 1 }
            // 61 s of fake clock carries the scan past its minute, and idle runs the timeout's
            // work that shows the alert.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(61))
            shadowOf(Looper.getMainLooper()).idle()
            val timeout = latestAlert()
            assertEquals("Processing Timeout", shadowOf(timeout).title)
            // The scan of the timed-out upload is answered while the app is off the channel.
            until { uploads() == before + 1 }
            Thread.sleep(1000)
            // Retry sends the same picked photo again, so the uploads grow by a second one, and
            // the retried scan ends with the unread-label alert and processing off.
            timeout.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            until { uploads() == before + 2 && customFoodModel().isProcessingImage.value == false && unreadAlertShown() }
        }
        // Runs the timeout and retry on the product photo screen, then on the nutrition photo
        // screen after a manual product form.
        timeOutThenRetry(openProductInstructions())
        tap(screen(R.id.BarcodeProductInstructionsFragment).at(R.id.manual))
        val product = screen(R.id.BarcodeProductDetailFormFragment)
        product.type(R.id.food_name, "Rye crackers")
        tap(product.at(R.id.product_detail_next))
        timeOutThenRetry(screen(R.id.BarcodeNutritionInstructionsFragment))
    }

    @Test
    fun aPickedFileThatIsNoPhotoOrCantBeUploadedEndsTheScanWithTheAlert() {
        val instructions = openProductInstructions()
        pickPhoto(instructions, photo = false)
        // The first file can't be read as a photo; the second can't be uploaded.
        until { customFoodModel().isProcessingImage.value == false && unreadAlertShown() }
        latestAlert().dismiss()
        // Removing the uploads object makes the next upload fail on the server side.
        server.data.remove("uploads")
        pickPhoto(instructions)
        until { customFoodModel().isProcessingImage.value == false && unreadAlertShown() }
    }

    @Test
    fun aScanOrListAnsweredAfterItsScreenClosedShowsNothing() {
        // A crash in a coroutine reaches the thread's handler, which here only prints it.
        val crashes = mutableListOf<Throwable>()
        // Kept so the finally block can restore the thread's own handler whether or not the wait
        // throws.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            pickPhoto(openProductInstructions())
            (navHost().childFragmentManager.fragments.last() as DialogFragment).requireDialog().onBackPressed()
            // The graph goes back to the not-found screen, and the processing flag clears even
            // though its screen is gone.
            until { nav().currentDestination?.id == R.id.BarcodeNotFoundFragment && customFoodModel().isProcessingImage.value == false }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(listOf<Throwable>(), crashes)
        // No unread-label or timeout alert is left showing for the screen that closed.
        assertFalse(latestAlert().isShowing)
        tap(screen(R.id.BarcodeNotFoundFragment).at(R.id.cancel))
        until { nav().currentDestination?.id == R.id.CalorieCounterEntryTabsFragment }

        // The meal's custom food tab is left while its list is still loading, and the load fails.
        server.data.remove("custom_foods")
        // Page 2 of the pager is the meal's custom food tab, whose list starts loading when it is
        // shown.
        find<ViewPager>(R.id.pager).currentItem = 2
        // The activity is destroyed while that load is pending, and removed from opened so close
        // doesn't destroy it again.
        opened.removeAt(opened.lastIndex).pause().stop().destroy()
        // The failed load still ends with loading set to GONE.
        until { customFoodModel().loading.value == View.GONE }
    }

    /** A row's menu opened, or its row tapped, just before a refresh of the list drops that row. */
    @Test
    fun aRowsMenuOrTapAfterTheListDroppedItDoesNothing() {
        val list = openCustomFoods()
        // Confirming the delete of the first row starts a refresh of the list.
        rows(list.at(R.id.items_list))[0].at<View>(R.id.edit_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_delete, 0)
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The second row's menu is opened before that refresh lands; after it, the list holds one
        // row, so the menu points at a row no longer there.
        rows(list.at(R.id.items_list))[1].at<View>(R.id.edit_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        until { titles(list.at(R.id.items_list)) == listOf("Homemade granola") }
        // Edit from that stale menu leaves the list screen where it is.
        menu.performIdentifierAction(R.id.menu_edit, 0)
        until { true }
        assertEquals(R.id.CustomFoodItemsFragment, nav().currentDestination?.id)

        openMealTabs()
        find<ViewPager>(R.id.pager).currentItem = 2
        // The tab's own load ends first, so its answer can't come after the refresh's.
        until { customFoodModel().loading.value == View.GONE && titles(find(R.id.items_list)) == listOf("Homemade granola") }
        val granola = rows(find(R.id.items_list))[0]
        // Removing the server's first custom food and fetching again empties the tab's list while
        // the granola row view is kept.
        server.data.getAsJsonArray("custom_foods").remove(0)
        customFoodModel().fetchCustomItems()
        until { find<RecyclerView>(R.id.items_list).adapter?.itemCount == 0 }
        granola.performClick()
        until { true }
        // Tapping the dropped row opens no quantity sheet.
        assertNull(quantitySheet())
    }

    @Test
    fun aNotFoundScreenMadeWithoutAReturnDestinationClosesOnCancelOrItsToolbar() {
        open()
        // The screen is closed once through its cancel button and once through the toolbar's
        // navigation button, found as the toolbar's first ImageButton child.
        listOf<(View) -> View>({ it.at(R.id.cancel) }, { it.at<Toolbar>(R.id.toolbar).run { (0 until childCount).map(::getChildAt).first { it is ImageButton } } })
            .forEach { button ->
                val notFound = BarcodeNotFoundFragment.newInstance()
                notFound.show(activity.supportFragmentManager, "notFound")
                until { notFound.view != null }
                tap(button(notFound.requireView()))
                until { !notFound.isAdded }
            }
    }

    @Test
    fun myCustomFoodsAreListedEditedAndDeletedAfterConfirming() {
        val list = openCustomFoods()
        assertEquals(listOf("My Greek yogurt", "Homemade granola"), titles(list.at(R.id.items_list)))

        rows(list.at(R.id.items_list))[1].at<View>(R.id.edit_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_edit, 0)
        val edit = screen(R.id.CustomFoodItemEditFragment)
        // The edit form shows the stored calories as a decimal.
        assertEquals("240.0", edit.at<TextInputLayout>(R.id.calories).editText!!.text.toString())
        edit.type(R.id.calories, "")
        // Emptying calories disables save; it turns enabled again once calories are filled.
        assertFalse(edit.at<Button>(R.id.edit_food_save).isEnabled)
        edit.type(R.id.calories, "230")
        edit.type(R.id.food_name, "Granola with nuts")
        tap(edit.at(R.id.edit_food_save))
        until { nav().currentDestination?.id == R.id.CustomFoodItemsFragment && titles(list.at(R.id.items_list))[1] == "Granola with nuts" }
        // The server holds the edited granola at index 0, though the list shows it second; the
        // edit keeps its barcode.
        assertEquals(230.0, customFoods()[0].get("nf_calories").asDouble, 0.0)
        assertEquals(5012345678900, customFoods()[0].get("barcode_number").asLong)

        fun delete(confirm: Boolean) {
            rows(list.at(R.id.items_list))[0].at<View>(R.id.edit_menu).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_delete, 0)
            assertEquals("Are you sure?", shadowOf(latestAlert()).title)
            // The neutral button cancels and the positive one deletes.
            latestAlert().getButton(if (confirm) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEUTRAL).performClick()
            until { true }
        }
        delete(confirm = false)
        // After the cancel both of the two foods with client 1 are still stored.
        assertEquals(2, customFoods().count { it.get("client").asInt == 1 })
        delete(confirm = true)
        until { titles(list.at(R.id.items_list)) == listOf("Granola with nuts") }
        // The confirmed delete removed the first listed food; the edited one (id 1) and a food
        // with another client (id 3) remain.
        assertEquals(listOf(1, 3), customFoods().map { it.get("id").asInt })
    }

    @Test
    fun oneOfMyCustomFoodsIsPickedInTheMealsThirdTab() {
        openMealTabs()
        find<ViewPager>(R.id.pager).currentItem = 2
        // The third tab lists the same two foods as the custom food screen.
        until { find<RecyclerView?>(R.id.items_list)?.adapter?.itemCount == 2 }
        assertEquals(listOf("My Greek yogurt", "Homemade granola"), titles(find(R.id.items_list)))
        tap(rows(find(R.id.items_list))[1])
        until { sheetFood() == "Homemade granola" }
    }

    @Test
    fun theBarcodeOnboardingShowsOnceAndIsRemembered() {
        UserPreferences().barcodeOnboarding = false
        open()
        // 1600 ms of fake time lets the onboarding dialog come up before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        val onboarding = activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding") as DialogFragment
        val next = onboarding.requireView().at<Button>(R.id.barcode_onboarding_next)
        // Three pages answer Next; the fourth answers Done.
        repeat(3) {
            assertEquals("Next", next.text.toString())
            tap(next)
        }
        assertEquals("Done", next.text.toString())
        // The flag stays false until Done is pressed.
        assertFalse(UserPreferences().barcodeOnboarding)
        tap(next)
        assertTrue(UserPreferences().barcodeOnboarding)
        assertNull(activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding"))

        open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // Once the flag is true, opening the screen again shows no onboarding.
        assertNull(activity.supportFragmentManager.findFragmentByTag("barcodeOnboarding"))
    }

    // Rules

    @Test
    fun barcodeSearchLooksInTheUsersOwnCustomFoodsBeforeNutritionix() {
        fun lookUp(code: String): String? {
            var found: Result<FoodItem>? = null
            // Runs the suspending search on IO and keeps either its item or its exception; until
            // keeps the main looper turning meanwhile, so work the search posts there can run.
            CoroutineScope(Dispatchers.IO).launch { found = runCatching { BarcodeSearchService().searchFoodByBarcode(code) } }
            until { found != null }
            // Both a thrown search and a result without an item read as null.
            return found!!.getOrNull()?.name
        }
        assertEquals("My Greek yogurt", lookUp("0036000291452"))
        assertNull(lookUp(""))
        // Switching to user 2 shows that custom foods are matched only for their owner: the first
        // code now comes from the external lookup and the granola code finds nothing.
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(2)!!)
        UserPreferences().currentUser = Gson().fromJson(server.publicUser(server.user(2)!!), User::class.java)
        assertEquals("Greek Yogurt Plain", lookUp("0036000291452"))
        assertNull(lookUp("5012345678900"))
    }

    @Test
    fun eachScanEventNameTakesItsBranch() {
        val seen = Collections.synchronizedList(mutableListOf<String>())
        // Each callback appends to seen, so the list records which branch each event took.
        val ably = AblyManager().apply {
            didReceiveCalorieCounterEvent = { seen.add("read ${it.macros_json.food_name}") }
            didReceiveCalorieCounterError = { seen.add(it) }
            failedToJoinChannel = { seen.add("not joined") }
            // A trainer id no screen or stub route uses, so no late scan answer from another test reaches it.
            // Joined once: connect's callback runs on each connected event, and a second join would
            // subscribe again, so that each message is heard twice.
            var joined = false
            connect { if (!joined) { joined = true; joinCalorieCounterEvents("19") } }
        }
        until { server.ably.attached("ptd:users:19") == 1 }
        // The client takes messages once it has heard that the channel is attached: probe until one
        // arrives, then wait for a marker sent after the probes, as the channel keeps their order.
        until { server.ably.publish("ptd:users:19", "ai_package_scan_failed", "{}"); seen.isNotEmpty() }
        // This marker is published after the probes; once it is last, every probe has been heard
        // and can be cleared.
        server.ably.publish("ptd:users:19", "ai_nutrition_scan_failed", "{}")
        until { seen.lastOrNull() == "ai_nutrition_scan_failed" }
        seen.clear()
        // Of these seven names, the two successes yield their food name, the four validation and
        // failed events pass their event name as an error, and started yields nothing.
        val names = listOf("ai_package_scan_success", "ai_nutrition_scan_success", "ai_package_scan_validation_errors",
            "ai_nutrition_scan_validation_errors", "ai_package_scan_failed", "ai_nutrition_scan_failed", "ai_package_scan_started")
        names.forEach { server.ably.publish("ptd:users:19", it, mapOf("macros_json" to mapOf("food_name" to it))) }
        // A success whose payload isn't JSON reaches the error callback as "Failed to parse JSON",
        // making the seventh entry.
        server.ably.publish("ptd:users:19", "ai_nutrition_scan_success", "unreadable")
        until { seen.size >= 7 }
        assertEquals(listOf("read ai_package_scan_success", "read ai_nutrition_scan_success") + names.subList(2, 6) + "Failed to parse JSON", seen)
        ably.disconnect()
    }

    @Test
    fun theFormsRequireABarcodeAndNameThenAServingAndCalories() {
        // The ten constructor callbacks are no-ops, since only the validity LiveData are checked
        // here.
        val form = CustomFoodViewModel(RuntimeEnvironment.getApplication(), {}, {}, {}, {}, {}, {}, {}, {}, {}, {})
        // Derived LiveData update only while observed, so each check gets an empty observer before
        // its value is read.
        val checks = listOf(form.isProductFormValid, form.isNutritionFormValid, form.isEditFormValid).onEach { it.observeForever {} }
        fun valid() = checks.map { it.value }
        form.clearFoodItem()
        assertEquals(listOf(false, false, false), valid())
        form.setBarcode(unknown)
        // A name of only a space counts as empty.
        form.name.value = " "
        assertEquals(listOf(false, false, false), valid())
        form.name.value = "Rye crackers"
        form.serving_amount.value = "2"
        form.serving_unit.value = "crackers"
        // The product form needs a barcode and a name; the nutrition and edit forms still wait for
        // calories.
        assertEquals(listOf(true, false, false), valid())
        form.calories.value = "70"
        assertEquals(listOf(true, true, true), valid())
        form.setBarcode("")
        form.total_fat.value = ""
        // Clearing the barcode fails the product and edit forms while nutrition stays valid, and
        // an empty fat is accepted.
        assertEquals(listOf(false, true, false), valid())
    }
}
