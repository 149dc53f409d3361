/*
 * A full-screen dialog that binds a CameraX preview and image analysis to the view's lifecycle
 * once camera permission is held. The analyzer decodes frames with ZXing on one background thread.
 * An AtomicBoolean lets a single code through, which is posted to the main thread for lookUp.
 * lookUp asks the entry view model to search, then either opens the not-found screen or hands the
 * item to found. found routes by the custom food view model's onCreationDestination.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCalorieCounterBarcodeScanBinding
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel.OnCreateDestination
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem

/**
 * Shows the camera preview and reads product barcodes (EAN-13, EAN-8, UPC-E; a UPC-A code reads as
 * its EAN-13 form) from its frames. The first code read is looked up, custom foods first; a found
 * food goes to the screen the scan came from, an unknown code opens "Barcode not found".
 */
class CalorieCounterBarcodeScanFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentCalorieCounterBarcodeScanBinding
    private val viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
    private val customViewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    /**
     * A single thread for frame analysis, so decode and the shared reader never run concurrently.
     * It is shut down in onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set once a code is read and never reset here, so each instance looks up at most one code.
     */
    private val scanned = AtomicBoolean(false)
    private val reader = MultiFormatReader().apply {
        // Limiting the formats keeps ZXing from trying other symbologies on every frame.
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_E)))
    }

    /** Decodes each camera frame (on the camera's executor) until one holds a barcode. */
    val analyzer = ImageAnalysis.Analyzer { frame ->
        val code = if (scanned.get()) null else decode(frame)
        // Closed on every path, including after a hit, because CameraX delivers no further frame
        // to the analyzer until this one is closed.
        frame.close()
        // compareAndSet lets only the first successful decode through, even if another decode
        // finished before the flag was read.
        if (code != null && scanned.compareAndSet(false, true)) {
            // Posted to the main looper because navigation and LiveData updates belong there.
            // isAdded skips the lookup if the fragment was removed in the meantime.
            Handler(Looper.getMainLooper()).post { if (isAdded) lookUp(code) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calorie_counter_barcode_scan, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = "Scan barcode"
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // Clears any processing indicator left from an earlier lookup.
        viewModel.hideProcessing()
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            // On a grant, onPermissionsGranted starts the camera.
            EasyPermissions.requestPermissions(this, "Camera access is required to scan barcodes.", 203, Manifest.permission.CAMERA)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets a running analysis finish and accepts no new frames.
        executor.shutdown()
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main executor once the provider is ready.
        future.addListener({
            val provider = future.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            // Frames that arrive while decode is busy are dropped in favour of the newest, not
            // queued.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(executor, analyzer)
            // Clears any earlier bindings before binding these use cases.
            provider.unbindAll()
            // Bound to the view's lifecycle, so the camera stops when the view is destroyed.
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** The frame's luminance plane, turned upright, read for a barcode; null when it holds none. */
    private fun decode(frame: ImageProxy): String? {
        // Plane 0 of the frame is its luminance plane, the only data the decoder reads.
        val plane = frame.planes[0]
        // Rows may be padded past the width, so pixels are addressed with rowStride.
        val stride = plane.rowStride
        val data = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        var (width, height) = frame.width to frame.height
        // Pixel i is row i / width and column i % width. With width 4 and stride 8, pixel 5 is row
        // 1, column 1, read from data[9].
        var luminance = ByteArray(width * height) { data[(it / width) * stride + it % width] }
        // Each pass turns the image 90 degrees clockwise, so a rotation of 270 runs three passes
        // and 0 runs none.
        repeat(frame.imageInfo.rotationDegrees / 90) {
            // New pixel i sits at row i / height and column i % height, and comes from old row
            // height - 1 - column, old column row. With width 3 and height 2, new pixel 0 is old
            // pixel 3, the bottom-left.
            luminance = ByteArray(width * height) { i -> luminance[(height - 1 - i % height) * width + i / height] }
            // The swap comes after the array is built, because building it needs the old sizes.
            width = height.also { height = width }
        }
        return try {
            // decodeWithState reuses the format hints set on reader. The source covers the whole
            // turned image and is not mirrored.
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)))).text
        } catch (_: ReaderException) {
            null
        } finally {
            // Reset after every attempt, found or not.
            reader.reset()
        }
    }

    private fun lookUp(code: String) {
        // Read before any navigation. It is 0 when there is no previous entry, and it is passed on
        // to the not-found screen.
        val parent = findNavController().previousBackStackEntry?.destination?.id ?: 0
        viewModel.showProcessing()
        lifecycleScope.launch {
            val item = try {
                viewModel.searchForBarcode(code)
            } catch (_: BarcodeSearchError.CustomFoodNotFound) {
                null
            }
            // Hidden on both outcomes, before any navigation.
            viewModel.hideProcessing()
            // When the scan came from the custom food list, a match that is not a custom food also
            // counts as not found.
            if (item == null || (customViewModel.onCreationDestination == OnCreateDestination.Custom && !item.isCustomFood)) {
                viewModel.displayBarcodeNotFound(parent, code)
            } else {
                found(item)
            }
        }
    }

    /** Hands a found food to the meal or dish being built; a custom food found from the list opens for editing. */
    private fun found(item: FoodItem) {
        val nav = findNavController()
        when (customViewModel.onCreationDestination) {
            OnCreateDestination.Meal -> {
                viewModel.setNewFoodItemToAdd(item)
                // Pops back to the entry tabs and keeps them on the stack. The item was set on the
                // view model just before.
                nav.popBackStack(R.id.CalorieCounterEntryTabsFragment, false)
            }
            OnCreateDestination.Dish -> {
                CalorieCounterCoordinator.getDishesViewModel().setNewFoodItemToAdd(item)
                // Pops back to the dish being built and keeps it on the stack.
                nav.popBackStack(R.id.DishesAddDishFragment, false)
            }
            OnCreateDestination.Custom -> {
                // The pop runs first, then the item is opened for editing from the list screen.
                nav.popBackStack(R.id.CustomFoodItemsFragment, false)
                customViewModel.editCustomFoodItem(item)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) = startCamera()

    /**
     * On denial the camera never starts and the preview stays empty.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {}
}
