/*
 * Binds the shared meal-entry view model to the meal screen. Each widget observes a LiveData on
 * the view's lifecycle, and each tap forwards to a view model action. Food taps open a quantity
 * dialog on the activity's fragment manager, which onPause dismisses. Saving and deleting report
 * through a Result callback: on success backToLog tells the view model the screen is done and pops
 * back to the log, and on failure an error dialog appears.
 */
package taldarel.application.tracking.calorieCounter.meal.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import taldarel.application.tracking.calorieCounter.dishes.add.DishesAddDishFoodItemsAdapter
import taldarel.application.tracking.calorieCounter.dishes.add.DishesAddDishFoodItemsAdapter.Companion.bindItems
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * The meal being logged or edited: its title, photo, foods and total. Tapping a food changes its
 * quantity; saving or deleting goes back to the day's log, which reloads.
 */
class CalorieCounterMealSummaryFragment : Fragment() {

    /**
     * Taken from the coordinator, which the breakdown screen also calls, so both screens read
     * their meal state from it.
     */
    private val viewModel = CalorieCounterCoordinator.getCalorieCounterEntryViewModel()
    /**
     * Kept so onPause can dismiss the dialog, which otherwise stays on the activity after this
     * screen is gone.
     */
    private var quantityDialog: FoodItemQuantityDialogFragment? = null

    /**
     * Registered as a property so the launcher exists before the fragment is created, as the
     * Activity Result API requires; cancelling the picker gives a null uri, which leaves the photo
     * as it was.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.setPhoto(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_meal_summary, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so coming back to
        // this screen does not stack a second set of them.
        val owner = viewLifecycleOwner
        val title = view.findViewById<TextView>(R.id.meal_title)
        viewModel.title.observe(owner) { title.text = it }
        title.setSingleTapOnClickListener { viewModel.editMealTitle() }

        val adapter = DishesAddDishFoodItemsAdapter()
        val list = view.findViewById<RecyclerView>(R.id.meal_items)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewModel.items.observe(owner) { list.bindItems(it) }
        // Each tap creates a new dialog that updates the quantity of that food, replacing the
        // reference that onPause will dismiss.
        adapter.didSelectFoodItem = {
            quantityDialog = FoodItemQuantityDialogFragment(it.foodItem, isUpdatingQuantity = true, isDishFoodItem = false)
            quantityDialog?.show(requireActivity().supportFragmentManager, "dialog")
        }
        adapter.didSelectDelete = { viewModel.removeFoodItem(it) }
        viewModel.totalCalories.observe(owner) { view.findViewById<TextView>(R.id.meal_total).text = "Total: $it" }

        val photo = view.findViewById<ImageView>(R.id.meal_photo)
        val addPhoto = view.findViewById<View>(R.id.meal_add_photo)
        viewModel.displayMealPhoto.observe(owner) { photo.visibility = it }
        viewModel.displayMealPhotoBtn.observe(owner) { addPhoto.visibility = it }
        viewModel.photo.observe(owner) { Glide.with(photo).load(it).into(photo) }
        // A saved entry's photo_url is loaded only when no photo has been picked, so a new pick
        // takes precedence over the stored image.
        viewModel.entry?.photo_url?.let { if (viewModel.photo.value == null) Glide.with(photo).load(it).into(photo) }
        // Both the add button and the photo itself open the image picker, so the photo can be
        // replaced by tapping it.
        addPhoto.setSingleTapOnClickListener { pickPhoto.launch("image/*") }
        photo.setSingleTapOnClickListener { pickPhoto.launch("image/*") }

        view.findViewById<View>(R.id.meal_add_more).setSingleTapOnClickListener { viewModel.addMoreFoodItems() }
        // setFoodItem(null) runs before foodItemBreakdown(true); the breakdown screen covers the
        // whole meal only when selectedFoodItem holds null.
        view.findViewById<View>(R.id.meal_breakdown).setSingleTapOnClickListener {
            viewModel.setFoodItem(null)
            viewModel.foodItemBreakdown(true)
        }
        val createDish = view.findViewById<View>(R.id.meal_create_dish)
        viewModel.displayCreateDish.observe(owner) { createDish.visibility = it }
        createDish.setSingleTapOnClickListener { viewModel.displayAddDish() }
        viewModel.saving.observe(owner) { view.findViewById<View>(R.id.savingOverlay).visibility = it }
        view.findViewById<View>(R.id.meal_save).setSingleTapOnClickListener {
            // The flag tells saveMeal whether a photo was picked on this screen.
            viewModel.saveMeal(viewModel.photo.value != null) { result ->
                result.onSuccess { backToLog() }
                    .onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Saving) }
            }
        }
        val delete = view.findViewById<View>(R.id.meal_delete)
        // Delete appears only when editing an existing entry; a new meal has no entry to delete.
        delete.visibility = if (viewModel.entry == null) View.GONE else View.VISIBLE
        delete.setSingleTapOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle("Delete meal")
                .setMessage("Are you sure you want to delete this meal?")
                .setPositiveButton("Delete") { _, _ ->
                    viewModel.deleteEntry { result ->
                        result.onSuccess { backToLog() }
                            .onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Delete) }
                    }
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
    }

    /**
     * Returns to the CalorieCounter destination, keeping it on the stack (inclusive is false),
     * after letting the view model finish the entry.
     */
    private fun backToLog() {
        viewModel.onDismiss()
        findNavController().popBackStack(R.id.CalorieCounter, false)
    }

    override fun onPause() {
        quantityDialog?.dismiss()
        super.onPause()
    }
}
