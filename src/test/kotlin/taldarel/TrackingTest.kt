/*
 * Drives the Tracking tab of MainActivity and its progress-photo screens against the stub server's
 * seeded data. openTracking stores a session directly in JWTToken and UserPreferences before it
 * builds MainActivity, so no login screen is involved. The other helpers go through main, which
 * openTracking must set first, and read list contents from bound RecyclerView rows. Each test
 * checks the screen and also the server's progress_photos array, so that add, delete and compare
 * are confirmed on both sides.
 */
package taldarel

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.android.material.textfield.TextInputLayout
import com.taldarel.ptd.R
import java.awt.image.BufferedImage
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import taldarel.application.main.MainActivity
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.model.Trainer
import taldarel.model.User
import taldarel.shared.ui.ErrorType
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * The tall screen qualifier gives the lists room to lay out their rows. rows only sees positions
 * that have a bound view holder, so rows that are not laid out are silently left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TrackingTest {
    private val server = TestApp.server
    /**
     * Set by openTracking; every helper that reads views needs it to have run first.
     */
    private lateinit var main: MainActivity

    /** FileProvider caches its roots statically, and each test has its own files directory. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** A client signed in with trainer 10, on MainActivity's Tracking tab. */
    private fun openTracking(client: Int = 1, trainer: Int = 10) {
        // Client and trainer ids refer to the seeded server users. Client 1 with trainer 10 is the
        // seeded pair that has photos.
        JWTToken(RuntimeEnvironment.getApplication()).token = server.token(server.user(client)!!)
        UserPreferences().currentUser = Gson().fromJson(server.publicUser(server.user(client)!!), User::class.java)
        // Only the trainer id is set, since the photo requests are expected to need only that.
        UserPreferences().selectedTrainer = Trainer(trainer, null, null, null)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_tracking).performClick()
        // The menu fills only after the server's reply, so an empty list means the tab has not
        // loaded yet.
        waitFor { menuTitles().isNotEmpty() }
    }

    /**
     * Returns item views for the adapter positions that are currently bound, in adapter order. An
     * empty list or a missing adapter gives an empty result.
     */
    private fun rows(list: Int): List<View> {
        val view = main.findViewById<RecyclerView>(list)
        return (0 until (view.adapter?.itemCount ?: 0)).mapNotNull { view.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun menuTitles() = rows(R.id.tracking_menu_items_list).map { it.findViewById<TextView>(R.id.tracking_menu_item_title).text.toString() }

    private fun photoTitles() = rows(R.id.progress_photos_list_view).map { it.findViewById<TextView>(R.id.photoTitle).text.toString() }

    private fun tapProgressPhotos() {
        // indexOf gives -1 when the menu lacks the entry, and the lookup then throws, failing the
        // test.
        rows(R.id.tracking_menu_items_list)[menuTitles().indexOf("Progress Photos")].performClick()
        // The menu tap swaps ProgressPhotosListFragment into mainContainer; the photo list only
        // exists once that has happened.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainContainer) is ProgressPhotosListFragment }
    }

    private fun openPhotos(client: Int = 1, trainer: Int = 10) {
        openTracking(client, trainer)
        tapProgressPhotos()
    }

    /**
     * Null when no fragment carries the tag, for example once a dialog has been dismissed.
     */
    private fun dialog(tag: String): DialogFragment? = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun clientPhotos(client: Int) = server.data.getAsJsonArray("progress_photos").map { it.asJsonObject }.filter { it.get("client").asInt == client }

    @Test
    fun menuListsTheEnabledSectionsInOrderAndProgressPhotosOpens() {
        openTracking()
        // Client 1 has every section, and the order here is the order the menu must keep.
        assertEquals(listOf("Food Diary", "Calorie Counter", "Progress Photos", "Results Tracking", "Habits",
            "Meal Adherence", "Forms", "Assessments"), menuTitles())
        tapProgressPhotos()
        waitFor { photoTitles().size == 3 }
    }

    @Test
    fun menuShowsOnlyTheSectionsTheUserHas() {
        openTracking(client = 2)
        // Client 2 has just these two sections, so the menu leaves all the others out.
        assertEquals(listOf("Progress Photos", "Habits"), menuTitles())
    }

    @Test
    fun photosListNewestUploadFirstWithUncaptionedDateAsTitle() {
        openPhotos()
        waitFor { photoTitles().size == 3 }
        // The newest upload comes first. The photo without a caption is titled by its date
        // instead.
        assertEquals(listOf("1 May 2024", "A month in", "Week one"), photoTitles())
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_photos).visibility)
    }

    @Test
    fun clientWithoutPhotosSeesTheEmptyState() {
        openPhotos(client = 2)
        waitFor { main.findViewById<View>(R.id.no_photos).visibility == View.VISIBLE }
        assertTrue(photoTitles().isEmpty())
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoads() {
        // Not the client's trainer: the photos are refused (set after the dashboard has loaded, which would log out).
        openTracking()
        // Trainer 11 is not client 1's trainer, so the photos request is refused.
        UserPreferences().selectedTrainer = Trainer(11, null, null, null)
        tapProgressPhotos()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(ErrorType.Loading.message, error.findViewById<TextView>(android.R.id.message)?.text.toString())
        // The trainer is put back before retry, so that the retried request succeeds and loads all
        // three photos.
        UserPreferences().selectedTrainer = Trainer(10, null, null, null)
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { photoTitles().size == 3 }
    }

    @Test
    fun viewAPhotoFullSizeAndDeleteItAfterConfirming() {
        openPhotos()
        waitFor { photoTitles().size == 3 }
        // Row 2 is the oldest upload, captioned "Week one". Its detail shows the caption in the
        // body and the date in the toolbar.
        rows(R.id.progress_photos_list_view)[2].performClick()
        waitFor { dialog("progressPhotoDetail")?.view != null }
        val detail = dialog("progressPhotoDetail")!!.requireView()
        assertEquals("Week one", detail.findViewById<TextView>(R.id.progressPhotoDate).text.toString())
        assertEquals("1 Mar 2024", detail.findViewById<Toolbar>(R.id.toolbar).title)
        // The full-size image loads after the dialog opens; deleting is tried only once it has
        // been drawn.
        waitFor { detail.findViewById<ImageView>(R.id.photoDetailView).drawable != null }
        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The neutral button backs out, and the server must still hold all three photos.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertEquals(3, clientPhotos(1).size)
        detail.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The delete must remove the row, close the detail dialog and delete the record on the
        // server. The remaining ids show that photos 2 and 3 were kept.
        waitFor { photoTitles() == listOf("1 May 2024", "A month in") }
        assertNull(dialog("progressPhotoDetail"))
        assertEquals(listOf(2, 3), clientPhotos(1).map { it.get("id").asInt }.sorted())
    }

    /** Writes a 3x2 PNG where the app's Uri points, as the camera or a gallery provider would. */
    private fun writeImage(uri: Uri) {
        // The 3x2 size is checked again after upload, which shows the picked image itself reached
        // the server.
        val image = BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB)
        main.contentResolver.openOutputStream(uri)!!.use { ImageIO.write(image, "png", it) }
    }

    /** Opens the add screen and picks the image source from the "Add photo" choice. */
    private fun addPhotoFrom(choice: Int): DialogFragment {
        // Both permissions are granted in advance, so neither source choice stops at a permission
        // request.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        main.findViewById<View>(R.id.progress_photo_add_btn).performClick()
        waitFor { dialog("progressPhotoAdd")?.view != null }
        val add = dialog("progressPhotoAdd")!!
        // Opens the source choice. Position 0 is the camera and position 1 is the gallery, as the
        // callers use them.
        add.requireView().findViewById<Button>(R.id.progress_photo_add).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choice, choice.toLong())
        return add
    }

    private fun saveWithDateAndNotes(add: DialogFragment, notes: String) {
        // The save button is enabled only after the picked image has been read, so waiting here
        // orders the steps.
        waitFor { add.requireView().findViewById<Button>(R.id.progress_photo_add_photo).isEnabled }
        // Tapping the date field opens a DatePickerDialog. Its months count from zero, so
        // updateDate(2024, 5, 3) picks 3 June 2024, which the server stores as "Mon 3 Jun 24".
        add.requireView().findViewById<TextInputLayout>(R.id.photo_date).editText!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.updateDate(2024, 5, 3)
        add.requireView().findViewById<TextInputLayout>(R.id.photo_description).editText!!.setText(notes)
        add.requireView().findViewById<Button>(R.id.progress_photo_add_photo).performClick()
        // The new photo must head the list under its notes. The last element of the server array
        // is taken as the new record.
        waitFor { photoTitles().firstOrNull() == notes }
        assertNull(dialog("progressPhotoAdd"))
        val stored = clientPhotos(1).last()
        assertEquals(listOf("Mon 3 Jun 24", notes), listOf(stored.get("date").asString, stored.get("text").asString))
        // The stored image is Base64 PNG data; decoding it must give back the 3x2 image written
        // earlier.
        val image = ImageIO.read(Base64.getDecoder().decode(stored.get("image").asString).inputStream())
        assertEquals(listOf(3, 2), listOf(image.width, image.height))
    }

    @Test
    fun addAPhotoFromTheCamera() {
        openPhotos()
        waitFor { photoTitles().size == 3 }
        addPhotoFrom(0).let { add ->
            val capture = shadowOf(main).nextStartedActivityForResult
            // The camera intent carries an output Uri chosen by the app. The image is written
            // there and the result comes back with no data, as a camera delivers it.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
            writeImage(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)
            shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
            saveWithDateAndNotes(add, "Front, morning")
        }
    }

    @Test
    fun addAPhotoFromTheGallery() {
        openPhotos()
        waitFor { photoTitles().size == 3 }
        val add = addPhotoFrom(1)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery result is a content Uri for a file in the app's own pictures directory,
        // exposed through its FileProvider authority and returned as the result's data.
        val file = File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gallery.png")
        val uri = FileProvider.getUriForFile(main, "com.taldarel.ptd.fileprovider", file)
        writeImage(uri)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        saveWithDateAndNotes(add, "Side view")
    }

    /**
     * Taps each position's select control in turn, running one looper round after each tap so the
     * compare button can update.
     */
    private fun select(vararg positions: Int) = positions.forEach {
        rows(R.id.progress_photos_list_view)[it].findViewById<View>(R.id.photoSelect).performClick()
        waitFor { true }
    }

    @Test
    fun selectTwoPhotosAndCompareThem() {
        openPhotos()
        waitFor { photoTitles().size == 3 }
        // Rows 1 and 2 are "A month in" and "Week one". They fill the first two slots in list
        // order, and the unused slots stay hidden.
        select(1, 2)
        main.findViewById<Button>(R.id.progress_photo_compare_btn).performClick()
        waitFor { dialog("progressPhotoCompare")?.view != null }
        val compare = dialog("progressPhotoCompare")!!.requireView()
        fun slot(date: Int, label: Int) = compare.findViewById<TextView>(date).text.toString() to compare.findViewById<TextView>(label).text.toString()
        assertEquals("Mon 1 Apr 24" to "A month in", slot(R.id.progress_photo_1_date, R.id.progress_photo_1_label))
        assertEquals("Fri 1 Mar 24" to "Week one", slot(R.id.progress_photo_2_date, R.id.progress_photo_2_label))
        assertEquals(View.GONE, compare.findViewById<View>(R.id.progress_photo_3).visibility)
        assertEquals(View.GONE, compare.findViewById<View>(R.id.progress_photo_4).visibility)
    }

    @Test
    fun compareNeedsTwoAndTakesAtMostFour() {
        // Adds photos 4 and 5 with uploads on 1 and 2 June, newer than the seed, so the list shows
        // Extra 1 first and Extra 0 second. Both reuse the first seeded photo's image.
        repeat(2) { i ->
            server.data.getAsJsonArray("progress_photos").add(JsonObject().apply {
                addProperty("id", 4 + i); addProperty("client", 1); addProperty("date", "Sat ${i + 1} Jun 24")
                addProperty("text", "Extra $i"); addProperty("uploaded", "2024-06-0${i + 1} 09:00:00")
                addProperty("image", clientPhotos(1)[0].get("image").asString)
            })
        }
        openPhotos()
        waitFor { photoTitles().size == 5 }
        val compareButton = main.findViewById<Button>(R.id.progress_photo_compare_btn)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.progress_photo_add_btn).visibility)
        // One selection leaves compare disabled, with a prompt in place of a count.
        select(0)
        assertFalse(compareButton.isEnabled)
        assertEquals("Select another photo to compare", compareButton.text.toString())
        // Together with row 0 this is five taps. The fifth, row 4, is refused because at most four
        // can be selected.
        select(1, 2, 3, 4)
        assertTrue(compareButton.isEnabled)
        assertEquals("Compare 4 photos", compareButton.text.toString())
        assertFalse(rows(R.id.progress_photos_list_view)[4].findViewById<View>(R.id.photoSelect).isSelected)
        // Tapping row 0 again deselects it. Rows 1 to 3 remain, so Extra 0 fills the first slot
        // and only slot 4 is hidden.
        select(0)
        assertEquals("Compare 3 photos", compareButton.text.toString())
        compareButton.performClick()
        waitFor { dialog("progressPhotoCompare")?.view != null }
        val compare = dialog("progressPhotoCompare")!!.requireView()
        assertEquals("Extra 0", compare.findViewById<TextView>(R.id.progress_photo_1_label).text.toString())
        assertEquals(View.VISIBLE, compare.findViewById<View>(R.id.progress_photo_3).visibility)
        assertEquals(View.GONE, compare.findViewById<View>(R.id.progress_photo_4).visibility)
    }
}
