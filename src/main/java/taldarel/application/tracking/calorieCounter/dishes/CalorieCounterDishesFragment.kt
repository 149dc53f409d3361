/*
 * Lists the saved dishes read-only so the user can pick one to add to the meal being built. It
 * takes the dishes view model from the coordinator and observes its list, loading state and empty
 * state for the life of the view. It then starts a fetch. Picking a dish first stores it on the
 * entry view model and then opens the serving dialog.
 */
package taldarel.application.tracking.calorieCounter.dishes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * The entry tabs' dishes tab: the saved dishes. A dish opens the serving sheet that adds it to the
 * meal; "Create a dish" opens the dish form.
 */
class CalorieCounterDishesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_dishes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = CalorieCounterCoordinator.getDishesViewModel()
        val owner = viewLifecycleOwner
        // false selects the read-only row layout, so the edit and delete callbacks are never
        // reached and stay unset.
        val adapter = CalorieCounterDishesAdapter(false)
        view.findViewById<RecyclerView>(R.id.dishes_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        viewModel.dishes.observe(owner) { adapter.update(it) }
        // loading and displayEmpty hold View visibility constants, which are applied directly.
        viewModel.loading.observe(owner) { view.findViewById<View>(R.id.dishes_loading).visibility = it }
        viewModel.displayEmpty.observe(owner) { view.findViewById<View>(R.id.dishes_empty).visibility = it }
        // The dish goes to the entry view model first. The serving dialog is then shown on the
        // activity's fragment manager, not this fragment's child manager.
        adapter.didSelectDish = { dish ->
            CalorieCounterCoordinator.getCalorieCounterEntryViewModel().setDish(dish)
            CalorieCounterDishServingDialogView(dish, false).show(requireActivity().supportFragmentManager, "dialog")
        }
        view.findViewById<View>(R.id.add_dish).setSingleTapOnClickListener { viewModel.displayAddDish() }
        // Assigned before fetching so that a failure of this first fetch reaches an error dialog;
        // its retry calls fetchDishes again.
        viewModel.displayLoadingError = { ErrorDialog.displayError(requireActivity(), ErrorType.Loading) { viewModel.fetchDishes() } }
        // Runs on every view creation, so coming back to the tab reloads the list.
        viewModel.fetchDishes()
    }
}
