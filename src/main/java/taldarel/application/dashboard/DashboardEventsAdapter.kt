/*
 * Holds the day's events and one canMove flag, which update replaces together. Each row gets its
 * title, time, check-in icon and buttons, wired to the four callbacks given at construction.
 */
package taldarel.application.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.model.ScheduleEvent
import taldarel.shared.helpers.laravelDateTime
import taldarel.shared.helpers.longTime

/**
 * Today's events: each checks in or out with its button, and moves or deletes where allowed.
 */
class DashboardEventsAdapter(
    private val didSelectCheckin: (ScheduleEvent) -> Unit,
    private val didSelectMove: (ScheduleEvent) -> Unit,
    private val didSelectDelete: (ScheduleEvent) -> Unit,
    private val didSelect: (ScheduleEvent) -> Unit
) : RecyclerView.Adapter<DashboardEventsAdapter.ViewHolder>() {

    private var events: List<ScheduleEvent> = listOf()
    /**
     * One flag covers the whole list, so move and delete show on every row or on none.
     */
    private var canMove = false

    fun update(events: List<ScheduleEvent>, canMove: Boolean) {
        this.events = events
        this.canMove = canMove
        // Replacing the list redraws every row; nothing is compared item by item.
        notifyDataSetChanged()
    }

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_dashboard_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = events[position]
        holder.title.text = event.title
        holder.time.text = event.date.laravelDateTime().longTime()
        holder.checkin.setImageResource(event.checkedInIcon)
        // The check-in button is disabled while its event is saving, so the row ignores further
        // taps until saving ends.
        holder.checkin.isEnabled = !event.saving
        // Listeners are set again on every bind, so a recycled row reports the event it now shows
        // and not the one it showed before.
        holder.checkin.setOnClickListener { didSelectCheckin(event) }
        holder.move.visibility = if (canMove) View.VISIBLE else View.GONE
        holder.move.setOnClickListener { didSelectMove(event) }
        // Delete copies the visibility just given to move, so canMove governs both buttons.
        holder.delete.visibility = holder.move.visibility
        holder.delete.setOnClickListener { didSelectDelete(event) }
        holder.itemView.setOnClickListener { didSelect(event) }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.event_title)
        val time: TextView = item.findViewById(R.id.event_time)
        val checkin: ImageButton = item.findViewById(R.id.checkin_btn)
        val move: Button = item.findViewById(R.id.event_move)
        val delete: Button = item.findViewById(R.id.event_delete)
    }
}
