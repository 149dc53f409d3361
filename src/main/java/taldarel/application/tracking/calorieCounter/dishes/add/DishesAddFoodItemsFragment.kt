/*
 * Full-screen dialog that lets the user search for food items, scan a barcode or pick an item from
 * a list to add to a dish. Each edit of the search field is passed to the dishes view model, which
 * is also attached to the layout through data binding. Tapping a row stores the item in the view
 * model and opens a quantity dialog. This dialog closes itself when that quantity dialog's
 * callback runs or when the view model's food-item-added event delivers content.
 */
package taldarel.application.tracking.calorieCounter.dishes.add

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
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentDishesAddFoodItemsBinding
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesViewModel
import taldarel.application.tracking.calorieCounter.meal.item.CalorieCounterEntryFoodItemAdapter
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.application.workout.results.add.hideKeyboard
import taldarel.application.workout.results.add.showKeyboard
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.FoodItem
import taldarel.shared.ui.WindowInsetsHelper

class DishesAddFoodItemsFragment : DialogFragment() {
    
    private lateinit var binding: FragmentDishesAddFoodItemsBinding

    private lateinit var viewModel: CalorieCounterDishesViewModel
    
    private lateinit var foodItemAdapter: CalorieCounterEntryFoodItemAdapter
    private lateinit var foodItemList: RecyclerView

    /**
     * Held so onPause can dismiss an open quantity dialog; it stays null until the first row is
     * selected.
     */
    private var quantityDialog: FoodItemQuantityDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        // The view model is taken from the coordinator and must be assigned here, because
        // onCreateView hands it to the binding.
        this.viewModel = CalorieCounterCoordinator.getDishesViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dishes_add_food_items, container, false)
        this.binding.viewModel = this.viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        this.binding.lifecycleOwner = this
        
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.foodItemList = this.binding.foodItems
        this.foodItemAdapter = CalorieCounterEntryFoodItemAdapter(this.requireContext())
        this.foodItemList.layoutManager = LinearLayoutManager(this.context)
        this.foodItemList.adapter = this.foodItemAdapter
        val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
        val color = resources.getColor(R.color.colorSeparatorGrey)
        divider.setDrawable(ColorDrawable(color))
        this.foodItemList.addItemDecoration(divider)
        // Row taps are routed to onSelectFoodItem; the adapter has to exist before this lambda is
        // assigned.
        this.foodItemAdapter.didSelect = { this.onSelectFoodItem(it) }

        this.binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Every edit starts a new search immediately, with no delay or batching, so typing a
            // five-letter word issues five searches.
            override fun afterTextChanged(text: Editable?) {
                viewModel.searchForFoodItems(text.toString())
            }
        })

        this.binding.barcode.setOnClickListener {
            this.hideKeyboard()
            this.viewModel.displayBarcodeScanner()
        }

        this.binding.cancel.setOnClickListener {
            this.clearSearch()
        }

        // Starts with an empty query and schedules the keyboard, so the dialog opens ready for
        // typing.
        this.clearSearch()
        this.showKeyboard()

        this.binding.cancelSearch.setOnClickListener {
            this.dismiss()
        }

        this.viewModel.foodItemAddedEvent.observe(this.viewLifecycleOwner, Observer {
            // The dialog closes only when contentIfNotHandled is non-null; a null result leaves it
            // open.
            it.contentIfNotHandled?.let { this.dismiss() }
        })

    }

    private fun clearSearch() {
        // Clears the text and also searches for the empty string, so the view model's results are
        // reset along with the field.
        this.binding.searchInput.setText("")
        this.viewModel.searchForFoodItems("")
    }

    override fun onPause() {
        // The quantity dialog is shown on the activity's fragment manager rather than this
        // fragment's child manager, so it is dismissed here to keep it from outliving this screen.
        this.quantityDialog?.dismiss()
        super.onPause()
    }

    private fun onSelectFoodItem(foodItem: FoodItem) {
        this.viewModel.setFoodItem(foodItem)

        // The lambda dismisses this search dialog.
        this.quantityDialog = FoodItemQuantityDialogFragment(foodItem, false, true, { this.dismiss() })
        this.quantityDialog!!.show(this.requireActivity().supportFragmentManager, "dialog")
    }

    fun showKeyboard() {
        // The 500 ms delay gives the dialog window time to attach and focus before the soft
        // keyboard is requested.
        Handler(Looper.getMainLooper()).postDelayed({
            this.binding.searchInput.showKeyboard()
        }, 500)
    }

    fun hideKeyboard() {
        this.binding.searchInput.hideKeyboard()
    }
    
    companion object {
        @JvmStatic
        fun newInstance() = DishesAddFoodItemsFragment().apply {
            // An empty bundle; no arguments are read back anywhere in this fragment.
            arguments = Bundle().apply {}
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists by then; it stretches the dialog to
        // the full screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

}
