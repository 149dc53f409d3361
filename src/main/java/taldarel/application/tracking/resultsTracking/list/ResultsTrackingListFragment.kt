/*
 * Shows the results tracking items in a list, backed by the view model that TrackingCoordinator
 * hands out. onCreate takes that shared view model and sets shared-axis transitions, onCreateView
 * inflates the data-bound layout, and onActivityCreated sets up the toolbar, adapter, selection
 * forwarding and binding before loading the items. A failed load shows a loading error dialog
 * whose retry runs the same fetch again.
 */
package taldarel.application.tracking.resultsTracking.list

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
import com.taldarel.ptd.databinding.FragmentResultsTrackingListBinding
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ResultsTrackingListFragment : Fragment() {

    private lateinit var listView: RecyclerView
    private lateinit var viewModel: ResultsTrackingListViewModel
    private lateinit var adapter: ResultsTrackingListAdapter
    private lateinit var binding: FragmentResultsTrackingListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup ViewModel
        viewModel = TrackingCoordinator.resultsTrackingListViewModel

        // Setup transitions
        val forward = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // Forward transitions are used when this screen enters or leaves going forward; backward
        // ones are used when it comes back or is popped off the back stack.
        val backward = MaterialSharedAxis(MaterialSharedAxis.X, false)
        enterTransition = forward
        exitTransition = forward
        reenterTransition = backward
        returnTransition = backward
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Setup databinding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results_tracking_list, container, false)
        // Binding to the view lifecycle lets LiveData-bound expressions in the layout update and
        // stop observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Toolbar
        binding.toolbar.title = "Result Tracking"
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Without this, the toolbar's home button click would not reach onOptionsItemSelected.
        setHasOptionsMenu(true)

        // Adapter
        adapter = ResultsTrackingListAdapter(context!!)

        // List view
        listView = view!!.findViewById<RecyclerView>(R.id.results_tracking_list_view)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter

        // Selection
        adapter.didSelect = { viewModel.didSelectResult(it) }

        // Databinding
        binding.viewModel = viewModel

        // Fetch items
        fetchItems()
    }

    /**
     * Only the failure case is handled in this callback; each retry from the dialog calls
     * fetchItems again, so the user can retry any number of times.
     */
    fun fetchItems() {
        viewModel.fetchListItems {
            it.onFailure {
                // The dialog is skipped if the fragment is no longer attached to an activity when
                // the result arrives.
                this.activity?.let { activity -> ErrorDialog.displayError(activity, ErrorType.Loading, { this.fetchItems() }) }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the toolbar's up button, which is treated like a system back press.
        if (item.itemId == android.R.id.home) {
            activity!!.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Static constructor
         */
        @JvmStatic
        fun newInstance(): ResultsTrackingListFragment {
            // The arguments bundle is empty, so the fragment needs no input to be created.
            val fragment = ResultsTrackingListFragment()

            // Set arguments
            val args = Bundle()
            fragment.arguments = args

            // Return fragment
            return fragment
        }
    }
}
