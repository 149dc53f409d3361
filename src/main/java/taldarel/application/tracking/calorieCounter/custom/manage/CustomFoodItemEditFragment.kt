/*
 * A full-screen dialog that edits an existing custom food through the custom food view model from
 * CalorieCounterCoordinator. It binds thirteen text fields both ways, lets the user pick a photo,
 * and saves with saveFoodItem(true). The view model answers through two callbacks installed here:
 * onFoodItemCreated pops this screen, and displaySavingError offers a retry. isEditFormValid
 * enables the save button, and saving drives the overlay.
 */
package taldarel.application.tracking.calorieCounter.custom.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCustomFoodItemEditBinding
import taldarel.application.tracking.calorieCounter.barcode.BarcodeProductInstructionsFragment
import taldarel.application.tracking.calorieCounter.custom.bindText
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * Edits one of my custom foods (set on the view model before opening): its product and nutrition
 * fields, required as on the barcode forms, and its photo. Saved changes go back to the list.
 */
class CustomFoodItemEditFragment : DialogFragment() {

    private lateinit var binding: FragmentCustomFoodItemEditBinding
    private val viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    /**
     * Registered as a property initializer, before the fragment is created, as the activity result
     * API requires. A cancelled pick returns null and leaves the image unchanged.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.setNewFrontImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // Any pending new image is cleared only on a fresh open, not when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) viewModel.setNewFrontImage(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_food_item_edit, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        binding.toolbar.title = "Edit food"
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        val vm = viewModel
        with(binding) {
            mapOf(foodName to vm.name, barcodeNumber to vm.barcode, servingAmount to vm.serving_amount,
                servingUnit to vm.serving_unit, calories to vm.calories, carbohydrate to vm.total_carbohydrate,
                totalFat to vm.total_fat, protein to vm.protein, cholesterol to vm.cholesterol,
                sodium to vm.sodium, sugar to vm.sugars, potassium to vm.potassium,
                dietaryFiber to vm.dietary_fiber)
                .forEach { (field, text) -> field.bindText(viewLifecycleOwner, text) }
        }
        // Save is enabled only while isEditFormValid holds true.
        viewModel.isEditFormValid.observe(viewLifecycleOwner) { binding.editFoodSave.isEnabled = it }
        // saving holds a View visibility value, which is applied to the overlay directly.
        viewModel.saving.observe(viewLifecycleOwner) { binding.savingOverlay.visibility = it }
        // A newly picked image takes precedence. With none, the stored front image is shown, read
        // at this moment rather than observed.
        viewModel.getNewFrontImage().observe(viewLifecycleOwner) {
            BarcodeProductInstructionsFragment.loadImage(binding.imageView50, it ?: viewModel.getFrontImage().value)
        }
        // The picker accepts any image type.
        binding.addEditImage.setSingleTapOnClickListener { pickImage.launch("image/*") }
        // The retry in displaySavingError repeats this same call.
        binding.editFoodSave.setSingleTapOnClickListener { viewModel.saveFoodItem(true) }
        // Both callbacks are set on the view model each time the view is created, so they point at
        // this fragment's current view.
        viewModel.onFoodItemCreated = { findNavController().popBackStack() }
        viewModel.displaySavingError = {
            ErrorDialog.displayError(requireActivity(), ErrorType.Saving) { viewModel.saveFoodItem(true) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set once the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
