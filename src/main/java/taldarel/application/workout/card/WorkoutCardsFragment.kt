/*
 * Shows a workout as horizontally paged cards and passes each card action to the shared workout
 * view model. onCreate gets the view model from the coordinator, and onActivityCreated then reads
 * it to set up the action bar, the list, snapping and the adapter, so it must already be set by
 * then. Adapter callbacks either forward a selection to the view model or start a video screen.
 * After a result is added, a delayed scroll moves on to the next card, and starting a drag rebinds
 * the visible card.
 */
package taldarel.application.workout.card

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R

import java.util.Timer
import java.util.TimerTask

import taldarel.application.workout.WorkoutViewModel
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.ResultRecord
import taldarel.model.VideoType
import taldarel.shared.ui.VideoEmbedActivity
import taldarel.shared.ui.VideoPlayerActivity
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class WorkoutCardsFragment : Fragment() {
    lateinit var workoutExerciseCardsView: RecyclerView
    private lateinit var adapter: WorkoutCardsAdapter
    private lateinit var viewModel: WorkoutViewModel

    /**
     * Only the start of a user drag triggers the reset; settling and flings do not, so the card
     * being left is rebound once per gesture.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                resetVideoView()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because onActivityCreated reads workout, cardSections and event from it
        // straight away.
        this.viewModel = WorkoutCoordinator.getWorkoutViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_cards, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.title = viewModel.workout.title
        (activity as AppCompatActivity).supportActionBar?.setBackgroundDrawable(
            ColorDrawable(resources.getColor(R.color.colorAccent))
        )
        view?.let { WindowInsetsHelper.applyToFragment(this, it) }

        adapter = WorkoutCardsAdapter(requireContext())

        // Only smoothScrollToPosition is overridden, so that programmatic advances end with the
        // card aligned to the start, matching where PagerSnapHelper settles it.
        val layoutManager = object: LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                // Scrolls so the target card lines up with the start of the list
                val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

        workoutExerciseCardsView = requireView().findViewById(R.id.workout_cards_view)
        workoutExerciseCardsView.layoutManager = layoutManager
        workoutExerciseCardsView.adapter = adapter
        workoutExerciseCardsView.isNestedScrollingEnabled = false
        // Makes a fling settle on exactly one card, so the list pages like a pager.
        PagerSnapHelper().apply {
            attachToRecyclerView(workoutExerciseCardsView)
        }
        workoutExerciseCardsView.addOnScrollListener(scrollListener)

        adapter.items = viewModel.cardSections
        adapter.workout = viewModel.workout
        adapter.event = viewModel.event
        // A full refresh, since items, workout and event were all replaced together.
        adapter.notifyDataSetChanged()

        adapter.didSelectInstructions = { viewModel.didSelectInstructions(it) }
        adapter.didSelectResults = { viewModel.didSelectPastResults(it) }
        adapter.didSelectVideo = { viewModel.didSelectVideo(it) }
        // YouTube and Vimeo videos open in the embed activity, while ptd videos open in the player
        // activity, each receiving the video under the "item" extra. If the fragment has no
        // activity, nothing opens.
        adapter.didSelectFullscreenVideo = { video ->
            activity?.let { activity ->
                when (val videoType = video.videoType) {
                    is VideoType.youtube -> {
                        val intent = VideoEmbedActivity.newIntent(activity).apply { putExtra("item", video) }
                        activity.startActivity(intent)
                    }
                    is VideoType.vimeo -> {
                        val intent = VideoEmbedActivity.newIntent(activity).apply { putExtra("item", video) }
                        activity.startActivity(intent)
                    }
                    is VideoType.ptd -> {
                        val intent = VideoPlayerActivity.newIntent(activity).apply { putExtra("item", video) }
                        activity.startActivity(intent)
                    }
                }
            }
        }
        // The adapter passes workoutId first, but the view model takes exerciseModel first, so the
        // arguments are reordered here.
        adapter.didSelectAddResult = { workoutId, exerciseModel, set -> viewModel.didSelectCardAddResult(exerciseModel, workoutId, set) }
        // Scrolls to the second card (position 1), right after the first one.
        adapter.didSelectLetsGo = { workoutExerciseCardsView.smoothScrollToPosition(1) }
        adapter.didSelectExit = {
            if (viewModel.getTotalSetsAdded() >= 10 && UserPreferences().getDisplayAppRatingPrompt()) {
                UserPreferences().setDisplayAppRatingPrompt(false)
                viewModel.displayAppRating()
            }
            else {
                requireActivity().onBackPressed()
            }
        }
        adapter.didSelectCheckin = {
            viewModel.checkinUnscheduled()
        }


        // Waits 1200 ms after a result is added, then scrolls one card past the first fully
        // visible one. For example, if card 3 is fully visible, it scrolls to card 4.
        viewModel.setWorkoutResultAdded {
            val timer = Timer()
            timer.schedule(object: TimerTask() {
                // On the main thread: views may only be touched there.
                override fun run() {
                    workoutExerciseCardsView.post {
                        val layoutManager = workoutExerciseCardsView.layoutManager as LinearLayoutManager
                        workoutExerciseCardsView.smoothScrollToPosition(layoutManager.findFirstCompletelyVisibleItemPosition() + 1)
                    }
                    // Cancelling after the single run ends the Timer's background thread.
                    timer.cancel()
                }
            }, 1200)
        }

        // A change to any exercise's last result redraws every card. The observers are tied to the
        // view lifecycle, so they stop when the view is destroyed.
        viewModel.exerciseModels.forEach { exerciseViewModel ->
            exerciseViewModel.lastResult.observe(viewLifecycleOwner, Observer<ResultRecord> {
                adapter.notifyDataSetChanged()
            })
        }

        requireActivity().also { GestureExclusionUtil.updateGestureExclusion(it) }
    }

    /**
     * Rebinds the first fully visible card, which is the one a drag is leaving, so the adapter
     * binds its view afresh.
     */
    private fun resetVideoView() {
        val layoutManager = workoutExerciseCardsView.layoutManager as LinearLayoutManager
        val selected = layoutManager.findFirstCompletelyVisibleItemPosition()
        adapter.notifyItemChanged(selected)
    }
}
