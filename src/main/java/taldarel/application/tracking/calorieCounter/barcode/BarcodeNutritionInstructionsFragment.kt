/*
 * Shows a full-screen dialog where the user photographs or picks a picture of a nutrition label
 * and passes it to the shared custom-food view model, or opens the manual nutrition form instead.
 * The take-photo button opens a chooser that checks permissions. It then either launches the
 * camera with the TakePicture contract, writing to a FileProvider Uri from createImageFile, or
 * starts a content pick whose result comes back in onActivityResult under SELECT_FILE. Both paths
 * start the shimmer, give the Uri to the view model as the back image, keep it in imgFilePath and
 * call processImage. The view model reports failures through three closures assigned in
 * onActivityCreated, and each one opens an alert. Permission grants reach onPermissionsGranted
 * through EasyPermissions, and the request code picks which action resumes.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.facebook.shimmer.Shimmer
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentBarcodeNutritionInstructionsBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks

/**
 * Implements PermissionCallbacks so that EasyPermissions, once fed the raw results in
 * onRequestPermissionsResult, can call back onPermissionsGranted or onPermissionsDenied on this
 * fragment.
 */
class BarcodeNutritionInstructionsFragment : DialogFragment(), PermissionCallbacks {

    /**
     * Fetched when the fragment object is constructed, before any view exists. The same instance
     * is bound into the layout in onCreateView and receives the alert callbacks in
     * onActivityCreated.
     */
    val viewModel = CalorieCounterCoordinator.getCustomFoodViewModel() //  shared view model provided by the coordinator

    /**
     * Assigned only in onCreateView. The camera callback, the retry alert and the shimmer setup
     * all read it, so reaching them before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentBarcodeNutritionInstructionsBinding

    val prefs = UserPreferences()

    /**
     * Set by showPhotoCamera and by a library pick, so a retry after a timeout reprocesses the last
     * camera capture or picked image.
     */
    private var imgFilePath: Uri? = null

    /**
     * Request code passed to startActivityForResult in showMediaLibrary. onActivityResult matches
     * it to recognise a library pick.
     */
    private val SELECT_FILE = 100

    override fun onCreate(savedInstanceState: Bundle?) { //  configure basic attributes of the dialog
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme. onStart also stretches the window to match its
        // parent in both directions.
        this.setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_nutrition_instructions, container, false)
        // Lets observable values in the view model that the layout binds to refresh while this
        // fragment's lifecycle is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
    }

    /**
     * Registered in a property initializer, so registration happens during construction, which the
     * Activity Result API requires before the fragment is started. The Boolean is true only when
     * the camera saved a picture to the Uri given to launch. That Uri is not passed back, so the
     * callback reads it from imgFilePath.
     */
    val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            if (it) {
                binding.processing.startShimmer() //  start loading
                viewModel.setBackImage(imgFilePath)
                imgFilePath?.let { filePath ->
                    viewModel.processImage(filePath, false) //  process image before form display
                }
            }
        }

    /**
     * Views are set up here because binding is already inflated by the time this runs, after
     * onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Auto-start is off, so the highlight runs only when startShimmer is called at the start
        // of a camera, library or retry processing run.
        binding.processing.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setHighlightAlpha(0.5f).setDuration(1500L).setDropoff(10f).setIntensity(0.3f).setTilt(35f).setAutoStart(false).build()) //  configure shimmer that waves over image view whilst image is processed
        binding.processing.stopShimmer() //  set before use

        binding.toolbar.title = "Nutrition information"

        binding.toolbar.setNavigationOnClickListener {
            dismiss() //  dismisses dialog view if used as close button
        }

        binding.takePhoto.setSingleTapOnClickListener {
            chooseMediaDialog() //  display choice media dialog
        }

        binding.manual.setSingleTapOnClickListener { //  stage 2 label check
            viewModel.displayNutritionForm() //  display nutrition form
        }

        //  callback closure implemented in view model
        //  a call that comes after this fragment is gone shows nothing
        viewModel.foodNotFound =
            { if (isAdded) foodNotFoundAlert() }
        viewModel.unsuccessfulImageRead =
            { if (isAdded) unsuccessfulImageReadAlert() }
        viewModel.showProcessingTimeoutAlert =
            { if (isAdded) processingTimeoutAlert() }
    }

    /**
     * Handles only the library pick started in showMediaLibrary. Camera results arrive through
     * takePicture instead. Cancelled picks and other request codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                // Nothing starts when data has no Uri, so the shown image stays as it was.
                data?.data?.let { imgPath ->
                    binding.processing.startShimmer() //  start loading
                    // The order is: show the image, remember its Uri for a later timeout retry,
                    // then start processing.
                    viewModel.setBackImage(imgPath)
                    imgFilePath = imgPath
                    viewModel.processImage(imgPath, false) //  process image before form display
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // EasyPermissions maps the grant results to onPermissionsGranted or onPermissionsDenied,
        // with the same request code that was passed to requestPermissions.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The codes match those used in chooseMediaDialog: 201 for storage reads and 203 for the
     * camera. A grant therefore continues the action the user picked. Any other code is ignored.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            201 -> { //  library request
                showMediaLibrary()
            }
            203 -> { //  camera request
                showPhotoCamera()
            }
            else -> {
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) { //  unused
    }

    /**
     * Item index 0 is the camera and 1 is the library. Each branch has the same three steps: if
     * access is already held, launch directly. Otherwise, if shouldShowRequestPermissionRationale
     * returns true, ask through EasyPermissions with an explanation. In the remaining case, show
     * an alert whose button opens this app's system settings page.
     */
    private fun chooseMediaDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Add photo")
        val options =
            arrayOf("Take Photo", "Choose from Library") //  text provied for alert view

        builder.setItems(options) { dialog, which ->
            when (which) {
                0 -> { //  show device camera
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) { //  camera access granted
                        showPhotoCamera() //  launch camera
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) { //  permission request denied, change requesting
                        EasyPermissions.requestPermissions(this, "Camera access is required so that you can capture photos & videos to share with your trainer.", 203, Manifest.permission.CAMERA)
                    } else { //  send user to settings to manually enable permission
                        val cameraAlert = AlertDialog.Builder(context)

                        cameraAlert.setTitle("Camera Permissions")
                        cameraAlert.setMessage("Camera access is required so that you can capture photos & videos to share with your trainer.")
                        cameraAlert.setPositiveButton("Open Settings") { dialog, which -> //  present settings view
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // A "package" scheme Uri with this app's package name makes the
                            // details-settings intent open this app's own settings page.
                            val uri = Uri.fromParts("package", requireContext().packageName, null)
                            intent.setData(uri)
                            startActivity(intent)
                        }

                        val alertOBJ = cameraAlert.create() //  create dialog
                        alertOBJ.show() //  present dialog view
                    }
                }
                1 -> { //  show device camera roll
                    // Holding either storage permission counts as access on any API level, so the
                    // library opens without any further checks.
                    if ((EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_MEDIA_IMAGES))) { //  storage access granted
                        showMediaLibrary()
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //  android 13 or above
                        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_MEDIA_IMAGES)) { //  permission request denied, change requesting
                            EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_MEDIA_IMAGES)
                        } else { //  send user to settings to manually enable permission
                            val cameraAlert = AlertDialog.Builder(context)

                            cameraAlert.setTitle("Storage Permissions")
                            cameraAlert.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                            cameraAlert.setPositiveButton("Open Settings") { dialog, which -> //  present settings view
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                intent.setData(uri)
                                startActivity(intent)
                            }

                            val alertOBJ = cameraAlert.create() //  create dialog
                            alertOBJ.show() //  present dialog view
                        }
                    } else { //  android 12 or below
                        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) { //  storage access granted
                            showMediaLibrary()
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) { //  permission request denied, change requesting
                            EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_EXTERNAL_STORAGE)
                        } else { //  send user to settings to manually enable permission
                            val cameraAlert = AlertDialog.Builder(context)

                            cameraAlert.setTitle("Storage Permissions")
                            cameraAlert.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                            cameraAlert.setPositiveButton("Open Settings") { dialog, which -> //  present settings view
                                val intent = Intent()
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                intent.setData(uri)
                                startActivity(intent)
                            }

                            val alertOBJ = cameraAlert.create() //  create dialog
                            alertOBJ.show() //  present dialog view
                        }
                    }
                }
            }
        }

        // Tapping outside the chooser or pressing Cancel only closes it, and nothing is launched.
        builder.setCancelable(true)
        builder.setNeutralButton(
            "Cancel"
        )
        { dialog, which ->
            //  cancel response triggered - do nothing
        }

        val alertOBJ = builder.create() //  create dialog
        alertOBJ.show() //  present dialog view
    }

    /**
     * The new Uri is stored before launch so the TakePicture callback can read it. If creating the
     * file throws IOException, the message is printed and the camera is not opened, but
     * imgFilePath keeps its previous value.
     */
    private fun showPhotoCamera() { //  display device camera view

        try {
            imgFilePath = createImageFile()
            takePicture.launch(imgFilePath)
        } catch (e: IOException) {
            System.out.println(e.localizedMessage)
        }
    }

    private fun showMediaLibrary() { //  display device camera roll
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        startActivityForResult(intent, SELECT_FILE)
    }

    /**
     * The name is "JPEG_" plus a yyyyMMdd_HHmmss timestamp plus "_". createTempFile then appends
     * random characters and ".jpg", so two captures in the same second still get different files.
     * If getExternalFilesDir returns null, createTempFile falls back to the default temporary
     * directory. The authority is the package name plus ".fileprovider", and getUriForFile throws
     * IllegalArgumentException unless a provider with that authority covers the file's directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): Uri { //  create image
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
        return FileProvider.getUriForFile(requireContext(), String.format("%s.fileprovider", requireContext().packageName), image)
    }

    /**
     * Not cancelable, so the user must press a button. "Retake Photo" only closes the alert, and
     * the chooser is not reopened. "Enter Manually" opens the nutrition form.
     */
    private fun foodNotFoundAlert() { //  inform user that no relating food could be found and image processing failed
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Hmm, we couldn't read that label")
        builder.setMessage("Make sure the full nutrition label is in view, flat, and well lit. If the packaging is too hard to read, you can enter the info manually instead.")
        builder.setCancelable(false)
        builder.setPositiveButton("Retake Photo") {
                dialog, which ->
            //  do nothing - alert closed
        }
        builder.setNeutralButton("Enter Manually") {
                dialog, which ->
            //  display nutrition form
            viewModel.displayNutritionForm()
        }
        val alertOBJ = builder.create() //  create dialog
        alertOBJ.show() //  present dialog view
    }

    /**
     * "Retake Photo" reopens the media chooser right away. "Enter Manually" clears the view
     * model's back image before showing the form. Unlike the food-not-found alert, this one can be
     * dismissed by tapping outside.
     */
    private fun unsuccessfulImageReadAlert() {

        val builder = AlertDialog.Builder(context)
            .setTitle("Hmm, we couldn’t read that label")
            .setMessage(
                "Make sure the full nutrition label is in view, flat, and well lit. " +
                        "If the packaging is too hard to read, you can enter the info manually instead."
            )
            .setPositiveButton("Retake Photo") { dialog, _ ->
                chooseMediaDialog()
                dialog.dismiss()
            }
            .setNegativeButton("Enter Manually") { dialog, _ ->
                viewModel.clearBackImage()
                viewModel.displayNutritionForm()
                dialog.dismiss()
            }
            .setCancelable(true)

        builder.show()
    }
    /**
     * "Retry" restarts the shimmer and runs processImage again on the last Uri from the camera or
     * library, with the same false flag as the first attempt. "OK" only closes the alert.
     */
    private fun processingTimeoutAlert() {
        val builder = AlertDialog.Builder(context)
            .setTitle("Processing Timeout")
            .setMessage("The image processing took too long. Please try again or enter the details manually.")
            .setPositiveButton("Retry") { dialog, _ ->
                binding.processing.startShimmer() // Restart the shimmer
                // Nothing is reprocessed if no photo has been taken or picked yet.
                imgFilePath?.let { filePath ->
                    viewModel.processImage(filePath, false)
                }
                dialog.dismiss()
            }
            .setNegativeButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(true)

        builder.show()
    }

    /**
     * The dialog's window exists by onStart, so the size and animation set here apply to each
     * showing. MATCH_PARENT on both axes makes the dialog fill the screen.
     */
    override fun onStart() { //  declare transition animation
        super.onStart()

        //  set the dialog width and height
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //  configure the animation
        dialog?.window?.setWindowAnimations(R.style.AppTheme_SlideHorizontal)
    }

    companion object {

        @BindingAdapter("backImage") //  configure imageresource via url and glide library
        @JvmStatic
        fun loadImage(view: ImageView, url: Uri?) {
            if (url != null) {
                //  url exists - process
                Glide.with(view.context)
                    .load(url)
                    .transform(CenterCrop())
                    .into(view)
            } else { //  image unprovided
                view.setImageResource(R.drawable.food_item_back_)
            }
        }

        /**
         * Attaches an empty arguments Bundle. The shown code reads no arguments from it.
         */
        @JvmStatic
        fun newInstance(): BarcodeNutritionInstructionsFragment {
            val args = Bundle()

            val fragment = BarcodeNutritionInstructionsFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
