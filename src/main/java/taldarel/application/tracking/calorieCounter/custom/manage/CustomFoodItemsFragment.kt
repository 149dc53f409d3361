/*
 * Shows a full-screen dialog listing the user's custom food items, with add, edit and delete
 * actions. The view model comes from CalorieCounterCoordinator in onCreate and is bound to the
 * layout in onCreateView. onActivityCreated then wires the adapter's row callbacks and the view
 * model's error and created callbacks, and starts the first fetch. A "dialogDismissed" fragment
 * result with "dismissed" set to true triggers a refetch. Deletes show a saving overlay until the
 * view model reports back, and a failure offers a retry.
 */
package taldarel.application.tracking.calorieCounter.custom.manage

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCustomFoodItemsBinding
import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener
import taldarel.shared.ui.WindowInsetsHelper

class CustomFoodItemsFragment : DialogFragment() {
    private lateinit var adapter: CustomFoodItemsAdapter
    private lateinit var binding: FragmentCustomFoodItemsBinding
    private lateinit var viewModel: CustomFoodViewModel

    companion object {
        @JvmStatic
        fun newInstance() = CustomFoodItemsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set in onCreate, before the dialog is built, or the full-screen theme
        // is not applied.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_custom_food_items,
                container,
                false
        )

        binding.viewModel = viewModel

        // Ties LiveData observation in the layout to the view lifecycle, so the bindings stop
        // updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()

        adapter = CustomFoodItemsAdapter(context)
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.adapter = adapter

        // Rows report edit and delete through these lambdas; delete goes through a confirmation
        // dialog before anything is removed.
        adapter.didSelectEdit = { item ->
            onEditItem(item)
        }

        adapter.didSelectDelete = { item ->
            deleteAlertDialog(item)
        }

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val colourIntDrawable = ColorDrawable(
                resources.getColor(R.color.colorSeparatorGrey)
        )

        divider.setDrawable(colourIntDrawable)

        binding.itemsList.addItemDecoration(divider)

        binding.addNewFood.setSingleTapOnClickListener {
            viewModel.clearFoodItem()
            viewModel.addCustomFoodItem()
        }

        // The retry action re-runs the fetch, so if it fails again this callback fires again and
        // shows another error dialog.
        viewModel.displayLoadingError = {
            val activity = requireActivity()
            ErrorDialog.displayError(activity, ErrorType.Loading) {
                viewModel.fetchCustomItems()
            }
        }

        // Refetching here makes a newly created item appear in the list.
        viewModel.onFoodItemCreated = {
            viewModel.fetchCustomItems()
        }

        binding.toolbar.setNavigationOnClickListener { dismiss() }

        // The first fetch runs only after every callback above is assigned, so an early error or
        // result reaches a handler.
        viewModel.fetchCustomItems()

        // The overlay starts hidden; only deleteItem shows it.
        binding.savingOverlay.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper.applyToDialogFragment(this, binding.root)

        // Bound to viewLifecycleOwner, so the listener is removed with the view. A bundle without
        // "dismissed" reads as false and causes no refetch.
        parentFragmentManager.setFragmentResultListener("dialogDismissed", viewLifecycleOwner) { _, bundle ->
            val result = bundle.getBoolean("dismissed")

            if (result) {
                viewModel.fetchCustomItems()
            }
        }
    }

    private fun onEditItem(item: FoodItem) {
        viewModel.editCustomFoodItem(item)
    }

    private fun deleteAlertDialog(item: FoodItem) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Are you sure?")
        builder.setMessage("Deleting this food item will erase it completely.")

        builder.setPositiveButton("Delete") { _, _ ->
            deleteItem(item)
        }

        // Cancel has an empty handler; pressing it only closes the dialog.
        builder.setNeutralButton("Cancel") { _, _ ->
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun deleteItem(item: FoodItem) {
        binding.savingOverlay.visibility = View.VISIBLE

        // The callback hides the overlay whether or not the delete succeeded. On failure, the
        // retry calls deleteItem again with the same item, which shows the overlay again. A
        // successful delete does not refetch here.
        viewModel.deleteItem(item.id) {
            binding.savingOverlay.visibility = View.GONE

            if (!it.isSuccess) {
                val activity = requireActivity()
                ErrorDialog.displayError(activity, ErrorType.Delete) {
                    deleteItem(item)
                }
            }
        }
    }

    /**
     * The dialog window exists by onStart, so the layout and animations can be applied here; the
     * safe calls skip them when there is no dialog.
     */
    override fun onStart() {
        super.onStart()

        // Without this code, the dialog will resize itself to fit it's content. We don't want this.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // This code sets the animations
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }
}
