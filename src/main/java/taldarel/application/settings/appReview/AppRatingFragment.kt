/*
 * A full-screen dialog collects a one-to-five star rating, reports it through a view model, and
 * for a five-star rating can hand off to the Play in-app review flow. The view model is fetched in
 * onCreate and bound in onCreateView, and onActivityCreated wires the click listeners to the views
 * that already exist. Star taps update the view model's rating and repaint the stars. The submit,
 * leave, cancel and toolbar-close buttons each report the rating through sendRating and then close
 * out the prompt in their own way.
 */
package taldarel.application.settings.appReview

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentAppRatingBinding

import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.WindowInsetsHelper

class AppRatingFragment : DialogFragment() {
    private lateinit var viewModel: AppRatingViewModel
    private lateinit var binding: FragmentAppRatingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ModalDialog)
        // Read from the coordinator rather than built here, and it must be set before
        // onCreateView, which binds it into the layout; lateinit would throw if the order were
        // reversed.
        viewModel = WorkoutCoordinator.appRatingViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_rating, container, false)
        // Binding to the fragment's lifecycle lets observable values in the layout refresh while
        // the fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        //works to set window size
        // Set in onStart because the dialog window exists by then. MATCH_PARENT makes the dialog
        // fill the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The insets helper needs the inflated root, so it runs here rather than in onCreate.
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        binding.viewModel = viewModel

        requireView().findViewById<ImageButton>(R.id.rating1).setOnClickListener { updateRatingStars(1) }
        requireView().findViewById<ImageButton>(R.id.rating2).setOnClickListener { updateRatingStars(2) }
        requireView().findViewById<ImageButton>(R.id.rating3).setOnClickListener { updateRatingStars(3) }
        requireView().findViewById<ImageButton>(R.id.rating4).setOnClickListener { updateRatingStars(4) }
        requireView().findViewById<ImageButton>(R.id.rating5).setOnClickListener { updateRatingStars(5) }

        requireView().findViewById<Button>(R.id.add_feedback_submit).setOnClickListener {
            // Any value other than 5 takes this branch, including null or 0 when no star is
            // picked. For example, rating 3 dismisses, sends a non-positive rating and calls
            // displayFeedback(3), and no selection calls displayFeedback(0). A rating of 5 only
            // sets ratingComplete and leaves the dialog open.
            if (viewModel.rating.value != 5) {
                dismiss()
                viewModel.sendRating(isUserSharingPositive = false)
                viewModel.displayFeedback(viewModel.rating.value ?: 0)
            }
            else viewModel.ratingComplete.value = true
        }

        requireView().findViewById<Button>(R.id.leave_rating).setOnClickListener {
            // The review flow is asynchronous, so the positive rating is sent at once, before the
            // flow reports back.
            openAppRating()
            viewModel.sendRating(true)
        }

        requireView().findViewById<Button>(R.id.rating_cancel).setOnClickListener {
            // Cancel does not dismiss here and sends a non-positive rating whatever star is
            // selected.
            viewModel.sendRating(isUserSharingPositive = false)
            viewModel.didExitRating()
        }

        // Set the exit action of the toolbar button (the X)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
            // Unlike cancel, closing from the toolbar reports only when a star was picked; a null
            // rating counts as 0 and sends nothing.
            if ((viewModel.rating.value ?: 0) > 0) viewModel.sendRating(isUserSharingPositive = false)
            viewModel.didExitRating()
        }
        // Menu item clicks are consumed and do nothing.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { true }

        // If the icon lookup throws NameNotFoundException, the early return also skips
        // recordPromptShown below.
        try {
            val icon: Drawable = requireContext().packageManager.getApplicationIcon(requireContext().applicationInfo)
            requireView().findViewById<ImageView>(R.id.app_icon).setImageDrawable(icon)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }

        // Runs last, so the prompt is recorded only after every listener is wired and the icon is
        // shown.
        viewModel.recordPromptShown()
    }

    // MARK: Methods

    private fun updateRatingStars(rating: Int) {
        // Tapping the star that is already chosen clears the rating to 0. With rating 3, tapping 3
        // gives 0 and tapping 4 gives 4.
        if (viewModel.rating.value != rating) viewModel.rating.value = rating
        else viewModel.rating.value = 0
        // The caption gets the tapped number, not the resulting rating, so clearing from 3 still
        // passes 3.
        viewModel.setRatingCaption(rating)

        // Clear the selection
        requireView().findViewById<ImageButton>(R.id.rating1).isSelected = false
        requireView().findViewById<ImageButton>(R.id.rating2).isSelected = false
        requireView().findViewById<ImageButton>(R.id.rating3).isSelected = false
        requireView().findViewById<ImageButton>(R.id.rating4).isSelected = false
        requireView().findViewById<ImageButton>(R.id.rating5).isSelected = false

        // Set the selection
        if (viewModel.rating.value == 1) {
            // Stars 1 through the current value are selected, so rating 3 lights rating1 to
            // rating3. A value of 0 or null matches no branch and leaves all five off.
            requireView().findViewById<ImageButton>(R.id.rating1).isSelected = true
        } else if (viewModel.rating.value == 2) {
            requireView().findViewById<ImageButton>(R.id.rating1).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating2).isSelected = true
        } else if (viewModel.rating.value == 3) {
            requireView().findViewById<ImageButton>(R.id.rating1).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating2).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating3).isSelected = true
        } else if (viewModel.rating.value == 4) {
            requireView().findViewById<ImageButton>(R.id.rating1).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating2).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating3).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating4).isSelected = true
        } else if (viewModel.rating.value == 5) {
            requireView().findViewById<ImageButton>(R.id.rating1).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating2).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating3).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating4).isSelected = true
            requireView().findViewById<ImageButton>(R.id.rating5).isSelected = true
        }
    }

    /**
     * Asks the review manager for a ReviewInfo and, once that task succeeds, launches the review
     * flow with it. didExitRating is called when the flow succeeds, when it fails, or when the
     * request itself fails.
     */
    private fun openAppRating() {
        // ReviewManager manages the in-app review flow
        val reviewManager = ReviewManagerFactory.create(requireActivity())
        val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            try {
                if ( task.isSuccessful ) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    // requireActivity throws if the fragment has been detached by the time this
                    // callback runs; that exception is caught below.
                    val flow = reviewManager.launchReviewFlow(requireActivity(), reviewInfo)
                    // A complete listener fires whether the flow succeeded or failed; it exits
                    // only on success, as the failure listener below exits on failure.
                    flow.addOnCompleteListener {
                        Log.i("app rating", "In-app review returned.")
                        Log.i("app rating", task.isSuccessful.toString())
                        if (it.isSuccessful) viewModel.didExitRating()
                    }
                    flow.addOnFailureListener {
                        Log.i("app rating", "In-app review failed.")
                        Log.i("app rating", it.toString())
                        viewModel.didExitRating()
                    }
                } else {
                    // There was some problem
                    Log.i("app rating", "no successful")
                    viewModel.didExitRating()
                }
            }
            catch (e: Exception) {
                // This path only logs and does not call didExitRating.
                Log.i("app rating", "Exception from openReview():", e)
            }
        }
        // end app rate
    }

    companion object {
        @JvmStatic
        fun newInstance(): AppRatingFragment {
            return AppRatingFragment().apply {
                // An empty Bundle is attached; no arguments are read back in this class.
                arguments = Bundle()
            }
        }
    }
}
