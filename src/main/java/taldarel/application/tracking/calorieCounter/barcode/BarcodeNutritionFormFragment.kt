/*
 * A full-screen dialog form for the nutrition fields held on the custom food view model from
 * CalorieCounterCoordinator. Each text field is bound both ways to a MutableLiveData string. The
 * back image is shown beside the fields, and the save button follows the view model's nutrition
 * validity. The view model is fetched from the coordinator rather than created here, so what is
 * typed lands in state outside this fragment.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentBarcodeNutritionFormBinding
import taldarel.application.tracking.calorieCounter.custom.bindText
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * The nutrition per serving, as read from the label or typed in; serving amount, unit and calories
 * are required. Save goes on to the review screen, or back to it when edited from there.
 */
class BarcodeNutritionFormFragment : DialogFragment() {

    private lateinit var binding: FragmentBarcodeNutritionFormBinding
    /**
     * Taken when the fragment object is constructed, before any lifecycle callback.
     */
    private val viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so that the full-screen style applies.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_nutrition_form, container, false)
        // Ties the layout's LiveData bindings to the view's lifecycle, so they update while the
        // view lives and stop with it.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        binding.toolbar.title = "Nutrition information"
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // Each new back image value is handed to BarcodeNutritionInstructionsFragment.loadImage
        // for imageView50.
        viewModel.getBackImage().observe(viewLifecycleOwner) { BarcodeNutritionInstructionsFragment.loadImage(binding.imageView50, it) }
        val vm = viewModel
        with(binding) {
            // Pairs each input layout with its view model field. A new nutrient needs a pair here
            // as well as in the layout.
            mapOf(servingAmount to vm.serving_amount, servingUnit to vm.serving_unit, calories to vm.calories,
                carbohydrate to vm.total_carbohydrate, totalFat to vm.total_fat, protein to vm.protein,
                cholesterol to vm.cholesterol, sodium to vm.sodium, sugar to vm.sugars,
                potassium to vm.potassium, dietaryFiber to vm.dietary_fiber)
                .forEach { (field, text) -> field.bindText(viewLifecycleOwner, text) }
        }
        // Save is enabled only while isNutritionFormValid holds true.
        viewModel.isNutritionFormValid.observe(viewLifecycleOwner) { binding.productNutritionSave.isEnabled = it }
        binding.productNutritionSave.setSingleTapOnClickListener {
            // When the screen directly below is BarcodeProductConfirmFragment, popping returns
            // there, and the edits are already in the view model. Otherwise displayProductConfirm
            // is asked to move on.
            if (findNavController().previousBackStackEntry?.destination?.id == R.id.BarcodeProductConfirmFragment) {
                findNavController().popBackStack()
            } else {
                viewModel.displayProductConfirm()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
