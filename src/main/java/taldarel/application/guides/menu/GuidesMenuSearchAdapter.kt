package taldarel.application.guides.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import taldarel.model.Attachment

/**
 * Lists the guide files that match a search; a row tap reports its item through didSelect.
 */
class GuidesMenuSearchAdapter : RecyclerView.Adapter<GuidesMenuSearchAdapter.ViewHolder>() {

    var items: List<Attachment> = emptyList()
    var didSelect: ((Attachment) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.label.text = items[position].let { it.name }
    }

    fun update(items: List<Attachment>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label) {
        init {
            itemView.setOnClickListener { didSelect?.invoke(items[adapterPosition]) }
        }
    }

    companion object {
        /** Attaches a GuidesMenuSearchAdapter when the list has none yet; a null list shows as empty. */
        @JvmStatic
        @BindingAdapter("android:guide_results")
        fun RecyclerView.bindItems(items: List<Attachment>?) {
            val list = adapter as? GuidesMenuSearchAdapter ?: GuidesMenuSearchAdapter().also {
                layoutManager = LinearLayoutManager(context)
                adapter = it
            }
            list.update(items ?: emptyList())
        }
    }
}
