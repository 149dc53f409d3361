/*
 * Shows a habit's events as rows with a date, a time and two check-in buttons, and reports taps on
 * those buttons to its owner. Data binding hands the list to bindItems through the
 * "android:events" attribute. From there update reverses it and redraws every row.
 * onBindViewHolder colours and enables each row's buttons from the event's checked_in_as value.
 * Taps call didSelect with the event id and "yes" or "no". The RecyclerView must already hold a
 * HabitScheduleAdapter when binding delivers events.
 */
package taldarel.application.tracking.habits.detail.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R

import kotlin.jvm.JvmStatic

import taldarel.model.HabitEvent
import taldarel.shared.helpers.longTime
import taldarel.shared.helpers.medDate
import taldarel.shared.helpers.strServerDateTime
import taldarel.shared.ui.setSingleTapOnClickListener

class HabitScheduleAdapter(val context: Context) : RecyclerView.Adapter<HabitScheduleAdapter.ViewHolder>() {
    companion object {
        @BindingAdapter("android:events")
        @JvmStatic
        fun RecyclerView.bindItems(events: List<HabitEvent>?) {
            // The cast throws if the view has no adapter or holds a different adapter type.
            val adapter = adapter as HabitScheduleAdapter
            // A null list becomes empty, which clears all rows.
            adapter.update(events ?: listOf())
        }
    }

    /**
     * Set by the owner; while it is null, button taps do nothing.
     */
    var didSelect: ((Int, String) -> Unit)? = null
    /**
     * Kept in the reverse of the order given to update, and row positions index into it.
     */
    var listItems = listOf<HabitEvent>()

    override fun getItemCount(): Int = listItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_cell_habit_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the server string does not parse, the safe call yields null and the text shows empty.
        holder.date.text = listItems[position].date.strServerDateTime()?.medDate()
        holder.time.text = listItems[position].date.strServerDateTime()?.longTime()

        // A null value counts as unanswered. For "yes", the yes button is accented and disabled
        // while no stays enabled, so the answer can still be switched to no.
        var checkedInAs = listItems[position].checked_in_as ?: ""
        if (checkedInAs == "yes") {
            holder.date.setTextColor(context.getColor(R.color.colorCoolGrey))
            holder.time.setTextColor(context.getColor(R.color.colorCoolGrey))
            holder.checkinYes.setColorFilter(context.getColor(R.color.colorAccent))
            holder.checkinNo.setColorFilter(context.getColor(R.color.colorBrightGrey))
            holder.checkinYes.isEnabled = false
            holder.checkinNo.isEnabled = true
        } else if (checkedInAs == "no") {
            holder.date.setTextColor(context.getColor(R.color.colorCoolGrey))
            holder.time.setTextColor(context.getColor(R.color.colorCoolGrey))
            holder.checkinYes.setColorFilter(context.getColor(R.color.colorBrightGrey))
            holder.checkinNo.setColorFilter(context.getColor(R.color.colorCoolGrey))
            holder.checkinYes.isEnabled = true
            holder.checkinNo.isEnabled = false
        } else {
            // Every other value lands here, including null and any other spelling such as "Yes",
            // so both buttons stay enabled.
            holder.date.setTextColor(context.getColor(R.color.colorCharcoal))
            holder.time.setTextColor(context.getColor(R.color.colorCharcoal))
            holder.checkinYes.setColorFilter(context.getColor(R.color.colorBrightGrey))
            holder.checkinNo.setColorFilter(context.getColor(R.color.colorBrightGrey))
            holder.checkinYes.isEnabled = true
            holder.checkinNo.isEnabled = true
        }

        // The id is read from listItems when the tap happens, using the position captured at bind
        // time.
        holder.checkinYes.setSingleTapOnClickListener {
            didSelect?.invoke(listItems[position].id, "yes")
        }
        holder.checkinNo.setSingleTapOnClickListener {
            didSelect?.invoke(listItems[position].id, "no")
        }
    }

    fun update(events: List<HabitEvent>) {
        // For example, [a, b, c] becomes [c, b, a], and then every visible row is rebound.
        listItems = events.reversed()
        notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val date: TextView = item.findViewById(R.id.habitScheduledDate)
        val time: TextView = item.findViewById(R.id.habitScheduledTime)
        /**
         * The views are looked up as ImageButtons but held as ImageView, which is enough for
         * setColorFilter and isEnabled.
         */
        val checkinYes: ImageView = item.findViewById<ImageButton>(R.id.habit_cell_checkin_yes)
        val checkinNo: ImageView = item.findViewById<ImageButton>(R.id.habit_cell_checkin_no)
    }
}
