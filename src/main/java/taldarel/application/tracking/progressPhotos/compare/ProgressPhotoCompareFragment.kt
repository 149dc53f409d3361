/*
 * Shows two to four saved progress photos side by side in a full-screen dialog, each slot with its
 * date, label and image. The photo list comes from a view model shared through TrackingCoordinator
 * rather than from fragment arguments, so that list must be filled before the fragment is shown.
 * onCreateView inflates the binding, then onActivityCreated caches the slot layouts, wires the
 * toolbar to dismiss and fills the slots once. onStart then stretches the dialog window to the
 * full screen.
 */
package taldarel.application.tracking.progressPhotos.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentProgressPhotoCompareBinding
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.WindowInsetsHelper

class ProgressPhotoCompareFragment : DialogFragment() {

    private lateinit var binding: FragmentProgressPhotoCompareBinding
    private lateinit var viewModel: ProgressPhotoCompareViewModel
    private lateinit var photo1: LinearLayout
    private lateinit var photo2: LinearLayout
    private lateinit var photo3: LinearLayout
    private lateinit var photo4: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The shared instance is read here, so the items shown are whatever the coordinator holds
        // when the dialog is created.
        viewModel = TrackingCoordinator.progressPhotoCompareViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress_photo_compare, container, false)
        // Makes this fragment the lifecycle owner, so any LiveData expressions in the layout
        // observe it.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These fields must be assigned before updatePhotos runs, because its size branches hide
        // photo3 and photo4 directly.
        photo1 = binding.progressPhoto1
        photo2 = binding.progressPhoto2
        photo3 = binding.progressPhoto3
        photo4 = binding.progressPhoto4

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        updatePhotos()
    }

    /**
     * Items 0 and 1 are read unconditionally, so at least two items are required or indexing
     * throws. With exactly two, slots 3 and 4 are hidden; with three, slot 4 is hidden; items
     * beyond the fourth are never shown.
     */
    private fun updatePhotos() {
        with(binding) {
            progressPhoto1Date.text = viewModel.items[0].date
            progressPhoto1Label.text = viewModel.items[0].text
            // Glide.with(view) ties the image request to the view's lifecycle, and original_url is
            // loaded as stored, with no resizing here.
            Glide.with(progressPhoto1Image).load(viewModel.items[0].original_url)
                .into(progressPhoto1Image)
            progressPhoto2Date.text = viewModel.items[1].date
            progressPhoto2Label.text = viewModel.items[1].text
            Glide.with(progressPhoto2Image).load(viewModel.items[1].original_url)
                .into(progressPhoto2Image)

            // Only the sizes 2, 3 and 4 have a branch. With any other size, for example five
            // items, no branch runs, and slots 3 and 4 keep their layout state unfilled.
            when (viewModel.items.size) {
                2 -> {
                    photo3.visibility = View.GONE
                    photo4.visibility = View.GONE
                }
                3 -> {
                    photo4.visibility = View.GONE
                    progressPhoto3Date.text = viewModel.items[2].date
                    progressPhoto3Label.text = viewModel.items[2].text
                    Glide.with(progressPhoto3Image).load(viewModel.items[2].original_url)
                        .into(progressPhoto3Image)
                }
                // Both extra slots stay visible here, and each is filled from items 2 and 3.
                4 -> {
                    progressPhoto3Date.text = viewModel.items[2].date
                    progressPhoto3Label.text = viewModel.items[2].text
                    Glide.with(progressPhoto3Image).load(viewModel.items[2].original_url)
                        .into(progressPhoto3Image)
                    progressPhoto4Date.text = viewModel.items[3].date
                    progressPhoto4Label.text = viewModel.items[3].text
                    Glide.with(progressPhoto4Image).load(viewModel.items[3].original_url)
                        .into(progressPhoto4Image)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists by then. MATCH_PARENT on
        // both axes overrides the default wrap-content dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ProgressPhotoCompareFragment().apply {
                // Supplies an empty arguments bundle, since all data comes from the shared view
                // model.
                arguments = Bundle()
            }
    }
}
