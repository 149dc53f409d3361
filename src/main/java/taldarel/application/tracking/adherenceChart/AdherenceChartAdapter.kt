/*
 * Binds a RecyclerView of radio groups to the string fields of one AdherenceChart. Each row pairs
 * a label with a mutable property reference. The states map turns a radio button id into the
 * stored state string and back. The chart arrives through the chart binding attribute, and rows
 * write straight into that same object. After each change the whole chart is passed to
 * didUpdateChart.
 */
package taldarel.application.tracking.adherenceChart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import kotlin.reflect.KMutableProperty1
import taldarel.model.AdherenceChart

/**
 * One day's chart as rows meal 1 to 6 and drink, each compliant, noncompliant or missed. Choosing a
 * state changes the chart and reports it through didUpdateChart.
 */
class AdherenceChartAdapter : RecyclerView.Adapter<AdherenceChartAdapter.ViewHolder>() {
    companion object {
        @BindingAdapter("chart")
        @JvmStatic
        fun bindChart(view: RecyclerView, chart: AdherenceChart?) {
            (view.adapter as? AdherenceChartAdapter)?.apply {
                // Stored as given, with no copy, so row edits change the bound chart object
                // itself.
                this.chart = chart
                notifyDataSetChanged()
            }
        }

        /**
         * List order fixes positions: position 0 is meal1 and position 6 is drink, so there are
         * seven rows whenever a chart is set.
         */
        private val rows: List<Pair<String, KMutableProperty1<AdherenceChart, String>>> = listOf(
            "Meal 1" to AdherenceChart::meal1, "Meal 2" to AdherenceChart::meal2,
            "Meal 3" to AdherenceChart::meal3, "Meal 4" to AdherenceChart::meal4,
            "Meal 5" to AdherenceChart::meal5, "Meal 6" to AdherenceChart::meal6,
            "Drink" to AdherenceChart::drink
        )
        /**
         * Keys are radio button ids. A field value matching none of the three strings shows no
         * button checked.
         */
        private val states = mapOf(
            R.id.adherence_compliant to "compliant",
            R.id.adherence_noncompliant to "noncompliant",
            R.id.adherence_missed to "missed"
        )
    }

    var didUpdateChart: ((AdherenceChart) -> Unit)? = null
    private var chart: AdherenceChart? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_cell_adherence_chart, parent, false))

    /**
     * There are no rows until a chart is bound, so a null chart empties the list.
     */
    override fun getItemCount(): Int = if (chart == null) 0 else rows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val chart = chart ?: return
        val (title, field) = rows[position]
        holder.title.text = title
        // The listener is detached first. Otherwise checking the stored state while binding, or
        // clearing a recycled holder, would write back into the chart and report a change.
        holder.states.setOnCheckedChangeListener(null)
        // A reverse lookup from value to id. For example, a meal3 of "missed" checks
        // R.id.adherence_missed.
        val checked = states.entries.firstOrNull { it.value == field.get(chart) }?.key
        if (checked == null) holder.states.clearCheck() else holder.states.check(checked)
        // states.getValue throws for an id that is not in the map. clearCheck, which reports -1,
        // runs only while this listener is detached.
        holder.states.setOnCheckedChangeListener { _, id ->
            field.set(chart, states.getValue(id))
            didUpdateChart?.invoke(chart)
        }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = item.findViewById(R.id.adherence_title)
        val states: RadioGroup = item.findViewById(R.id.adherence_states)
    }
}
