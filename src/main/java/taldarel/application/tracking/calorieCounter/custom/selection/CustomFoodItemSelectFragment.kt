/*
 * Lists the user's custom food items from a CustomFoodViewModel supplied by
 * CalorieCounterCoordinator. It opens a quantity dialog for a chosen item and sends the add button
 * to the barcode scanner. onActivityCreated sets up the RecyclerView and its adapter, the tap and
 * error callbacks, and only then starts the fetch, so loaded items and failures both find their
 * handlers in place. A loading error shows a dialog whose retry fetches again.
 */
package taldarel.application.tracking.calorieCounter.custom.selection

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCustomFoodItemSelectBinding
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

class CustomFoodItemSelectFragment: Fragment() {

    lateinit var viewModel: CustomFoodViewModel
    private lateinit var binding: FragmentCustomFoodItemSelectBinding
    private lateinit var adapter: CustomFoodItemSelectAdapter
    private var quantityDialog: FoodItemQuantityDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is taken from the coordinator instead of being created here. Its
        // callbacks are reassigned each time this fragment's activity is created.
        viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_food_item_select, container, false)
        binding.viewModel = viewModel
        // Lets binding expressions observe lifecycle-aware data only while this fragment's view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireContext().let { context ->
            adapter = CustomFoodItemSelectAdapter(context)
            binding.itemsList.layoutManager = LinearLayoutManager(context)
            binding.itemsList.adapter = adapter
            // Draws a separator-coloured divider between vertical rows.
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val color = resources.getColor(R.color.colorSeparatorGrey)
            dividerItemDecoration.setDrawable(ColorDrawable(color))
            binding.itemsList.addItemDecoration(dividerItemDecoration)
        }

        // A row tap is handed to onSelectFoodItem with the tapped item.
        adapter.didSelect = { value ->
            onSelectFoodItem(value)
        }

        // The single-tap listener keeps repeated taps from opening the scanner more than once.
        binding.addNewFood.setSingleTapOnClickListener {
            // The view model's current food item is cleared before the scanner opens.
            viewModel.clearFoodItem()
            viewModel.displayBarcodeScanner()
        }

        // Retrying from the error dialog simply refetches. An error after this fragment has left
        // its activity shows nothing.
        viewModel.displayLoadingError = {
            activity?.let { ErrorDialog.displayError(it, ErrorType.Loading) { viewModel.fetchCustomItems() } }
        }

        // This must stay last so the adapter and displayLoadingError are set when results or
        // errors come back.
        viewModel.fetchCustomItems()
    }

    private fun onSelectFoodItem(item: FoodItem) {
        // A new entry rather than a quantity update, and not part of a dish. The dialog is shown
        // on the activity's fragment manager under the tag "dialog".
        quantityDialog = FoodItemQuantityDialogFragment(item, isUpdatingQuantity = false, isDishFoodItem = false)
        quantityDialog?.show(requireActivity().supportFragmentManager, "dialog")
    }

    companion object {
        @JvmStatic
        fun newInstance() = CustomFoodItemSelectFragment().apply {
            // Starts with empty arguments; the screen needs no input.
            arguments = Bundle()
        }
    }
}
