/*
 * Shows a full-screen dialog confirming a scanned product held in the CustomFoodViewModel, whose
 * data the layout binds to. The buttons call the view model's edit callbacks or
 * saveFoodItem(false). When the view model reports a saved item through onFoodItemCreated, the
 * fragment passes it to the dish or meal view model, depending on onCreationDestination, and pops
 * the calorie counter navigation back to the matching screen. A failed save shows an error dialog
 * whose retry repeats the same save. Both callbacks are assigned in onActivityCreated, which
 * overwrites any callbacks set earlier on that view model instance.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentBarcodeProductConfirmBinding
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class BarcodeProductConfirmFragment : DialogFragment() {

    private lateinit var binding: FragmentBarcodeProductConfirmBinding

    val prefs = UserPreferences()

    /**
     * Taken from the coordinator when the fragment is constructed, before any view or activity
     * exists.
     */
    val viewModel: CustomFoodViewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    private val mealViewModel: CalorieCounterEntryFormViewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
    private val dishesViewModel: CalorieCounterDishesViewModel = CalorieCounterCoordinator.getDishesViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before the dialog is built, for the full-screen theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_barcode_product_confirm,
            container,
            false
        )

        // Lets bound observable values in the layout refresh while this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        binding.editProduct.setSingleTapOnClickListener {
            viewModel.editProductForm.invoke()
        }

        binding.editNutrition.setSingleTapOnClickListener {
            viewModel.editNutritionForm.invoke()
        }


        binding.productAddItem.setSingleTapOnClickListener {
            viewModel.saveFoodItem(false)
        }

        // Runs after a successful save; the destination decides which screen receives the item.
        viewModel.onFoodItemCreated = { savedItem ->

            when (viewModel.onCreationDestination){

                // The item is stored in the dishes view model before navigating, so the dish
                // screen can pick it up. popBackStack with inclusive false keeps that screen and
                // removes everything above it.
                CustomFoodViewModel.OnCreateDestination.Dish -> {
                    dishesViewModel.setNewFoodItemToAdd(savedItem)

                    // If the fragment is no longer attached to an activity, no navigation happens.
                    activity?.let { a ->
                        a.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                            .popBackStack(R.id.DishesAddDishFragment, false)
                    }
                }

                // Only navigates back; the saved item is not handed to another view model.
                CustomFoodViewModel.OnCreateDestination.Custom -> {
                    activity?.let { a ->
                        a.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                            .popBackStack(R.id.CustomFoodItemsFragment, false)
                    }
                }

                CustomFoodViewModel.OnCreateDestination.Meal -> {
                    mealViewModel.setNewFoodItemToAdd(savedItem)

                    // go back to the calorie counter
                    activity?.let { a ->
                        a.findNavController(R.id.nav_host_fragment_content_calorie_counter)
                            .popBackStack(R.id.CalorieCounterEntryTabsFragment, false)
                    }
                }

                else -> {}
            }
        }

        // The retry action calls the same save again, so repeated failures reopen this dialog.
        viewModel.displaySavingError = {
            ErrorDialog.displayError(requireActivity(), ErrorType.Saving) {
                viewModel.saveFoodItem(false)
            }
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment BarcodeProductConfirmFragment.
         */
        @JvmStatic fun newInstance() =
            BarcodeProductConfirmFragment().apply {
                // An empty bundle; nothing in this fragment reads arguments.
                arguments = Bundle()
            }
    }
}
