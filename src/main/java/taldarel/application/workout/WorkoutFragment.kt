/*
 * Loads the workout through the coordinator's WorkoutViewModel, then puts a cards or list child
 * fragment into the content area. The menu's switch item toggles between the two views. A loading
 * failure shows an error dialog whose retry loads again. Which child is present drives the state:
 * whether to load, whether the switch shows, and what it says.
 */
package taldarel.application.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R
import taldarel.application.workout.card.WorkoutCardsFragment
import taldarel.application.workout.list.WorkoutListFragment
import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

/**
 * The workout: loads it, then shows it as cards, or as a list, switched from the menu.
 */
class WorkoutFragment : Fragment() {
    private lateinit var viewModel: WorkoutViewModel

    /**
     * The child currently in the content container, or null before the first show.
     */
    private val shown get() = childFragmentManager.findFragmentById(R.id.workout_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel = WorkoutCoordinator.getWorkoutViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_workout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A child already present means the workout was shown before this view was rebuilt, so
        // loading is skipped and only the spinner is hidden.
        if (shown == null) load() else view.findViewById<View>(R.id.workout_loading).visibility = View.GONE
    }

    private fun load() {
        viewModel.fetchWorkout { result ->
            if (view == null) return@fetchWorkout
            // A failure or a null workout both show the error, and retrying calls load again.
            if (result.getOrNull() == null) ErrorDialog.displayError(requireActivity(), ErrorType.Loading) { load() }
            else show(list = false)
        }
    }

    private fun show(list: Boolean) {
        requireView().findViewById<View>(R.id.workout_loading).visibility = View.GONE
        childFragmentManager.beginTransaction()
            .replace(R.id.workout_content, if (list) WorkoutListFragment() else WorkoutCardsFragment())
            .commitNow()
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.workout_action, menu)
        menu.findItem(R.id.workout_switch).apply {
            // The switch stays hidden until a view is shown.
            isVisible = shown != null
            // The title names the other view: "Cards" while the list shows, "List" otherwise.
            title = if (shown is WorkoutListFragment) "Cards" else "List"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.workout_switch) return super.onOptionsItemSelected(item)
        show(list = shown !is WorkoutListFragment)
        return true
    }
}
