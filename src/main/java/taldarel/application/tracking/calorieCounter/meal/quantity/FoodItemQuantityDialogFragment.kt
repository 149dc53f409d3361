/*
 * Shows a bottom sheet where the user picks an amount and serving unit for one food, then hands
 * the choice to either the dish view model or the meal entry view model, depending on
 * isDishFoodItem. Setup seeds the quantity and unit from the row being edited or from the food's
 * defaults. For some foods it loads full details before enabling submit. Every change to the
 * quantity or unit flows through updateServingWeightCals, which redraws the grams, calories and
 * button label. A layout listener on the activity content watches for the keyboard closing, so the
 * quantity field loses focus; the listener is removed when the view is destroyed.
 */
package taldarel.application.tracking.calorieCounter.meal.quantity

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentFoodItemQuantityDialogBinding
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.AltMeasure
import taldarel.model.FoodItem
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * isDishFoodItem chooses which shared view model receives the food and the result. dismissParent
 * runs only after a submit, while onDismiss runs only from the close button.
 */
class FoodItemQuantityDialogFragment(private val foodItem: FoodItem,
                                     val isUpdatingQuantity: Boolean,
                                     var isDishFoodItem: Boolean,
                                     var dismissParent: (() -> Unit)? = null,
                                     var onDismiss: (() -> Unit)? = null) :
    BottomSheetDialogFragment(),
    OnKeyboardVisibilityListener {

    /**
     * Set in onCreateView; none of these may be read before it runs.
     */
    private lateinit var viewModel: FoodItemQuantityDialogViewModel
    private lateinit var entryViewModel: CalorieCounterEntryFormViewModel
    private lateinit var dishesViewModel: CalorieCounterDishesViewModel
    private lateinit var binding: FragmentFoodItemQuantityDialogBinding

    /**
     * Tracks whether the quantity field has focus, so only user typing triggers the text watcher
     * to recalculate.
     */
    private var isQuantityEditing: Boolean = false
    /**
     * Kept so onDestroyView can remove the same listener object that was added.
     */
    private var globalListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This view model belongs to this sheet alone; the other two come from the coordinator and
        // are shared with the screens that opened the sheet.
        viewModel = ViewModelProvider(this).get(FoodItemQuantityDialogViewModel::class.java)
        entryViewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
        dishesViewModel = CalorieCounterCoordinator.getDishesViewModel()

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_item_quantity_dialog, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Resizing the window for the keyboard keeps the quantity field visible while typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    private lateinit var image: ImageView
    private lateinit var servingUnit: TextInputLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Expanding dialog if it is not already expanded
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // Forces the sheet open to full height instead of the default peek height.
        bottomSheetBehavior.state = STATE_EXPANDED
        // clearing quantity focus when the keyboard is hidden
        setKeyboardVisibilityListener(this)
        image = binding.foodItemImage
        image.clipToOutline = true //custom image radius
        binding.foodItemName.text = foodItem.name.replaceFirstChar { it.titlecaseChar() }
        if (!foodItem.photo_thumb_url.isNullOrEmpty()) {
            Glide.with(image)
                .load(foodItem.photo_thumb_url)
                .transform(CenterCrop())
                .into(image)
        } else {
            image.setImageResource(R.drawable.icon_food_placeholder)
        }

        // Submit stays disabled and the loading state shows until serving data is ready on one of
        // the two paths below.
        binding.itemSubmit.isEnabled = false
        viewModel.displayFoodItemLoading.value = View.VISIBLE
        viewModel.displayFoodItemQuantity.value = View.GONE

        if (isDishFoodItem) {
            dishesViewModel.setFoodItem(foodItem)
            val model = dishesViewModel.selectedFoodItemModel()
            if (model != null) {
                binding.quantity.setText(entryViewModel.decimalFormatter.format(model.amount))
                viewModel.selectedFoodItemUnit = model.unit
                // Editing an existing row: the saved weight is the one-serving weight for the
                // saved unit times the saved serving count, e.g. 40 g per unit and 2 servings give
                // 80 g.
                viewModel.selectedServingWeight = foodItem.singleServingWeightGrams(model.unit) * model.servingQty
                viewModel.selectedFoodItemServingQty = model.servingQty
            } else {
                binding.quantity.setText(entryViewModel.decimalFormatter.format(foodItem.serving_qty))
                // For a new food, the unit falls back from measurement_unit to serving_unit and
                // then to an empty string.
                viewModel.selectedFoodItemUnit = foodItem.measurement_unit ?: foodItem.serving_unit ?: ""
                viewModel.selectedServingWeight = foodItem.servingWeightGrams
                viewModel.selectedFoodItemServingQty = foodItem.servingQty
            }
        } else {
            entryViewModel.setFoodItem(foodItem)
            val model = entryViewModel.selectedFoodItemModel()
            if (model != null) {
                binding.quantity.setText(entryViewModel.decimalFormatter.format(model.amount))
                viewModel.selectedFoodItemUnit = model.unit
                viewModel.selectedServingWeight = foodItem.singleServingWeightGrams(model.unit) * model.servingQty
                viewModel.selectedFoodItemServingQty = model.servingQty
            } else {
                binding.quantity.setText(entryViewModel.decimalFormatter.format(foodItem.serving_qty))
                viewModel.selectedFoodItemUnit = foodItem.measurement_unit ?: foodItem.serving_unit ?: ""
                viewModel.selectedServingWeight = foodItem.servingWeightGrams
                viewModel.selectedFoodItemServingQty = foodItem.servingQty
            }
        }

        // Custom, Open Food Facts and barcoded foods already carry their serving data, so no
        // detail request is made and the sheet is ready at once.
        if (foodItem.isCustomFood || foodItem.isOpenFoodFacts || (foodItem.barcode != null)) {
            viewModel.displayFoodItemLoading.postValue(View.GONE)
            viewModel.displayFoodItemQuantity.postValue(View.VISIBLE)
            // A zero weight means nothing usable was seeded, so the food's own serving weight is
            // used, or 0.0 if it has none.
            if (viewModel.selectedServingWeight == 0.0) {
                viewModel.selectedServingWeight = foodItem.serving_weight_grams ?: 0.0
            }

            updateServingWeightCals(binding.quantity.text?.toString()?.toDouble() ?: 0.0)
            binding.itemSubmit.isEnabled = true
        } else {
            viewModel.loadFoodItemDetail(foodItem) {
                it.onSuccess {
                    viewModel.displayFoodItemLoading.value = View.GONE
                    viewModel.displayFoodItemQuantity.value = View.VISIBLE

                    // A successful result with no food leaves the quantity area shown but submit
                    // disabled.
                    val freshFoodItem = it ?: return@loadFoodItemDetail
                    if (isDishFoodItem) {
                        // The fresh details replace the partial food set during seeding, so later
                        // unit lookups and calorie maths use the loaded data.
                        dishesViewModel.setFoodItem(freshFoodItem)
                    } else {
                        entryViewModel.setFoodItem(freshFoodItem)
                    }

                    binding.foodItemName.text = freshFoodItem.name.replaceFirstChar { char -> char.titlecaseChar() }
                    // The high-resolution photo replaces the thumbnail only when one exists;
                    // otherwise the earlier image stays.
                    if (freshFoodItem.photo_hires_url != null) {
                        Glide.with(image)
                            .load(freshFoodItem.photo_hires_url)
                            .transform(CenterCrop())
                            .into(image)
                    }

                    if (viewModel.selectedServingWeight == 0.0) {
                        viewModel.selectedServingWeight = freshFoodItem.serving_weight_grams ?: 0.0
                    }

                    updateServingWeightCals(binding.quantity.text?.toString()?.toDouble() ?: 0.0)
                    binding.itemSubmit.isEnabled = true
                }.onFailure {
                    // The loading state ends and the error is shown; submit stays disabled, as
                    // the food has no serving data to add.
                    viewModel.displayFoodItemLoading.value = View.GONE
                    activity?.let { act -> ErrorDialog.displayError(act, ErrorType.Loading) }
                }
            }
        }

        // Info button setup
        binding.itemInfo.setSingleTapOnClickListener {
            if (isDishFoodItem) {
                // The dish breakdown is told whether the sheet sits over the dish search, the one
                // screen that gives it a parent to close. On the dish screen the sheet may add a
                // scanned food as well as update a row.
                dishesViewModel.foodItemBreakdown.invoke(this.dismissParent != null)
            } else {
                entryViewModel.foodItemBreakdown.invoke(this.isUpdatingQuantity)
            }
        }

        // Close button setup
        binding.close.setSingleTapOnClickListener {
            this.onDismiss?.invoke()
            this.dismiss()
        }

        // Submit button setup
        binding.itemSubmit.setSingleTapOnClickListener {
            // Text that does not parse as a number makes the tap do nothing and leaves the sheet
            // open.
            binding.quantity.text?.toString()?.toDoubleOrNull()?.also { qty ->
                if (isDishFoodItem) {
                    dishesViewModel.addUpdateFoodItem(qty, viewModel.measureUnit, viewModel.selectedFoodItemServingQty)
                } else {
                    entryViewModel.addUpdateFoodItem(qty, viewModel.measureUnit, viewModel.selectedFoodItemServingQty)
                }

                // The parent is closed before this sheet, so a submit from a search screen returns
                // straight past it.
                this.dismissParent?.invoke()
                this.dismiss()
            }
        }

        setupInputFields()
        // Draws the seeded values once input handling is set up. For foods still loading, nothing
        // is drawn until the selected food is available.
        updateServingWeightCals(binding.quantity.text?.toString()?.toDouble() ?: 0.0)
    }

    /**
     * Returns whichever view model's food was set during setup, matching the isDishFoodItem
     * choice.
     */
    private fun getSelectedFoodItem(): FoodItem? {
        return if (isDishFoodItem) {
            dishesViewModel.selectedFoodItem.value
        } else {
            entryViewModel.selectedFoodItem.value
        }
    }

    private fun updateServingWeightCals(qty: Double) {
        val foodItem = getSelectedFoodItem() ?: return

        // Grams are the one-serving weight for the current unit times the quantity; for example,
        // 50 g per unit and a quantity of 2 give 100 g.
        val servingWeight = foodItem.singleServingWeightGrams(viewModel.measureUnit) * qty

        binding.servingWeightGrams.setText(entryViewModel.decimalFormatter.format(servingWeight))
        binding.servingUnitInput.setText(viewModel.measureUnit)
        // With a known serving weight and a non-zero per-gram figure, calories come from grams, so
        // 100 g at 1.5 per gram shows 150 Cals. Otherwise they are the quantity times the food's
        // calories, so 2 times 120 shows 240 Cals.
        binding.itemCals.text = if (foodItem.serving_weight_grams != null && foodItem.caloriesPerGram != 0.0) {
            "%s Cals".format(entryViewModel.decimalFormatter.format(servingWeight * foodItem.caloriesPerGram))
        } else {
            "%s Cals".format(entryViewModel.decimalFormatter.format(qty * foodItem.calories))
        }

        // When adding, the label echoes the amount and unit, such as "Add 2 cup"; when updating,
        // it stays fixed.
        binding.itemSubmit.text = if (isUpdatingQuantity) {
            "Update quantity"
        } else {
            "Add %s %s".format(entryViewModel.decimalFormatter.format(qty), viewModel.measureUnit)
        }
    }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Removal uses the same content child the listener was registered on, so the activity does
        // not keep calling into a destroyed sheet.
        if (globalListener != null) {
            val activityRoot = requireActivity().findViewById<ViewGroup>(android.R.id.content)
            val view = activityRoot.getChildAt(0)
            view.viewTreeObserver.removeOnGlobalLayoutListener(globalListener!!)
        }
    }

    private fun setKeyboardVisibilityListener(onKeyboardVisibilityListener: OnKeyboardVisibilityListener) {
        val parentActivityRoot = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        val view = parentActivityRoot.getChildAt(0)
        globalListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasVisible = false
            private val rect = Rect()

            override fun onGlobalLayout() {
                view.getWindowVisibleDisplayFrame(rect)
                // Compares the visible frame with the full root height to estimate how much the
                // keyboard covers.
                val screenHeight = view.rootView.height
                // The keyboard counts as shown once it covers a noticeable part of the screen
                val isVisible = screenHeight - rect.bottom > screenHeight * 0.15
                // Only changes are reported, so repeated layouts with the keyboard still open or
                // still closed do nothing.
                if (isVisible == wasVisible) return
                wasVisible = isVisible
                onKeyboardVisibilityListener.onVisibilityChanged(isVisible)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(globalListener!!)
    }

    private fun setupInputFields() {
        // Quantity field input change listener
        binding.quantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No action required
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No action required
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text, including the clear on focus, is skipped, and setText calls made
                // while unfocused are ignored here.
                if (s != null && s.isNotEmpty() && isQuantityEditing) {
                    // A leading dot gets a zero in front, so ".5" is parsed as "0.5".
                    val qtyStr = if (s.startsWith(".")) "0$s" else s.toString()
                    updateServingWeightCals(qtyStr.toDouble())
                }
            }
        })

        binding.quantity.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            isQuantityEditing = hasFocus
            // Gaining focus clears the field so the user types a fresh amount.
            if (hasFocus) {
                (view as TextInputEditText).setText("")
            } else {
                if ((view as TextInputEditText).text.isNullOrEmpty()) {
                    // Leaving the field empty restores the current serving count, which the Double
                    // prints as, for example, "1.0".
                    view.setText(viewModel.selectedFoodItemServingQty.toString())
                }
            }
        }

        binding.quantity.setOnEditorActionListener { view, _, _ ->
            view.clearFocus()
            hideKeyboard(view)
            // Returning true consumes the keyboard action after the field loses focus and the
            // keyboard hides.
            true
        }

        // Serving unit input
        servingUnit = binding.servingUnit

        // With no input type and no key listener, the unit field cannot be typed into; it acts
        // only as a trigger for the picker.
        servingUnit.editText?.inputType = InputType.TYPE_NULL
        servingUnit.editText?.keyListener = null
        servingUnit.editText?.setOnClickListener {
            val foodItem = getSelectedFoodItem()
            // Foods without alternative measures never open the picker, so their unit stays fixed.
            foodItem?.alt_measures?.also {
                openServingUnitDialog(it)
            }
        }

        // Focus also opens the picker, so reaching the field without a tap still offers the
        // choice.
        servingUnit.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val foodItem = getSelectedFoodItem()
                foodItem?.alt_measures?.also {
                    openServingUnitDialog(it)
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // Losing focus when the keyboard closes ends editing mode and refills an empty
            // quantity.
            binding.quantity.clearFocus()
        }
    }

    private fun openServingUnitDialog(units: List<AltMeasure>) {
        AlertDialog.Builder(this.requireContext()).apply {
            setTitle("Select Serving Unit")
            val options = units.map { it.measure }.toTypedArray()
            // The index into units preselects the current choice.
            setSingleChoiceItems(options, viewModel.selectedServingUnitIndex) { dialog, which ->
                viewModel.selectedServingUnitIndex = which
                // The chosen measure sets the unit, weight and serving count together; a measure
                // without a weight leaves 0.0.
                viewModel.selectedFoodItemUnit = units[viewModel.selectedServingUnitIndex].measure
                viewModel.selectedServingWeight = units[viewModel.selectedServingUnitIndex].serving_weight ?: 0.0
                viewModel.selectedFoodItemServingQty = units[viewModel.selectedServingUnitIndex].qty
                // The quantity is reset to the measure's own count, then redrawn directly, because
                // the watcher ignores text set while the field is unfocused.
                binding.quantity.setText(viewModel.selectedFoodItemServingQty.toString())
                updateServingWeightCals(viewModel.selectedFoodItemServingQty)
                dialog.dismiss()
            }
        }.create().show()
    }

}
