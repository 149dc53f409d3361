/*
 * Shows a list of habits loaded through a view model taken from TrackingCoordinator, with a
 * loading overlay covering the list until the fetch succeeds. onCreate obtains the view model and
 * sets horizontal shared-axis transitions. onCreateView inflates the data-bound layout, and
 * onActivityCreated sets up the toolbar, adapter and overlay before calling fetchItems. fetchItems
 * uses adapter and loadingSpinner, so it must not run before onActivityCreated has assigned them.
 */
package taldarel.application.tracking.habits.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentHabitsListBinding
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay

class HabitsListFragment : Fragment() {

  private lateinit var adapter: HabitsListAdapter
  private lateinit var binding: FragmentHabitsListBinding
  private lateinit var habitsListView: RecyclerView
  private lateinit var loadingSpinner: LoadingOverlay

  /**
   * Assigned in onCreate from TrackingCoordinator; being internal, code elsewhere in the module
   * can also read or reassign it.
   */
  internal lateinit var viewModel: HabitsListViewModel

  companion object {
    @JvmStatic
    fun newInstance() = HabitsListFragment().apply {
      arguments = Bundle()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel = TrackingCoordinator.habitsListViewModel

    // The forward axis serves enter and exit and the backward axis serves reenter and return, so
    // moving deeper and coming back slide in opposite directions along X.
    val forwardAxis = MaterialSharedAxis(MaterialSharedAxis.X, true)
    val backwardAxis = MaterialSharedAxis(MaterialSharedAxis.X, false)
    enterTransition = forwardAxis
    exitTransition = forwardAxis
    reenterTransition = backwardAxis
    returnTransition = backwardAxis
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_habits_list,
      container,
      false
    )

    // Without a lifecycle owner, LiveData used in the layout's binding expressions would not be
    // observed.
    binding.lifecycleOwner = this

    return binding.root
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    binding.toolbar.title = "Habits"
    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
    // Needed for onOptionsItemSelected to receive toolbar clicks, including the home button.
    setHasOptionsMenu(true)

    val context = requireContext()
    adapter = HabitsListAdapter(context)

    habitsListView = requireView().findViewById<RecyclerView>(R.id.habits_list_view).apply {
      layoutManager = LinearLayoutManager(context)
      adapter = this@HabitsListFragment.adapter
    }

    loadingSpinner = requireView().findViewById<LoadingOverlay>(R.id.loadingOverlay).apply {
      // Only the success branch of fetchItems hides the overlay, so after a failure it stays
      // visible behind the error dialog.
      visibility = View.VISIBLE
    }

    binding.viewModel = viewModel
    fetchItems()
  }

  internal fun fetchItems() {
    viewModel.fetchItems { result ->
      result
        .onSuccess { items ->
          loadingSpinner.visibility = View.INVISIBLE
          adapter.apply {
            // A null result is shown as an empty list.
            setListItems(items ?: emptyList())
            // The selection callback is set again on every successful fetch and only forwards the
            // tapped habit to didSelectHabit.
            setDidSelect { habit ->
              viewModel.didSelectHabit.invoke(habit)
            }
            // The whole list is replaced, so the entire adapter is refreshed.
            notifyDataSetChanged()
          }
        }
        .onFailure {
          // Nothing is shown if the fragment is no longer attached when the failure arrives.
          val activity = this.activity ?: return@onFailure
          // Retry loading when the error dialog is dismissed
          ErrorDialog.displayError(
            activity,
            ErrorType.Loading
          ) {
            // There is no retry limit, so failures keep producing dialogs and new fetches until
            // one succeeds or the fragment detaches.
            fetchItems()
          }
        }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The Up arrow is handled as a back press.
      android.R.id.home -> {
        requireActivity().onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
