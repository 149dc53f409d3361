/*
 * Turns a list of DashboardProgress records into RecyclerView rows, each with a title, three
 * counts and a donut chart split into complete, missed and upcoming slices, with the completed
 * share printed as a percentage. Data arrives through update, called directly or through the
 * android:widgets binding adapter, which swaps the whole list and redraws every row.
 * onBindViewHolder then reads the record at its position and rebuilds that row's chart from
 * scratch.
 */
package taldarel.application.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.taldarel.ptd.R

import taldarel.model.DashboardProgress

class DashboardWidgetsAdapter(private val context: Context) : RecyclerView.Adapter<DashboardWidgetsAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by update, and the positions passed to onBindViewHolder index straight
     * into it.
     */
    var widgets: List<DashboardProgress> = listOf()

    override fun getItemCount(): Int {
        return widgets.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_cell_dashboard_widget, parent, false)

        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.chart.setUsePercentValues(true)
        holder.chart.description.isEnabled = false
        holder.chart.setDrawHoleEnabled(true)
        holder.chart.setHoleColor(context.getColor(R.color.white))
        holder.chart.setDrawEntryLabels(false)
        holder.chart.legend.isEnabled = false
        holder.chart.setTouchEnabled(false)
        // MPAndroidChart reads the hole radius as a percentage of the chart radius, so 64 leaves a
        // ring about a third of the radius thick.
        holder.chart.holeRadius = 64f

        // The colour order must match the entry order below: index 0 is complete, 1 is missed and
        // 2 is upcoming.
        val colors: MutableList<Int> = mutableListOf()
        colors.add(context.getColor(R.color.colorAccent)) //complete
        colors.add(context.getColor(R.color.colorPrimary)) //missed
        colors.add(context.getColor(R.color.colorSeparatorGrey)) //upcoming

        val entries: MutableList<PieEntry> = mutableListOf()

        val complete = widgets[position].complete
        val missed = widgets[position].missed
        val upcoming = widgets[position].upcoming
        val total = complete + missed + upcoming

        // With all three values at zero the total would be zero and the percentage division would
        // give NaN, so this branch skips the division and draws one full upcoming slice instead of
        // an empty chart.
        if (complete == 0f && missed == 0f && upcoming == 0f) {
            // No data yet: fill the ring with the upcoming slice only
            entries.add(PieEntry(0f))
            entries.add(PieEntry(0f))
            entries.add(PieEntry(1f))

            holder.percent.text = "0%"
        } else {
            entries.add(PieEntry(complete))
            entries.add(PieEntry(missed))
            entries.add(PieEntry(upcoming))

            // The completed share of the total is truncated, not rounded: complete 3, missed 1 and
            // upcoming 4 give 3/8*100 = 37.5, shown as 37%.
            holder.percent.text = String.format("%s%%", (complete/total * 100).toInt())
        }

        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)

        val pieData = PieData(dataSet)

        holder.chart.data = pieData
        holder.chart.invalidate()
        holder.title.text = widgets[position].title
        // The counts are Floats, so they display with a decimal part, for example 3.0.
        holder.complete.text = widgets[position].complete.toString()
        holder.missed.text = widgets[position].missed.toString()
        holder.upcoming.text = widgets[position].upcoming.toString()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var chart: PieChart = item.findViewById(R.id.widget_chart)
        var title: TextView = item.findViewById(R.id.widget_title)
        var complete: TextView = item.findViewById(R.id.total_complete)
        var missed: TextView = item.findViewById(R.id.total_missed)
        var upcoming: TextView = item.findViewById(R.id.total_upcoming)
        var percent: TextView = item.findViewById(R.id.percent)
    }

    fun update(items: List<DashboardProgress>) {
        widgets = items
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("android:widgets")
        fun RecyclerView.bindItems(widgets: List<DashboardProgress>?) {
            (adapter as DashboardWidgetsAdapter).update(widgets ?: emptyList())
        }
    }
}
