/*
 * Lists the saved dishes with edit menus and sends every action through the dishes view model from
 * the coordinator. It binds the list, loading, empty and saving states to the view's lifecycle,
 * assigns the error callback and then fetches. Tapping a row and choosing Edit both open the same
 * editor. Delete asks for confirmation before calling the view model, and a failed delete offers
 * to retry the same dish.
 */
package taldarel.application.tracking.calorieCounter.dishes.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesAdapter
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.model.Dish
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * The saved dishes, to create, edit or delete.
 */
class DishesManagementFragment : Fragment() {
    /**
     * Declared as a getter, so each use asks the coordinator again.
     */
    private val viewModel get() = CalorieCounterCoordinator.getDishesViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dishes_management, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        val owner = viewLifecycleOwner
        // true selects the layout with the popup menu, which is what makes didSelectEdit and
        // didSelectDelete reachable.
        val adapter = CalorieCounterDishesAdapter(true)
        view.findViewById<RecyclerView>(R.id.dishes_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        viewModel.dishes.observe(owner) { adapter.update(it) }
        viewModel.loading.observe(owner) { view.findViewById<View>(R.id.dishes_loading).visibility = it }
        viewModel.displayEmpty.observe(owner) { view.findViewById<View>(R.id.dishes_empty).visibility = it }
        // The saving overlay follows the view model's saving state, given as a visibility
        // constant.
        viewModel.saving.observe(owner) { view.findViewById<View>(R.id.savingOverlay).visibility = it }
        adapter.didSelectDish = { viewModel.displayEditDish(it) }
        adapter.didSelectEdit = { viewModel.displayEditDish(it) }
        // Nothing is deleted until the positive button is pressed; Cancel only closes the dialog.
        adapter.didSelectDelete = { dish ->
            AlertDialog.Builder(requireContext())
                .setTitle("Are you sure?")
                .setMessage("Deleting this dish will erase it completely.")
                .setPositiveButton("Delete") { _, _ -> delete(dish) }
                .setNegativeButton("Cancel", null)
                .show()
        }
        view.findViewById<View>(R.id.add_dish).setSingleTapOnClickListener { viewModel.displayAddDish() }
        // The retry repeats the same fetch that runs just below.
        viewModel.displayLoadingError = { ErrorDialog.displayError(requireActivity(), ErrorType.Loading) { viewModel.fetchDishes() } }
        viewModel.fetchDishes()
    }

    /**
     * Success is not handled here, so any change to the list has to arrive through the observed
     * dishes. On failure, the error dialog's retry calls delete again for the same dish, as many
     * times as it keeps failing.
     */
    private fun delete(dish: Dish) {
        viewModel.deleteDish(dish.id) { result ->
            result.onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Delete) { delete(dish) } }
        }
    }
}
