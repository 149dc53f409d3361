/*
 * Lets the user search food items and pick one to log. Each edit of the search field is passed to
 * the view model's search, and tapping a result row, or a food item the view model posts to
 * newFoodItemToAdd, opens a quantity dialog for that item. The binding is inflated in
 * onCreateView, then onActivityCreated wires the list, adapter, search field and buttons;
 * clearSearch and the keyboard helpers rely on those lateinit fields being set by then.
 */
package taldarel.application.tracking.calorieCounter.meal.item

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentCalorieCounterEntryFoodItemBinding
import taldarel.application.tracking.calorieCounter.meal.CalorieCounterEntryFormViewModel
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.application.workout.results.add.hideKeyboard
import taldarel.application.workout.results.add.showKeyboard
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem

class CalorieCounterEntryFoodItemFragment: Fragment() {

    private lateinit var binding: FragmentCalorieCounterEntryFoodItemBinding
    private lateinit var foodItemAdapter: CalorieCounterEntryFoodItemAdapter
    private lateinit var foodItemList: RecyclerView
    private lateinit var searchInput: TextInputEditText
    private lateinit var viewModel: CalorieCounterEntryFormViewModel

    private var quantityDialog: FoodItemQuantityDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is fetched before any view exists, so onCreateView can hand it to the
        // binding.
        viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calorie_counter_entry_food_item, container, false)
        binding.also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        foodItemList = binding.foodItems
        foodItemAdapter = CalorieCounterEntryFoodItemAdapter(requireContext())
        foodItemList.layoutManager = LinearLayoutManager(context)
        foodItemList.adapter = foodItemAdapter

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ColorDrawable(resources.getColor(R.color.colorSeparatorGrey)))
        foodItemList.addItemDecoration(decoration)
        // The adapter reports a tapped row's item here, which opens the same dialog a posted new
        // item does.
        foodItemAdapter.didSelect = { onSelectFoodItem(it) }

        searchInput = binding.searchInput
        searchInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Runs on every edit, including the programmatic ones in clearSearch, so clearing the
            // field also starts an empty search.
            override fun afterTextChanged(text: Editable?) {
                viewModel.searchForFoodItems(text.toString())
            }
        })
        // The keyboard is hidden before the scanner is shown so it does not stay over it.
        binding.barcode.setOnClickListener {
            hideKeyboard()
            viewModel.displayBarcodeScanner.invoke()
        }
        binding.cancel.setOnClickListener {
            clearSearch()
        }
        // Starts each new view with an empty query and result list.
        clearSearch()
        showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.newFoodItemToAdd.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                onSelectFoodItem(it)
                // LiveData hands its latest value to every new observer, so marking the item
                // handled keeps a recreated view from opening the dialog again for the same item.
                viewModel.onNewFoodItemHandled()
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores the field's saved text, so the search starts empty
        // again.
        clearSearch()
    }

    private fun clearSearch() {
        searchInput.setText("")
        searchInput.editableText.clear()
        viewModel.searchForFoodItems("")
    }

    override fun onPause() {
        // The dialog is shown on the activity's fragment manager, so it is dismissed here rather
        // than left open while this fragment is paused.
        quantityDialog?.dismiss()
        super.onPause()
    }

    private fun onSelectFoodItem(foodItem: FoodItem) {
        // Only the latest dialog is kept, and onPause dismisses only that one.
        quantityDialog = FoodItemQuantityDialogFragment(foodItem, false, false)
        quantityDialog?.show(requireActivity().supportFragmentManager, "dialog")
    }

    fun showKeyboard() {
        val handler = Handler(Looper.getMainLooper())
        // The keyboard request waits 500 ms on the main looper, after the current setup pass.
        handler.postDelayed({
            searchInput.showKeyboard()
        }, 500)
    }

    fun hideKeyboard() {
        searchInput.hideKeyboard()
    }

    companion object {
        @JvmStatic fun newInstance(): CalorieCounterEntryFoodItemFragment {
            val fragment = CalorieCounterEntryFoodItemFragment()
            val args = Bundle()
            // The arguments bundle is set but left empty.
            fragment.arguments = args
            return fragment
        }
    }
}
