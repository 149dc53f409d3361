/*
 * A full-screen dialog form for the product's barcode number and name. Both are bound both ways to
 * the custom food view model from CalorieCounterCoordinator. The Next button follows
 * isProductFormValid, and where it leads depends on which screen sits directly below this one in
 * the back stack.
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
import com.taldarel.ptd.databinding.FragmentBarcodeProductDetailFormBinding
import taldarel.application.tracking.calorieCounter.custom.bindText
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * The product's barcode and name, both required. Next goes on to the nutrition label, or back to
 * the review screen when the product is edited from there.
 */
class BarcodeProductDetailFormFragment : DialogFragment() {

    private lateinit var binding: FragmentBarcodeProductDetailFormBinding
    /**
     * Fetched from the coordinator rather than scoped to this fragment.
     */
    private val viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the dialog is built, so the full-screen style applies.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_product_detail_form, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        binding.toolbar.title = "Product details"
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // bindText writes a value only when it differs, in each direction, so the field and the
        // LiveData stop updating each other after one round.
        binding.barcodeNumber.bindText(viewLifecycleOwner, viewModel.barcode)
        binding.foodName.bindText(viewLifecycleOwner, viewModel.name)
        // Next is enabled only while isProductFormValid holds true.
        viewModel.isProductFormValid.observe(viewLifecycleOwner) { binding.productDetailNext.isEnabled = it }
        binding.productDetailNext.setSingleTapOnClickListener {
            // Only the entry directly below is checked. Editing from the confirm screen pops back
            // to it, and any other path goes on to the nutrition instructions.
            if (findNavController().previousBackStackEntry?.destination?.id == R.id.BarcodeProductConfirmFragment) {
                findNavController().popBackStack()
            } else {
                viewModel.displayNutritionInstructions()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set once the dialog window exists, so the dialog fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
