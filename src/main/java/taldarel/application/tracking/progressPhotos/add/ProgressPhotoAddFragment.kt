/*
 * A full-screen dialog for adding a progress photo: the user takes a picture or picks an image or
 * video, sets a date and writes notes, then saves through a view model taken from
 * TrackingCoordinator. The camera and the library pickers both end in viewModel.setPhoto, and the
 * layout shows the photo through the imageUrl binding adapter. The add/remove button reads
 * viewModel.photo to decide whether to open the picker menu or clear the photo. Runtime
 * permissions go through EasyPermissions, whose grant callback routes by request code to the same
 * launch methods the menu uses. The view model is assigned in onCreate, and all view wiring in
 * onActivityCreated depends on it.
 */
package taldarel.application.tracking.progressPhotos.add

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.icu.util.Calendar
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.textfield.TextInputLayout
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentProgressPhotoAddBinding

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

import okhttp3.MultipartBody

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.helpers.serverDate
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.SavingOverlay
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.shared.ui.WindowInsetsHelper

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements PermissionCallbacks so that EasyPermissions, fed from onRequestPermissionsResult, can
 * report grants and denials back to this dialog.
 */
class ProgressPhotoAddFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {
    private lateinit var saveButton: Button
    private lateinit var savingSpinner: SavingOverlay
    private lateinit var binding: FragmentProgressPhotoAddBinding

    private lateinit var photoAddRemoveButton: Button
    private lateinit var progressImage: ImageView
    /**
     * Request code passed to startActivityForResult by showMediaLibrary and matched again in
     * onActivityResult.
     */
    private val SELECT_FILE = 100
    /**
     * Content URI of the file the camera writes into. The TakePicture contract only reports
     * success as a boolean, so the URI is stored here before launch and read back in the callback.
     */
    private var imgFilePath: Uri? = null
    var photo: MultipartBody.Part? = null

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is started,
     * as the Activity Result API requires. If the capture fails or is cancelled, the photo is left
     * unchanged.
     */
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                viewModel.setPhoto(imgFilePath)
            }
        }

    companion object {
        /**
         * Static so data binding can call it for the layout's imageUrl attribute. A null URI
         * clears the view, so removing the photo in the view model also empties the image.
         */
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImage(view: ImageView, url: Uri?) {
            if (url != null) {
                Glide.with(view.context)
                    .load(url)
                    .transform(CenterCrop())
                    .into(view)
            } else {
                Glide.with(view.context).clear(view)
            }
        }

        @JvmStatic
        fun newInstance() : ProgressPhotoAddFragment {
            // Builds the dialog with an empty argument bundle.
            val fragment =
                ProgressPhotoAddFragment()
            val args = Bundle()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Assigned in onCreate. Any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : ProgressPhotoAddViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, so it is set here rather than in a
        // later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        viewModel = TrackingCoordinator.getProgressPhotoAddViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_progress_photo_add,
                container,
                false
            )

        // Lets LiveData-backed expressions in the layout update while this fragment is alive.
        this.binding.lifecycleOwner = this

        // Resizes the dialog when the keyboard opens, so the notes field stays reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return this.binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //handle top bar and bottom bar for overlapping proper views
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)

        // Bound only after onCreate has set viewModel. Binding it any earlier would throw.
        binding.viewModel = viewModel

        this.savingSpinner = this.requireView().findViewById(R.id.savingOverlay)
        this.savingSpinner.visibility = View.INVISIBLE

        this.progressImage = this.requireView().findViewById(R.id.progress_photo_image)
        this.progressImage.clipToOutline = true

        //choose photo button
        this.photoAddRemoveButton = this.requireView().findViewById(R.id.progress_photo_add)
        this.photoAddRemoveButton.setOnClickListener {
            // The same button both adds and removes, depending on whether the view model currently
            // holds a photo.
            if (viewModel.photo.value == null) {
                chooseMediaDialog()
            } else {
                removePhoto()
            }
        }

        // The date field is display-only. TYPE_NULL stops the soft keyboard and a null keyListener
        // blocks hardware typing, so the date can only change through the picker.
        this.requireView().findViewById<TextInputLayout>(R.id.photo_date)
            .editText?.inputType = InputType.TYPE_NULL
        this.requireView().findViewById<TextInputLayout>(R.id.photo_date)
            .editText?.keyListener = null
        this.requireView().findViewById<TextInputLayout>(R.id.photo_date)
            .editText?.setOnClickListener {
                openDatePicker()
            }

        // Both click and focus open the picker, because the first tap on an unfocused field gives
        // it focus without firing the click listener.
        this.requireView().findViewById<TextInputLayout>(R.id.photo_date)
            .editText?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocussed ->
                if (isFocussed) {
                    openDatePicker()
                }
            }

        // The placeholder hint is removed while the notes field is focused. It comes back on blur
        // only if the field is still empty.
        this.requireView().findViewById<TextInputLayout>(R.id.photo_description)
            .editText?.onFocusChangeListener = View.OnFocusChangeListener { _, isFocussed ->
                if (isFocussed) {
                    this.requireView().findViewById<TextInputLayout>(R.id.photo_description).hint = ""
                } else {
                    if (this.requireView().findViewById<TextInputLayout>(R.id.photo_description)
                            .editText?.text.isNullOrEmpty()) {
                        this.requireView().findViewById<TextInputLayout>(R.id.photo_description).hint = "Add any notes"
                    }
                }
            }

        this.saveButton = this.requireView().findViewById(R.id.progress_photo_add_photo)
        // The save button starts disabled.
        this.saveButton.isEnabled = false
        this.saveButton.setSingleTapOnClickListener {
            submitForm()
        }

        val toolbar = this.requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Opens a date picker seeded from viewModel.selectedDate. The calendar's zero-based MONTH
     * matches what DatePickerDialog expects, so a date in March is passed as 2 without adjustment.
     */
    private fun openDatePicker() {
        val calendar = Calendar.getInstance()
        calendar.time = viewModel.selectedDate

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        val dpd = object : DatePickerDialog(
            requireActivity(), R.style.DatePickerTheme,
            { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
                viewModel.setCurrentDate(calendar.time)
            }, year, month, day
        ) {
            // Every change made in the picker is written to the view model and closes the dialog
            // at once. One tap on a day selects it without pressing OK.
            override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                super.onDateChanged(view, year, month, dayOfMonth)
                calendar.set(year, month, dayOfMonth)
                viewModel.setCurrentDate(calendar.time)
                dismiss()
            }
        }

        // Makes Monday the first column of the calendar grid.
        dpd.datePicker.firstDayOfWeek = Calendar.MONDAY
        dpd.show()
    }

    /**
     * Reads the notes and the selected date, converts the date with serverDate, shows the saving
     * overlay and asks the view model to save. On success the overlay is hidden and the dialog is
     * closed.
     */
    fun submitForm() {
        val notes = this.requireView().findViewById<TextInputLayout>(R.id.photo_description).editText?.text.toString()
        val chosenDate = serverDate(viewModel.selectedDate)
        this.savingSpinner.visibility = View.VISIBLE

        viewModel.saveProgressPhoto(requireContext(), notes, chosenDate) {result ->
            if (result.isSuccess) {
                this.savingSpinner.visibility = View.INVISIBLE
                this.dismiss()
            } else {
                // The retry action calls submitForm again, which reads the notes and date afresh,
                // so edits made after the failure are included.
                ErrorDialog.displayError(requireActivity(), ErrorType.Saving, {
                    submitForm()
                })
            }
        }
    }


    /**
     * Handles only the library picker. A cancelled pick or another request code changes nothing. A
     * result with no data URI passes null to setPhoto.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                val selectedImage = data?.data

                this.viewModel.setPhoto(selectedImage)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A grant resumes the action that asked for it, so the user does not have to choose from
        // the menu again.
        when(requestCode) {
            MEDIA_LIBRARY_REQUEST -> {
                showMediaLibrary()
            }
            CAMERA_REQUEST -> {
                showPhotoCamera()
            }
        }
    }

    /**
     * A denial does nothing. The user can open the menu again to retry.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {}

    private fun removePhoto() {
        this.viewModel.setPhoto(null)

        // Clears the image view directly as well as through the view model.
        Glide.with(this.progressImage.context).clear(this.progressImage)
    }

    /**
     * Permission request codes, matched in onPermissionsGranted. They are separate from
     * SELECT_FILE, which is used for activity results.
     */
    private val MEDIA_LIBRARY_REQUEST = 201
    private val CAMERA_REQUEST = 203

    private fun chooseMediaDialog() {
        val builder = AlertDialog.Builder(context)

        builder.setTitle("Add photo")
        // The value of which is the index in this array: 0 for the camera, 1 for the library.
        builder.setItems(arrayOf<String>("Take Photo", "Choose from Library"), DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> {
                    // Three outcomes: if the permission is already held, the camera opens. If
                    // Android says a rationale should be shown, EasyPermissions asks with that
                    // message. Otherwise a dialog offers to open the app's settings page.
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                        showPhotoCamera()
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                        EasyPermissions.requestPermissions(this,
                            "Camera access is required so that you can capture photos & videos to share with your trainer.",
                            CAMERA_REQUEST, Manifest.permission.CAMERA)
                    } else {
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle("Camera Permissions")
                        builder.setMessage("Camera access is required so that you can capture photos & videos to share with your trainer.")

                        builder.setPositiveButton(
                            "Open Settings"
                        ) { dialog, which ->
                            val intentOpenSettings = Intent()
                            // A settings intent with a package: URI for this app opens its details
                            // page, where permissions can be granted by hand.
                            intentOpenSettings.action =
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intentOpenSettings.data =
                                Uri.fromParts("package", requireContext().packageName, null)

                            startActivity(intentOpenSettings)
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                }
                1 -> {
                    // Either permission is enough. READ_MEDIA_IMAGES applies from API 33
                    // (Tiramisu) and READ_EXTERNAL_STORAGE applies below it, so this check covers
                    // both kinds of device.
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)) {
                        showMediaLibrary()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
                            EasyPermissions.requestPermissions(this,
                                "Storage access is required so that you can save photos and videos and share with your trainer.",
                                MEDIA_LIBRARY_REQUEST, Manifest.permission.READ_MEDIA_IMAGES)
                        } else {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle("Storage Permissions")
                            builder.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")

                            builder.setPositiveButton(
                                "Open Settings"
                            ) { dialog, which ->
                                val intentOpenSettings = Intent()
                                intentOpenSettings.action =
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intentOpenSettings.data =
                                    Uri.fromParts("package", requireContext().packageName, null)

                                startActivity(intentOpenSettings)
                            }
                            val dialog = builder.create()
                            dialog.show()
                        }
                    } else {
                        // Below API 33, READ_EXTERNAL_STORAGE is requested with the same three
                        // outcomes.
                        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            showMediaLibrary()
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            EasyPermissions.requestPermissions(this,
                                "Storage access is required so that you can save photos and videos and share with your trainer.",
                                MEDIA_LIBRARY_REQUEST, Manifest.permission.READ_EXTERNAL_STORAGE)
                        } else {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle("Storage Permissions")
                            builder.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")

                            builder.setPositiveButton(
                                "Open Settings"
                            ) { dialog, which ->
                                val intentOpenSettings = Intent()
                                intentOpenSettings.action =
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intentOpenSettings.data =
                                    Uri.fromParts("package", requireContext().packageName, null)

                                startActivity(intentOpenSettings)
                            }
                            val dialog = builder.create()
                            dialog.show()
                        }
                    }
                }
            }
        })
        // The menu can be dismissed with back, an outside tap or Cancel, and none of these has any
        // effect.
        builder.setCancelable(true)
        builder.setNeutralButton("Cancel", DialogInterface.OnClickListener { _, _ -> })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Creates the target file first, then stores its URI before launching, so the result callback
     * can read it. An IOException from file creation is printed and the camera is not opened.
     */
    private fun showPhotoCamera() {
        try {
            val photoFile = createImageFile()
            this.imgFilePath = photoFile
            this.takePicture.launch(photoFile)
        } catch (e: IOException) {
            println(e.localizedMessage)
        }
    }

    private fun showMediaLibrary() {
        // ACTION_GET_CONTENT with the wildcard type lets any picker answer. EXTRA_MIME_TYPES then
        // narrows the choice to images and videos.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        startActivityForResult(intent, SELECT_FILE)
    }

    private fun createImageFile(): Uri {
        // createTempFile adds generated characters between the prefix and the suffix, so two
        // photos taken in the same second still get different names.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir can return null. In that case createTempFile falls back to the
        // default temporary directory.
        val storageDir: File? = this.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val photoFile = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        // The authority is the package name plus .fileprovider, so the FileProvider declared for
        // the app must use that same authority for getUriForFile to accept it.
        val authority = String.format("%s.fileprovider", this.requireContext().packageName)
        return FileProvider.getUriForFile(this.requireContext(), authority, photoFile)
    }

    override fun onStart() {
        super.onStart()

        // The dialog's window exists by onStart, so the full-screen size is applied here.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        // Uses slide animations when the dialog is shown and closed.
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide);
    }
}
