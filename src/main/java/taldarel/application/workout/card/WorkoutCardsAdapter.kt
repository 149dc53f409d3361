/*
 * Feeds a RecyclerView of workout cards. The items list holds WorkoutSection chapters and
 * WorkoutCardViewModel exercises, and one completion card is appended after them. getItemViewType
 * picks a type from the item's class, or the completion type past the end of the list.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder and wires
 * its buttons to the nullable did-select callbacks that the host assigns. The completion card
 * reads the workout and event fields, so workout must be set before that card binds.
 */
package taldarel.application.workout.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R

import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.Exercise
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.model.WorkoutSection
import taldarel.shared.ui.setSingleTapOnClickListener

class WorkoutCardsAdapter(val context: Context) :
    RecyclerView.Adapter<WorkoutCardsBaseViewHolder<out Any>>() {

    /**
     * Mixed list in display order; any element that is neither a WorkoutSection nor a
     * WorkoutCardViewModel makes getItemViewType throw IllegalArgumentException.
     */
    var items: List<Any> = emptyList()
    /**
     * Must be non-null by the time the completion card binds, because onBindViewHolder unwraps it
     * with !!.
     */
    var workout: Workout? = null
    var event: ScheduleEvent? = null
    /**
     * Receives the card's workout id, the exercise view model at that position and the set number
     * passed up from the nested adapter.
     */
    var didSelectAddResult: ((
        workoutId: String,
        exerciseModel: WorkoutExerciseViewModel,
        set: Int
    ) -> Unit)? = null
    var didSelectInstructions: ((Exercise) -> Unit)? = null
    var didSelectResults: ((Exercise) -> Unit)? = null
    var didSelectVideo: ((Exercise) -> Unit)? = null
    var didSelectFullscreenVideo: ((Attachment) -> Unit)? = null
    var didSelectExit: (() -> Unit)? = null
    var didSelectLetsGo: (() -> Unit)? = null
    var didSelectCheckin: (() -> Unit)? = null

    companion object {
        private const val TYPE_CHAPTER = 0
        private const val TYPE_EXERCISE = 1
        private const val TYPE_COMPLETE = 2
    }

    override fun getItemCount(): Int {
        // The +1 is the completion card: with 3 items the count is 4, and position 3 gets
        // TYPE_COMPLETE. An empty list still shows that one card.
        return this.items.size + 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WorkoutCardsBaseViewHolder<out Any> {
        val holder = when (viewType) {
            TYPE_CHAPTER -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_cell_workout_chapter_card_item, parent, false)
                WorkoutCardsChapterViewHolder(layout)
            }
            TYPE_EXERCISE -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_cell_workout_exercise_card_item, parent, false)
                WorkoutCardsViewHolder(layout, this.context)
            }
            TYPE_COMPLETE -> {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_cell_workout_completion_card_item, parent, false)
                WorkoutCardsCompleteViewHolder(layout)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return holder
    }

    override fun onBindViewHolder(holder: WorkoutCardsBaseViewHolder<out Any>, position: Int) {
        if (holder is WorkoutCardsChapterViewHolder) {
            holder.bind(this.items[position] as WorkoutSection)
            // Only the chapter at position 0 shows its let's-go button. Later chapters use
            // INVISIBLE, which keeps the button's space in the layout.
            if (position > 0) {
                holder.letsGo.visibility = View.INVISIBLE
            } else {
                holder.letsGo.visibility = View.VISIBLE
                holder.letsGo.setOnClickListener {
                    didSelectLetsGo?.invoke()
                }
            }
        } else if (holder is WorkoutCardsViewHolder) {
            holder.bind(this.items[position] as WorkoutCardViewModel)
            // hook up callbacks
            holder.instructions.setSingleTapOnClickListener {
                // The click handler looks up items[position] when tapped, using the position
                // captured at bind time, so it reports whatever exercise sits at that index at
                // that moment.
                didSelectInstructions?.invoke((this.items[position] as WorkoutCardViewModel).exercise)
            }
            holder.results.setSingleTapOnClickListener {
                didSelectResults?.invoke((this.items[position] as WorkoutCardViewModel).exercise)
            }
            holder.videoBtn.setSingleTapOnClickListener {
                didSelectVideo?.invoke((this.items[position] as WorkoutCardViewModel).exercise)
            }
            holder.fullscreenVideo.setSingleTapOnClickListener {
                // Wraps the exercise's video_url in a Video-type Attachment for the fullscreen
                // callback.
                val attachment = Attachment("", AttachmentType.Video.type, (this.items[position] as WorkoutCardViewModel).exercise.video_url, "")
                didSelectFullscreenVideo?.invoke(attachment)
            }
            // Rows added through the nested adapter are reported against this card's workout id and
            // its exercise view model.
            holder.adapter.setDidSelect { _, set ->
                didSelectAddResult?.invoke(
                    holder.model.workoutId,
                    (this.items[position] as WorkoutCardViewModel).exerciseViewModel,
                    set
                )
            }
        } else if (holder is WorkoutCardsCompleteViewHolder) {
            holder.bindWorkout(this.workout!!, this.event)
            // hook up click handlers
            holder.exit.setSingleTapOnClickListener {
                didSelectExit?.invoke()
            }
            holder.checkin.setSingleTapOnClickListener {
                didSelectCheckin?.invoke()
                // After notifying the host, the button is disabled and switched to the checkin_on
                // icon at once, so further taps on this holder cannot fire the callback again.
                holder.checkin.isEnabled = false
                holder.checkin.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.checkin_on
                    )
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions from items.size upward map to the completion card. Because of getItemCount,
        // only position items.size reaches the else branch.
        if (position < this.items.size) {
            val item = this.items[position]
            return when (item) {
                is WorkoutSection -> {
                    TYPE_CHAPTER
                }
                is WorkoutCardViewModel -> {
                    TYPE_EXERCISE
                }
                else -> throw IllegalArgumentException("Invalid type of data $position")
            }
        } else {
            return TYPE_COMPLETE
        }
    }
}
