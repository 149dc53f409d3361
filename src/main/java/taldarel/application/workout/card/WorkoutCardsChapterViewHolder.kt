/*
 * Binds a workout section to its title card, setting the title and note text from the section on
 * each bind.
 */
package taldarel.application.workout.card

import android.view.View
import android.widget.TextView
import com.taldarel.ptd.R
import taldarel.model.WorkoutSection

/**
 * A section's title card; letsGo moves on to the first exercise.
 */
class WorkoutCardsChapterViewHolder(item: View) : WorkoutCardsBaseViewHolder<WorkoutSection>(item) {
    private val title: TextView = item.findViewById(R.id.workout_chapter_title)
    private val note: TextView = item.findViewById(R.id.workout_chapter_note)
    /**
     * Public and with no listener set here, so the code creating the holder must attach its
     * handler.
     */
    val letsGo: View = item.findViewById(R.id.workout_chapter_lets_go)

    override fun bind(item: WorkoutSection) {
        title.text = item.title
        note.text = item.note
    }
}
