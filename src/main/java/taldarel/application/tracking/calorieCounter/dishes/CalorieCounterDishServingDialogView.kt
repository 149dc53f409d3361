/*
 * Shows a bottom-sheet dialog where the user chooses how many servings of a dish to add to, or
 * update in, the calorie counter. onCreateView inflates the data-bound layout and takes the shared
 * view models from the coordinator. onViewCreated then expands the sheet, shows the photo and
 * name, fills the food-item list and wires the quantity field. Every change to that field runs
 * updateServingCals, which refreshes the calorie label, the submit button and the per-item
 * amounts. Submitting passes the typed quantity to the entry-form view model and closes the sheet,
 * while deleteDish asks the dishes view model to remove the dish.
 */
package taldarel.application.tracking.calorieCounter.dishes

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentDishesQuantityDialogBinding
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.application.tracking.calorieCounter.meal.quantity.OnKeyboardVisibilityListener
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.Dish
import taldarel.shared.helpers.pluralise
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * Bottom sheet for one dish; isUpdatingQuantity only changes the submit button label between
 * updating and adding servings.
 */
class CalorieCounterDishServingDialogView(private val dish: Dish, val isUpdatingQuantity: Boolean) : BottomSheetDialogFragment(), OnKeyboardVisibilityListener {
    private lateinit var viewModel: CalorieCounterEntryFormViewModel
    private lateinit var dishesViewModel: CalorieCounterDishesViewModel
    private lateinit var binding: FragmentDishesQuantityDialogBinding
    private lateinit var image: ImageView
    private lateinit var foodItems: RecyclerView
    private lateinit var foodItemAdapter: CalorieCounterDishServingFoodItemAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both view models come from the coordinator rather than being created here, so this sheet
        // works on the same instances as other screens.
        viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
        dishesViewModel = CalorieCounterCoordinator.getDishesViewModel()

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dishes_quantity_dialog, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // Resizes the dialog window when the soft keyboard opens, so the quantity field and submit
        // button stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheet = dialog as BottomSheetDialog
        // Looks up the sheet's internal container by id; the !! below throws if no view with that
        // id exists.
        val bottomSheetInternal: FrameLayout? = bottomSheet.findViewById(com.stfalcon.chatkit.R.id.design_bottom_sheet)

        val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
        // Opens the sheet fully expanded instead of at its default peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        image = binding.dishImage
        image.clipToOutline = true

        if (dish.photo_url != null) {
            Glide.with(image)
                .load(dish.photo_url)
                .transform(CenterCrop())
                .into(image)
        } else {
            // Without a photo URL the image view is removed from the layout, so it takes no space.
            image.visibility = View.GONE
        }
        binding.dishName.text = dish.dishName

        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        dividerItemDecoration.setDrawable(ColorDrawable(resources.getColor(R.color.colorSeparatorGrey)))

        foodItems = binding.foodItems
        foodItemAdapter = CalorieCounterDishServingFoodItemAdapter(requireContext())
        foodItems.layoutManager = LinearLayoutManager(context)
        foodItems.adapter = foodItemAdapter
        // The list first shows the dish's items; updateServingCals later rescales them by a
        // serving fraction.
        foodItemAdapter.update(dish.dish_items)
        foodItems.addItemDecoration(dividerItemDecoration)

        binding.itemSubmit.setSingleTapOnClickListener {
            // The typed text is parsed as a Double and passed to addUpdateDish, and the sheet
            // closes only after that call.
            binding.servingQuantity.text?.toString()?.toDouble()?.let { quantity ->
                viewModel.addUpdateDish(quantity)
                dismiss()
            }
        }

        binding.close.setSingleTapOnClickListener {
            dismiss()
        }

        binding.servingQuantity.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    // Text that cannot be parsed, such as a lone ".", counts as 0.0, which leaves
                    // the submit button disabled.
                    updateServingCals(editable.toString().toDoubleOrNull() ?: 0.0)
                } else {
                    updateServingCals(0.0)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Clear the field on focus; restore the dish's servings if it is left empty
        binding.servingQuantity.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                (view as TextInputEditText).setText("")
            } else {
                val serving = view as TextInputEditText

                if (serving.text.isNullOrEmpty()) {
                    serving.setText(dish.servings.toString())
                }
            }
        }

        // Returning true consumes the keyboard action; clearing focus triggers the focus listener,
        // which restores the servings if the field was left empty.
        binding.servingQuantity.setOnEditorActionListener { textView, _, _ ->
            textView.clearFocus()
            hideKeyboard(textView)

            true
        }

        // Setting the text fires the TextWatcher, so the calorie label, button and item amounts
        // are filled before the user types anything.
        binding.servingQuantity.setText(dish.servings.toString())
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Recomputes everything that depends on the quantity; it is called on every text change,
     * including the empty text set when the field gains focus.
     */
    private fun updateServingCals(quantity: Double) {
        // For example, 500 Cals over 2 servings at quantity 1.5 shows "375 Cals".
        val cals = dish.totalCalories * quantity / dish.servings
        binding.itemCals.text = String.format("%s Cals", viewModel.decimalFormatter.format(cals))
        binding.itemSubmit.isEnabled = quantity > 0.0 && binding.itemSubmit.text.isNotEmpty()

        // Only exactly one serving is singular, so 1.5 servings is plural.
        binding.itemSubmit.text = if (isUpdatingQuantity)
            "Update serving"
        else
            String.format("Add %s serving", viewModel.decimalFormatter.format(quantity)).pluralise(if (quantity == 1.0) 1 else 2)

        // Passes the fraction of the whole dish, for example quantity 1 of a 4-serving dish gives
        // 0.25.
        foodItemAdapter.update(quantity / dish.servings)
    }

    /**
     * When told the keyboard is hidden, clearing focus runs the focus listener, so an empty field
     * gets the dish's servings back.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            binding.servingQuantity.clearFocus()
        }
    }

    /**
     * Asks for confirmation; only the Delete button calls deleteDish, and Cancel just closes the
     * alert.
     */
    private fun deleteAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setTitle("Are you sure?")
        dialogBuilder.setMessage("Deleting this dish will erase it completely.")
        dialogBuilder.setPositiveButton("Delete") { _, _ -> deleteDish() }
        dialogBuilder.setNeutralButton("Cancel") { _, _ -> }
        val alertDialog = dialogBuilder.create()
        alertDialog.show()
    }

    fun deleteDish() {
        // The overlay stays visible until the delete callback runs, whatever the result.
        binding.savingOverlay.visibility = View.VISIBLE
        dishesViewModel.deleteDish(this.dish.id) {
            binding.savingOverlay.visibility = View.GONE

            if (it.isSuccess) {
                dismiss()
            } else {
                val act = requireActivity()

                // On failure an error dialog is shown whose retry action calls deleteDish again,
                // which shows the overlay once more.
                ErrorDialog.displayError(act, ErrorType.Delete) { deleteDish() }
            }
        }
    }
}
