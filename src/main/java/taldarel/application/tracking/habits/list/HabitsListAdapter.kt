/*
 * Feeds a RecyclerView from a list of habits, with one row for each. Each holder sets its click
 * listener once, and a tap reports the habit at the holder's current position.
 */
package taldarel.application.tracking.habits.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.model.Habit
import taldarel.shared.helpers.pluralise

/**
 * The client's habits as rows of title and number of scheduled check-ins; a row tap reports its
 * habit through didSelect.
 */
class HabitsListAdapter(private val context: Context) : RecyclerView.Adapter<HabitsListAdapter.ViewHolder>() {

    private var listItems: List<Habit> = emptyList()
    private var didSelect: ((Habit) -> Unit)? = null

    /**
     * Replaces the list that getItemCount and onBindViewHolder read from then on.
     */
    fun setListItems(items: List<Habit>) {
        listItems = items
    }

    fun setDidSelect(didSelect: (Habit) -> Unit) {
        this.didSelect = didSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.list_cell_habit, parent, false))

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val habit = listItems[position]
        holder.title.text = habit.title
        // The count is the size of scheduled_events, and the word "check-in" is passed through
        // pluralise with that same count.
        holder.events.text = "${habit.scheduled_events.size} ${"check-in".pluralise(habit.scheduled_events.size)}"
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.habit_title)
        val events: TextView = item.findViewById(R.id.habit_events)

        init {
            // The habit is looked up at tap time from adapterPosition, so a recycled holder
            // reports the row it currently shows.
            item.setOnClickListener { didSelect?.invoke(listItems[adapterPosition]) }
        }
    }
}
