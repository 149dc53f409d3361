/*
 * A full-screen dialog that asks the user for a photo of a product label, taken with the camera or
 * picked from the library, and hands it to CustomFoodViewModel for processing. Tapping the photo
 * button opens chooseMediaDialog, which checks permissions and then calls showPhotoCamera or
 * showMediaLibrary. The TakePicture callback or onActivityResult then sets the front image, starts
 * the shimmer and calls processImage. imgFilePath holds the last camera or library Uri so a
 * timeout can retry it. Callbacks on the view model, set in onActivityCreated, bring up the
 * failure alerts.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentBarcodeProductInstructionsBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.PermissionCallbacks so that forwarded permission results come back
 * through onPermissionsGranted and onPermissionsDenied.
 */
class BarcodeProductInstructionsFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Set in onCreateView. Any callback that touches the binding before the view exists would
     * throw, because the property is lateinit.
     */
    private lateinit var binding: FragmentBarcodeProductInstructionsBinding

    val prefs = UserPreferences()

    /**
     * The view model comes from the coordinator when the fragment is constructed, not from a
     * ViewModelProvider.
     */
    val viewModel: CustomFoodViewModel = CalorieCounterCoordinator.getCustomFoodViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Combined with the MATCH_PARENT window layout in onStart, this makes the dialog fill the
        // screen.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets LiveData in the layout refresh the views. The view
        // model is bound so layout expressions, such as the frontImage adapter, can read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_product_instructions, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = this.viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
    }

    /**
     * Request code passed to startActivityForResult in showMediaLibrary and matched again in
     * onActivityResult.
     */
    private val SELECT_FILE = 100

    /**
     * The launcher is registered in a property initializer, so registration happens at
     * construction, before the fragment is started, as the Activity Result API requires. isSuccess
     * is true only when the camera saved to the Uri passed to launch. The front image is set from
     * imgFilePath before the null check, but processing runs only when it holds a Uri.
     */
    val takePicture: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture())
    { isSuccess ->
        if (isSuccess) {
            binding.processing.startShimmer()
            viewModel.setFrontImage(imgFilePath)
            if (imgFilePath != null) {
                viewModel.processImage(imgFilePath!!, true)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The processing flag is cleared each time the activity is created. postValue applies the
        // value later on the main thread, not at once.
        viewModel.isProcessingImage.postValue(false)

        // Auto start is off, so the shimmer stays still until an image is sent for processing in
        // the camera callback, onActivityResult or Retry.
        val shimmer = Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(1.0f)
            .setHighlightAlpha(0.5f)
            .setDuration(1500)  // Animation duration in milliseconds
            .setDropoff(10f)   // Dropoff
            .setIntensity(0.3f) // Shimmer intensity
            .setTilt(35f)       // Tilt angle
            .setAutoStart(false)
            .build()

        binding.processing.setShimmer(shimmer)

        binding.processing.stopShimmer()

        // The same placeholder that loadImage shows for a null Uri.
        binding.frontImage.setImageResource(R.drawable.food_item_front_)

        binding.toolbar.title = "Product details"
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.takePhoto.setSingleTapOnClickListener {
            chooseMediaDialog()
        }

        // The front image is cleared first, so the form opens without a photo left over from an
        // earlier attempt.
        binding.manual.setSingleTapOnClickListener {
            viewModel.clearFrontImage()
            viewModel.displayProductForm()
        }

        // Reassigned on every creation so alerts reach the current fragment's dialogs rather than
        // a destroyed one. A call that comes after this fragment is gone shows nothing.
        viewModel.foodNotFound = {
            if (isAdded) foodNotFoundAlert()
        }
        viewModel.unsuccessfulImageRead = {
            if (isAdded) unsuccessfulImageReadAlert()
        }
        viewModel.showProcessingTimeoutAlert = { if (isAdded) processingTimeoutAlert() }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns a result other than RESULT_OK, so nothing happens.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                // The returned Intent or its data can be null. The shimmer and processing only
                // start when a Uri is present.
                val fileUri =  data?.data
                if (fileUri != null) {
                    binding.processing.startShimmer()
                    viewModel.setFrontImage(fileUri)
                    // Stored so a later Retry in the timeout alert processes this library pick.
                    imgFilePath = fileUri
                    viewModel.processImage(fileUri, true)
                }

            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // 201 and 203 are the request codes used in chooseMediaDialog for storage and camera. Any
        // other code is ignored.
        when (requestCode) {
            201 -> showMediaLibrary()
            203 -> showPhotoCamera()
        }
    }

    /**
     * A denial does nothing, and the dialog stays as it was.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    /**
     * Item index 0 is the camera and 1 is the library. Each path opens the source if the
     * permission is held. Otherwise it asks through EasyPermissions when a rationale should be
     * shown, and sends the user to the app settings screen when it should not.
     * shouldShowRequestPermissionRationale is false both before the first request and after a
     * permanent denial, so both of those cases go to settings.
     */
    private fun chooseMediaDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Add photo")
        builder.setItems(arrayOf("Take Photo", "Choose from Library")) { dialog, which ->
            when (which) {
                0 -> {
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                        showPhotoCamera()
                    } else {
                        // The user has not yet granted permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                            // Provide an additional rationale to the user and request permission
                            EasyPermissions.requestPermissions(this, "Camera access is required so that you can capture photos & videos to share with your trainer.", 203, Manifest.permission.CAMERA)
                        } else {
                            // Point the user to the app settings to grant the permission
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle("Camera Permissions")
                            builder.setMessage("Camera access is required so that you can capture photos & videos to share with your trainer.")

// Add a button to the alert dialog
                            builder.setPositiveButton("Open Settings") { dialog, _ ->
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }

// Show the alert dialog
                            val dialog = builder.create()
                            dialog.show()
                        }
                    }
                }
                1 -> {
                    when {
                        // Holding either storage permission is enough to open the library on any
                        // API level.
                        EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) -> showMediaLibrary()
                        // On API 33 and above, only READ_MEDIA_IMAGES is requested. The
                        // READ_EXTERNAL_STORAGE branches below run only on older versions.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)) {
                                EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                val builder = AlertDialog.Builder(context)
                                builder.setTitle("Storage Permissions")
                                builder.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                                builder.setPositiveButton("Open Settings") { _, _ ->
                                    val intent = Intent().apply {
                                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                        data = Uri.fromParts("package", requireContext().packageName, null)
                                    }
                                    startActivity(intent)
                                }
                                val dialog = builder.create()
                                dialog.show()
                            }
                        }
                        EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) -> showMediaLibrary()
                        // Reached only below API 33 when READ_EXTERNAL_STORAGE is not held.
                        ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) -> {
                            EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_EXTERNAL_STORAGE)

                        }
                        else -> {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle("Storage Permissions")
                            builder.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                            builder.setPositiveButton("Open Settings") { _, _ ->
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts("package", requireContext().packageName, null)
                                }
                                startActivity(intent)
                            }
                            val dialog = builder.create()
                            dialog.show()
                        }
                    }
                }
            }
        }
        // These apply because they are set on the builder before create is called. Cancel only
        // closes the chooser.
        builder.setCancelable(true)
        builder.setNeutralButton("Cancel") { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The camera output Uri set by showPhotoCamera, read by the TakePicture callback, or the Uri
     * of a library pick. The timeout Retry resends it.
     */
    private var imgFilePath : Uri? = null

    /**
     * If the file cannot be created, the error is only printed. The camera is not launched and
     * imgFilePath keeps its earlier value.
     */
    private fun showPhotoCamera() {
        try {
            val uri = createImageFile()
            imgFilePath = uri
            takePicture.launch(uri)
        } catch (e: IOException) {
            println(e.localizedMessage)
        }
    }

    private fun showMediaLibrary() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        val mimeTypes = arrayOf("image/*", "video/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, SELECT_FILE)
    }

    @Throws(IOException::class)
    private fun createImageFile(): Uri {
        // The pattern gives a name such as JPEG_yyyyMMdd_HHmmss_. createTempFile adds generated
        // characters between the prefix and ".jpg", so two photos taken in the same second still
        // get separate files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null. createTempFile then falls back to the default
        // temporary directory.
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File.createTempFile(imageFileName, ".jpg", storageDir)
        // getUriForFile needs a FileProvider registered under this authority, with paths that
        // cover the file. The camera app writes through the content Uri, not the file path.
        val authority = String.format("%s.fileprovider", requireContext().packageName)
        return FileProvider.getUriForFile(requireContext(), authority, file)
    }

    /**
     * This alert cannot be cancelled. Retake Photo just closes it. Enter Manually opens the form
     * but, unlike the unreadable-image alert, keeps the current front image.
     */
    private fun foodNotFoundAlert() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Hmm, we couldn't read that label")
        builder.setMessage("Make sure the full nutrition label is in view, flat, and well lit. If the packaging is too hard to read, you can enter the info manually instead.")
        builder.setCancelable(false)

        builder.setPositiveButton("Retake Photo") { diag, _ ->

        }

        builder.setNeutralButton("Enter Manually") { diag, _ ->
            viewModel.displayProductForm()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Retake Photo reopens the source chooser. Enter Manually clears the photo before opening the
     * form.
     */
    private fun unsuccessfulImageReadAlert() {
        AlertDialog.Builder(context)
            .setTitle("Hmm, we couldn\u2019t read that label")
            .setMessage("Make sure the full nutrition label is in view, flat, and well lit. If the packaging is too hard to read, you can enter the info manually instead.")
            .setPositiveButton("Retake Photo") { dialog, _ ->
                chooseMediaDialog()
                dialog.dismiss()
            }
            .setNegativeButton("Enter Manually") { dialog, _ ->
                viewModel.clearFrontImage()
                viewModel.displayProductForm()
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    /**
     * OK only closes the alert, leaving the processing state as it is.
     */
    private fun processingTimeoutAlert() {
        AlertDialog.Builder(context)
            .setTitle("Processing Timeout")
            .setMessage("The image processing took too long. Please try again or enter the details manually.")
            .setPositiveButton("Retry") { dialog, _ ->
                binding.processing.startShimmer()
                // After a timeout the last camera or library Uri is resent. Nothing happens if no
                // photo was taken or picked.
                if (imgFilePath != null) {
                    viewModel.processImage(imgFilePath!!, true)
                }
                dialog.dismiss()
            }
            .setNegativeButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing it here makes it fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_SlideHorizontal)
    }

    companion object {
        /**
         * Binding adapter for the frontImage attribute in the layout. Glide loads a content or
         * file Uri, and null shows the placeholder drawable.
         */
        @BindingAdapter("frontImage")
        @JvmStatic
        fun loadImage(view: ImageView, url: Uri?) {
            if (url != null) {
                Glide.with(view.context)
                    .load(url)
                    .into(view)
            } else {
                view.setImageResource(R.drawable.food_item_front_)
            }
        }

        @JvmStatic
        fun newInstance() =
            BarcodeProductInstructionsFragment().apply {
                arguments = Bundle()
            }
    }
}
