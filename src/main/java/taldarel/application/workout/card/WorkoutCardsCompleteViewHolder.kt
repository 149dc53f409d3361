/*
 * Holds the views of the last workout card and fills them from a workout and its optional schedule
 * event through bindWorkout. The generic bind path carries no data.
 */
package taldarel.application.workout.card

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.taldarel.ptd.R

import taldarel.model.ScheduleEvent
import taldarel.model.Workout

class WorkoutCardsCompleteViewHolder(item: View) :
    WorkoutCardsBaseViewHolder<Any>(item) {

    var title: TextView
    var icon: ImageView
    var checkin: ImageButton
    var exit: Button

    override fun bind(item: Any) {
        // Casts to Boolean, so any other item throws ClassCastException. The Boolean overload does
        // nothing.
        this.bind(item as Boolean)
    }

    fun bind(needsCheckin: Boolean) {}

    fun bindWorkout(workout: Workout, event: ScheduleEvent?) {
        title.text = workout.title
        // A completed event leaves check-in disabled. The icon is event.checkedInIcon, or
        // checkin_off when there is no event.
        if (event != null && event.isComplete) {
            checkin.isEnabled = false
        }
        checkin.setImageDrawable(
            AppCompatResources.getDrawable(
                itemView.context,
                if (event == null) R.drawable.checkin_off else event.checkedInIcon
            )
        )
    }

    init {
        title = item.findViewById(R.id.workout_complete_title)
        icon = item.findViewById(R.id.workout_complete_icon)
        checkin = item.findViewById(R.id.checkin_btn)
        exit = item.findViewById(R.id.workout_complete_exit)
    }
}
