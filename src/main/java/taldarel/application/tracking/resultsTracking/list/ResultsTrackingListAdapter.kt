/*
 * Feeds a RecyclerView with results sheets. A data-binding "items" attribute pushes new lists into
 * it and redraws every row. Each holder sets its click listener once.
 */
package taldarel.application.tracking.resultsTracking.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.model.ResultTrackingSheet

/**
 * The results sheets as rows of name and columns; a row tap reports its sheet through didSelect.
 */
class ResultsTrackingListAdapter(private val context: Context) : RecyclerView.Adapter<ResultsTrackingListAdapter.ViewHolder>() {
    companion object {
        /**
         * Acts only when the RecyclerView's adapter is a ResultsTrackingListAdapter; a null list
         * clears the rows, and notifyDataSetChanged redraws all of them.
         */
        @BindingAdapter("items")
        @JvmStatic
        fun bindItems(view: RecyclerView, items: List<ResultTrackingSheet>?) {
            (view.adapter as? ResultsTrackingListAdapter)?.apply {
                listItems = items ?: listOf()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Left null, taps do nothing.
     */
    var didSelect: ((ResultTrackingSheet) -> Unit)? = null
    private var listItems = listOf<ResultTrackingSheet>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.list_cell_results_tracking, parent, false))

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sheet = listItems[position]
        holder.name.text = sheet.name
        // Column names follow columnsSorted, joined by ", ", so two columns show as "Weight,
        // Waist".
        holder.columns.text = sheet.columnsSorted.joinToString(", ") { it.name }
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val name: TextView = item.findViewById(R.id.results_tracking_name)
        val columns: TextView = item.findViewById(R.id.results_tracking_columns)

        init {
            // The sheet is read at tap time by adapterPosition, which matches the row a recycled
            // holder now shows.
            item.setOnClickListener { didSelect?.invoke(listItems[adapterPosition]) }
        }
    }
}
