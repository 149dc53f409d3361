/*
 * Binds progress photos to list cells that show a thumbnail, a title and an optional date line. A
 * tap on a cell goes to didSelect, and a tap on the select button goes to onItemToggle with the
 * position and the photo. Selection is never changed here: the owner passes the new set of
 * selected positions to updateSelections, which redraws every row.
 */
package taldarel.application.tracking.progressPhotos.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.taldarel.ptd.R

import taldarel.model.ProgressPhoto
import taldarel.shared.helpers.shortDate
import taldarel.shared.helpers.strServerDate

class ProgressPhotosListAdapter(private val onItemToggle: (Int, ProgressPhoto) -> Unit): RecyclerView.Adapter<ProgressPhotosListAdapter.ViewHolder>() {

    var didSelect: ((progressPhoto: ProgressPhoto) -> Unit)? = null
    var selectedPhotosDidChange: ((photos: List<ProgressPhoto>) -> Unit)? = null

    private var atLimit: Boolean = false

    var listItems: List<ProgressPhoto> = listOf()
    /**
     * Holds positions in listItems, not photo ids, so it only stays right while listItems keeps
     * its order.
     */
    var selectedListItems: Set<Int> = setOf()

    override fun getItemCount(): Int {
        return listItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.list_cell_progress_photo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With text "Week 4" the title reads "Week 4" and the short date sits below it; with empty
        // text the date becomes the title and the date view is blanked and hidden.
        if (listItems[position].text.isNotEmpty()) {
            holder.title.text = listItems[position].text
            holder.date.text = strServerDate(listItems[position].date)?.shortDate()
        } else {
            holder.title.text = strServerDate(listItems[position].date)?.shortDate()
            holder.date.text = ""
        }
        holder.date.visibility = if (listItems[position].text == "") View.GONE else View.VISIBLE
        Glide.with(holder.thumb).load(listItems[position].photo_url).into(holder.thumb)

        holder.card.isSelected = selectedListItems.contains(position)

        // select button
        holder.select.isSelected = selectedListItems.contains(position)
        holder.select.setOnClickListener {
            onItemToggle(position, listItems[position])
        }


    }

    /**
     * Replaces the whole selection and rebinds every row, since the selected state of any row may
     * have changed.
     */
    fun updateSelections(selections: Set<Int>, isAtLimit: Boolean) {
        selectedListItems = selections
        atLimit = isAtLimit
        notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var card: CardView = item.findViewById(R.id.list_cell_progress_photo)
        var title: TextView = item.findViewById(R.id.photoTitle)
        var date: TextView = item.findViewById(R.id.photoDate)
        var thumb: ImageView = item.findViewById(R.id.photoThumbnailView)
        var select: ImageButton = item.findViewById(R.id.photoSelect)

        /**
         * Reads adapterPosition at tap time, so the photo matches the row's current place; nothing
         * happens if didSelect is unset.
         */
        init {
            item.setOnClickListener {
                didSelect?.invoke(this@ProgressPhotosListAdapter.listItems[adapterPosition])
            }
        }

    }

}
