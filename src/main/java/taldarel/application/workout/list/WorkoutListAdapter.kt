/*
 * Feeds a RecyclerView that shows a workout as a flat list of section headers and exercise rows,
 * followed by one check-in footer row. getItemViewType picks a row kind from the runtime type of
 * each entry in items and, for exercises, from their circuit. onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the holder and wires its taps to the nullable callback
 * properties. Callers set items and the callbacks; the adapter itself only opens a dialog for
 * section notes and switches the check-in button locally.
 */
package taldarel.application.workout.list

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R

import taldarel.application.workout.WorkoutExerciseViewModel
import taldarel.model.Circuit
import taldarel.model.Exercise
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.model.WorkoutSection
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * event may be null; the footer then shows the checkin_off icon and stays enabled until tapped.
 */
class WorkoutListAdapter(val context: Context,
                         val workout: Workout,
                         val event: ScheduleEvent?) : RecyclerView.Adapter<WorkoutListBaseViewHolder<*>>() {


    companion object {

        /**
         * Row kinds returned by getItemViewType and switched on in onCreateViewHolder, so each
         * value must stay distinct.
         */
        private const val TYPE_SECTION = 0
        private const val TYPE_EXERCISE = 1
        private const val TYPE_EXERCISE_CIRCUIT = 2
        private const val TYPE_WORKOUT_CHECKIN = 3
    }

    /**
     * Each callback is invoked with a safe call, so a tap on a row whose callback is unset does
     * nothing.
     */
    var didSelectInstructions: ((Exercise) -> Unit)? = null
    var didSelectResults: ((Exercise) -> Unit)? = null
    var didSelectVideo: ((Exercise) -> Unit)? = null
    var didSelectCheckin: (() -> Unit)? = null
    var didSelectExit: (() -> Unit)? = null
    /**
     * Receives the tapped row's view model plus the index reported by that row's nested adapter.
     */
    var didSelectAddResult: ((WorkoutExerciseViewModel, Int) -> Unit)? = null

    /**
     * Entries must be WorkoutSection or WorkoutExerciseViewModel; any other type makes
     * getItemViewType throw.
     */
    var items: List<Any> = listOf()

    // One extra row for the check-in footer after the items
    override fun getItemCount() = items.size + 1

    /**
     * Each layout is inflated with attachToRoot false, leaving the RecyclerView to attach the row;
     * all holders except the section header also get the adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            when (viewType) {

                TYPE_SECTION -> WorkoutListSectionHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_list_section, parent, false))
                TYPE_EXERCISE -> WorkoutListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_exercise_list_item, parent, false), context)
                TYPE_EXERCISE_CIRCUIT -> WorkoutListCircuitViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_exercise_list_circuit_item, parent, false), context)
                TYPE_WORKOUT_CHECKIN -> WorkoutListCheckinFooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_completion_list_item, parent, false), context)
                else -> throw IllegalArgumentException("Invalid view type")
            }

    /**
     * Dispatches on the holder class rather than the view type; the footer sits at position
     * items.size and never reads items.
     */
    override fun onBindViewHolder(holder: WorkoutListBaseViewHolder<*>, position: Int) {

        if (holder is WorkoutListSectionHeaderViewHolder) {
            val section = items[position] as WorkoutSection
            holder.bind(section)

            // The dialog's Done handler is empty, so pressing it only dismisses the dialog.
            holder.button.setOnClickListener {
                val dlgAlert = AlertDialog.Builder(context)
                dlgAlert.setTitle(section.title)
                dlgAlert.setMessage(section.note)
                dlgAlert.setPositiveButton("Done") { _, _ ->
                }

                val dialog = dlgAlert.create()
                dialog.show()
            }
        } else if (holder is WorkoutListViewHolder) {
            holder.bind(items[position] as WorkoutExerciseViewModel)

            // Each listener reads items[position] again when tapped, using the position captured
            // at bind time.
            holder.instructions.setSingleTapOnClickListener {
                didSelectInstructions?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            holder.results.setSingleTapOnClickListener {
                didSelectResults?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            holder.video.setSingleTapOnClickListener {
                didSelectVideo?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            // The nested adapter's first argument is ignored; only its index is passed on with
            // this row's view model.
            holder.adapter.setDidSelect { _, i ->
                didSelectAddResult?.invoke((items[position] as WorkoutExerciseViewModel), i)
            }

            holder.header.setSingleTapOnClickListener {
                didSelectInstructions?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }
        } else if (holder is WorkoutListCircuitViewHolder) {
            // Circuit rows wire the same callbacks as plain exercise rows; only the layout and
            // holder class differ.
            holder.bind(items[position] as WorkoutExerciseViewModel)

            holder.instructions.setSingleTapOnClickListener {
                didSelectInstructions?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            holder.results.setSingleTapOnClickListener {
                didSelectResults?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            holder.video.setSingleTapOnClickListener {
                didSelectVideo?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }

            holder.adapter.setDidSelect { _, i ->
                didSelectAddResult?.invoke((items[position] as WorkoutExerciseViewModel), i)
            }

            holder.header.setSingleTapOnClickListener {
                didSelectInstructions?.invoke((items[position] as WorkoutExerciseViewModel).exercise)
            }
        } else if (holder is WorkoutListCheckinFooterViewHolder) {

            holder.bind(workout)

            // Starts with the event's checkedInIcon, or checkin_off when there is no event.
            holder.checkin.setImageDrawable(AppCompatResources.getDrawable(context, event?.checkedInIcon
                    ?: R.drawable.checkin_off))

            // After invoking the callback, the button is disabled and shows checkin_on at once,
            // whatever the callback does.
            holder.checkin.setSingleTapOnClickListener {
                didSelectCheckin?.invoke()
                holder.checkin.isEnabled = false
                holder.checkin.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.checkin_on))
            }

            // An already completed event disables check-in at bind time, while the icon still
            // comes from checkedInIcon.
            if (event != null && event.isComplete)
                holder.checkin.isEnabled = false

            holder.exit.setSingleTapOnClickListener {
                didSelectExit?.invoke()
            }
        }

    }

    override fun getItemViewType(position: Int): Int {

        // The extra row counted by getItemCount: with 5 items, positions 0 to 4 are content and 5
        // is the footer.
        if (position == items.size) return TYPE_WORKOUT_CHECKIN

        return when {
            items[position] is WorkoutSection -> TYPE_SECTION
            // Exercises whose circuit is Circuit.None get the plain layout; any other circuit
            // value gets the circuit layout.
            items[position] is WorkoutExerciseViewModel -> if ((items[position] as WorkoutExerciseViewModel).exercise.circuit == Circuit.None) TYPE_EXERCISE else TYPE_EXERCISE_CIRCUIT
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    inner class WorkoutListSectionHeaderViewHolder(item: View) : WorkoutListBaseViewHolder<WorkoutSection>(item) {

        val title: TextView = item.findViewById(R.id.workout_section_title)
        val notesIcon: ImageView = item.findViewById(R.id.workout_section_header_notes)
        val button: Button = item.findViewById(R.id.workout_section_header_button)

        override fun bind(model: WorkoutSection) {

            // With an empty note, the icon and button are hidden with INVISIBLE, so they still
            // take up their space in the row.
            title.text = model.title.uppercase()
            if (model.note.isEmpty()) {
                notesIcon.visibility = View.INVISIBLE
                button.visibility = View.INVISIBLE
            } else {
                notesIcon.visibility = View.VISIBLE
                button.visibility = View.VISIBLE;
            }

        }
    }

    /**
     * bind sets only the title; the check-in and exit buttons are configured by onBindViewHolder.
     */
    inner class WorkoutListCheckinFooterViewHolder(item: View, val context: Context) : WorkoutListBaseViewHolder<Workout>(item) {

        private val title: TextView = item.findViewById(R.id.workout_complete_title)
        val checkin: ImageButton = item.findViewById(R.id.checkin_btn)
        val exit: Button = item.findViewById(R.id.workout_complete_exit)

        override fun bind(workout: Workout) {

            title.text = workout.title
        }
    }
}
