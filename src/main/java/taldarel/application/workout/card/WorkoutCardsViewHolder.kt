/*
 * Binds an exercise card by handing its exercise view model to an ExerciseCell and keeping the
 * card model itself.
 */
package taldarel.application.workout.card

import android.content.Context
import android.view.View
import taldarel.application.workout.ExerciseCell
import com.taldarel.ptd.R

/**
 * An exercise's card: the exercise's views, and its video full screen.
 */
class WorkoutCardsViewHolder(item: View, context: Context) : WorkoutCardsBaseViewHolder<WorkoutCardViewModel>(item) {
    private val cell = ExerciseCell(item, context)
    val instructions = cell.instructions
    val results = cell.results
    val videoBtn = cell.video
    val fullscreenVideo: View = item.findViewById(R.id.workout_exercise_fullscreen)
    val adapter = cell.adapter
    /**
     * Set only by bind; reading it before the first bind throws.
     */
    lateinit var model: WorkoutCardViewModel

    override fun bind(item: WorkoutCardViewModel) {
        model = item
        cell.bind(item.exerciseViewModel)
        // The full-screen control follows the video button's visibility, so it appears only when
        // the cell shows that button.
        fullscreenVideo.visibility = videoBtn.visibility
    }
}
