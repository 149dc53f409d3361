/*
 * Shows the user's progress photos in a list, newest upload first, and lets them select photos to
 * compare or add a new one. The view model comes from TrackingCoordinator, and the fragment sends
 * it the loading, selection and button actions. Each change to the view model's selectedItems
 * updates the adapter's selection marks and the bottom bar. The bottom bar switches between the
 * add button and the compare panel based on the selection count. The views are looked up in
 * onActivityCreated, so fetchItems and updateBottomBar only work after that method has run.
 */
package taldarel.application.tracking.progressPhotos.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentProgressPhotosListBinding
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay
import taldarel.shared.ui.setSingleTapOnClickListener

class ProgressPhotosListFragment : Fragment() {

    /** View Model */
    internal lateinit var viewModel: ProgressPhotosListViewModel

    /** Adapter */
    private lateinit var adapter: ProgressPhotosListAdapter

    private lateinit var photosListView: RecyclerView
    private lateinit var loadingSpinner: LoadingOverlay
    private lateinit var comparePhoto: Button
    private lateinit var delete: ImageButton
    private lateinit var addPhoto: FloatingActionButton

    /**
     * Assigned in onCreateView; onActivityCreated reads its toolbar and binds the view model to
     * it.
     */
    private lateinit var binding: FragmentProgressPhotosListBinding

    companion object {
        @JvmStatic
        fun newInstance() =
            ProgressPhotosListFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is read from TrackingCoordinator rather than built here, so selections
        // and fetches go through that instance.
        viewModel = TrackingCoordinator.progressPhotosListViewModel


        // Forward axis for enter and exit, backward for reenter and return, so moving into this
        // screen and back out slide in opposite directions.
        val forward = MaterialSharedAxis(MaterialSharedAxis.X, true)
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
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_progress_photos_list,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.toolbar.title = "Progress Photos"
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setHasOptionsMenu(true)


        // Setup adapter
        adapter = ProgressPhotosListAdapter { index, item ->
            viewModel.toggleSelection(index, item)
        }

        // Observe ViewModel changes
        viewModel.selectedItems.observe(viewLifecycleOwner, { selectedItems ->
            val maxLimitReached = selectedItems.size >= 4
            // Selection is keyed by the map's keys; for example, four selected entries give
            // maxLimitReached = true, and three give false.
            adapter.updateSelections(selectedItems.keys, maxLimitReached)
            updateBottomBar(selectedItems.size)
        })

        // Views are found through requireView, which throws if called before onCreateView has
        // returned a view.
        photosListView = requireView().findViewById(R.id.progress_photos_list_view)
        photosListView.layoutManager = LinearLayoutManager(context)
        photosListView.adapter = adapter

        loadingSpinner = requireView().findViewById(R.id.loadingOverlay)
        // Stays visible until a successful fetch hides it; on failure it remains shown behind the
        // error dialog.
        loadingSpinner.visibility = View.VISIBLE

        addPhoto = requireView().findViewById(R.id.progress_photo_add_btn)
        addPhoto.setSingleTapOnClickListener {
            viewModel.didSelectAddPhoto()
        }

        comparePhoto = requireView().findViewById(R.id.progress_photo_compare_btn)
        comparePhoto.setOnClickListener {
            // Sends the selected photos (the map's values) in map order, or an empty list if the
            // LiveData has no value yet.
            viewModel.didSelectComparePhotos(viewModel.selectedItems.value?.values?.toList() ?: emptyList())
        }

        // Besides the LiveData observer, the adapter's own change callback also resizes the bottom
        // bar.
        adapter.selectedPhotosDidChange = {
            updateBottomBar(it.size)
        }

        // Set bottom bar state
        updateBottomBar(adapter.selectedListItems.size)

        binding.viewModel = viewModel

        // Runs last because the fetch callback uses adapter and loadingSpinner, which must already
        // be assigned.
        fetchItems()
    }

    fun reload() {
        fetchItems()
    }

    private fun deletePhoto() {
    }

    internal fun fetchItems() {
        viewModel.fetchItems { result ->
            if (result.isSuccess) {
                loadingSpinner.visibility = View.INVISIBLE
                // Replaces the whole list, sorted by uploaded with the latest first; a success
                // carrying null gives an empty list.
                adapter.listItems = (
                    result.getOrNull()?.sortedByDescending { photo -> photo.uploaded } ?: emptyList()
                )

                // The tap handler is set again on every successful fetch, replacing the previous
                // one.
                adapter.didSelect = { photo ->
                    viewModel.didSelectPhoto(photo)
                }

                // A full refresh is needed because the list object was swapped out rather than
                // edited.
                adapter.notifyDataSetChanged()
            } else {
                // The retry action calls fetchItems again, so each further failure opens a new
                // dialog.
                ErrorDialog.displayError(
                    requireActivity(),
                    ErrorType.Loading
                ) { fetchItems() }
            }
        }
    }

    /**
     * With 0 selected, the compare panel is hidden and the add button shown. With 1, the panel
     * shows but compare stays disabled. With 2 or more, compare is enabled.
     */
    private fun updateBottomBar(totalSelected: Int) {
        when (totalSelected) {
            0 -> {
                comparePhoto.isEnabled = false
                requireView().findViewById<ConstraintLayout>(R.id.progress_photo_compare).visibility = View.GONE
                addPhoto.visibility = View.VISIBLE
            }
            1 -> {
                comparePhoto.isEnabled = false
                requireView().findViewById<ConstraintLayout>(R.id.progress_photo_compare).visibility = View.VISIBLE
                addPhoto.visibility = View.GONE
            }
            else -> {
                comparePhoto.isEnabled = true
                requireView().findViewById<ConstraintLayout>(R.id.progress_photo_compare).visibility = View.VISIBLE
                addPhoto.visibility = View.GONE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home (up) button is handled as a back press by the hosting activity.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
