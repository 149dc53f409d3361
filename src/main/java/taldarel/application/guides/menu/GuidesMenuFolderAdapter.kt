/*
 * Works like the files adapter: update swaps the folder list and redraws. bindItems installs one
 * adapter with a vertical layout per RecyclerView on the first binding and reuses it afterwards.
 */
package taldarel.application.guides.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import taldarel.model.GuidesFolder

/**
 * Lists the guide folders with their file counts; a row tap reports its item through didSelect.
 */
class GuidesMenuFolderAdapter : RecyclerView.Adapter<GuidesMenuFolderAdapter.ViewHolder>() {

    var items: List<GuidesFolder> = emptyList()
    var didSelect: ((GuidesFolder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A folder named Legs with three files reads "Legs (3)"; the count comes from that
        // folder's own file list.
        holder.label.text = items[position].let { "${it.name} (${it.files.size})" }
    }

    fun update(items: List<GuidesFolder>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            // The folder is looked up when the row is tapped, by the holder's position at that
            // moment.
            itemView.setOnClickListener { didSelect?.invoke(items[adapterPosition]) }
        }
    }

    companion object {
        /** Attaches a GuidesMenuFolderAdapter when the list has none yet; a null list shows as empty. */
        @JvmStatic
        @BindingAdapter("android:guide_folders")
        fun RecyclerView.bindItems(items: List<GuidesFolder>?) {
            // The current adapter is reused only when it is a GuidesMenuFolderAdapter; otherwise
            // it is replaced, and the new one has no didSelect until a caller sets it.
            val list = adapter as? GuidesMenuFolderAdapter ?: GuidesMenuFolderAdapter().also {
                layoutManager = LinearLayoutManager(context)
                adapter = it
            }
            list.update(items ?: emptyList())
        }
    }
}
