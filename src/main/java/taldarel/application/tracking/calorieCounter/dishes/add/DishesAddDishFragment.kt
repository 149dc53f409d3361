/*
 * Edits a dish form whose draft is split between the fields and the dishes view model. The photo,
 * the food items and the saving state live in the view model; the name and servings stay in the
 * text fields until save. On view creation the fragment reads the selected dish and fills the
 * fields the first time only. It then binds the photo, the item list and the saving overlay to the
 * view model's live data. Food items open a quantity dialog, either to change an existing quantity
 * or to measure a food that arrives through newFoodItemToAdd. Saving passes the raw field text to
 * the view model and navigates up on success.
 */
package taldarel.application.tracking.calorieCounter.dishes.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import taldarel.application.tracking.calorieCounter.dishes.add.DishesAddDishFoodItemsAdapter.Companion.bindItems
import taldarel.application.tracking.calorieCounter.meal.quantity.FoodItemQuantityDialogFragment
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * Creates a dish, or edits the selected one: its name, servings, photo and food items. Saving goes
 * back to the screen that opened it.
 */
class DishesAddDishFragment : Fragment() {
    /**
     * Declared as a getter, so each use asks the coordinator again instead of keeping one
     * instance.
     */
    private val viewModel get() = CalorieCounterCoordinator.getDishesViewModel()
    /**
     * Kept so that onPause can dismiss whichever quantity dialog was opened last.
     */
    private var quantityDialog: FoodItemQuantityDialogFragment? = null
    // The selected dish fills the form once; a view rebuilt on the way back keeps what was entered.
    private var filled = false

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment starts. A cancelled pick gives a null uri and changes nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.setPhoto(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dishes_add_dish, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null means a new dish. The value is read once here, so the toolbar title reflects the
        // selection at view creation.
        val dish = viewModel.selectedDish.value
        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = if (dish == null) "New dish" else "Edit dish"
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        val owner = viewLifecycleOwner
        val name = view.findViewById<EditText>(R.id.dish_name)
        val servings = view.findViewById<EditText>(R.id.dish_servings)
        // When editing a dish that has a photo, the photo state is set to shown with a remove
        // label, so the button below removes the photo instead of picking one.
        if (!filled && dish != null) {
            name.setText(dish.dishName)
            servings.setText(dish.servings.toString())
            if (dish.photo_url != null) {
                viewModel.displayDishPhoto.value = View.VISIBLE
                viewModel.photoBtnLabel.value = "Remove photo"
            }
        }
        // Set for new dishes too, so a rebuilt view never refills the fields over what the user
        // typed.
        filled = true

        val photo = view.findViewById<ImageView>(R.id.dish_photo)
        val photoButton = view.findViewById<Button>(R.id.dish_photo_button)
        viewModel.displayDishPhoto.observe(owner) { photo.visibility = it }
        viewModel.photoBtnLabel.observe(owner) { photoButton.text = it }
        // A picked photo replaces whatever is shown; a null value leaves the image view unchanged.
        viewModel.photo.observe(owner) { uri -> uri?.let { Glide.with(photo).load(it).into(photo) } }
        // The saved photo loads only while no new photo has been picked, so a rebuilt view does
        // not cover a picked photo with the old one.
        if (viewModel.photo.value == null) dish?.photo_url?.let { Glide.with(photo).load(it).into(photo) }
        photoButton.setSingleTapOnClickListener {
            // The photo's visibility decides the action: while a photo is shown, the button
            // removes it; otherwise it opens the picker for any image type.
            if (viewModel.displayDishPhoto.value == View.VISIBLE) viewModel.removeDishImage() else pickPhoto.launch("image/*")
        }

        val adapter = DishesAddDishFoodItemsAdapter()
        val list = view.findViewById<RecyclerView>(R.id.dish_items)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        viewModel.items.observe(owner) { list.bindItems(it) }
        // Tapping an item reopens its food with isUpdatingQuantity true, which marks the change as
        // an update to an item already in the dish.
        adapter.didSelectFoodItem = {
            quantityDialog = FoodItemQuantityDialogFragment(it.foodItem, isUpdatingQuantity = true, isDishFoodItem = true)
            quantityDialog?.show(requireActivity().supportFragmentManager, "dialog")
        }
        adapter.didSelectDelete = { viewModel.removeFoodItem(it) }
        // A food the barcode scanner found, or a custom food made from a scan, is measured for the dish.
        viewModel.newFoodItemToAdd.observe(owner) { item ->
            item ?: return@observe
            // The food is marked handled before its dialog opens. Unlike the tap path above, this
            // path passes isUpdatingQuantity false.
            viewModel.onNewFoodItemHandled()
            quantityDialog = FoodItemQuantityDialogFragment(item, isUpdatingQuantity = false, isDishFoodItem = true)
            quantityDialog?.show(requireActivity().supportFragmentManager, "dialog")
        }
        view.findViewById<View>(R.id.dish_add_items).setSingleTapOnClickListener { viewModel.displayAddDishFoodItems() }

        viewModel.saving.observe(owner) { view.findViewById<View>(R.id.savingOverlay).visibility = it }
        view.findViewById<View>(R.id.dish_save).setSingleTapOnClickListener {
            // Name and servings go to saveDish as raw text, and any parsing is left to it. Its
            // result either goes back or shows a saving error that offers no retry.
            viewModel.saveDish(name.text.toString(), servings.text.toString()) { result ->
                result.onSuccess { findNavController().navigateUp() }
                    .onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Saving) }
            }
        }
    }

    /**
     * Dismisses any open quantity dialog when the screen pauses, before the superclass call.
     */
    override fun onPause() {
        quantityDialog?.dismiss()
        super.onPause()
    }
}
