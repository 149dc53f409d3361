/*
 * Feeds a RecyclerView from a list of tracking sections, mapping each section to a fixed title and
 * icon when its row is bound. Each holder sets its click listener once, and a tap reports the
 * section at the holder's current position.
 */
package taldarel.application.tracking.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.model.TrackingMenuItem

/**
 * The tracking sections as rows of icon and title; a row tap reports its item through didSelect.
 */
class TrackingMenuAdapter(private val context: Context) : RecyclerView.Adapter<TrackingMenuAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by setMenuItems; positions index straight into it.
     */
    private var menuItems: List<TrackingMenuItem> = emptyList()
    private var didSelect: ((TrackingMenuItem) -> Unit)? = null

    fun setMenuItems(items: List<TrackingMenuItem>) {
        menuItems = items
    }

    fun setDidSelect(didSelect: (TrackingMenuItem) -> Unit) {
        this.didSelect = didSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.list_cell_tracking_menu_item, parent, false))

    override fun getItemCount(): Int = menuItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The when is used as an expression with no else branch, so it has to cover every
        // TrackingMenuItem. A new section will not compile until it gets a title and an icon here.
        // Some titles differ from the item names: ResultTracking shows "Results Tracking" and
        // AdherenceChart shows "Meal Adherence".
        val (title, icon) = when (menuItems[position]) {
            TrackingMenuItem.FoodDiary -> "Food Diary" to R.drawable.icon_food_diary
            TrackingMenuItem.CalorieCounter -> "Calorie Counter" to R.drawable.icon_calorie_counter
            TrackingMenuItem.ProgressPhotos -> "Progress Photos" to R.drawable.icon_progress_photos
            TrackingMenuItem.ResultTracking -> "Results Tracking" to R.drawable.icon_tracking
            TrackingMenuItem.Habits -> "Habits" to R.drawable.icon_habits
            TrackingMenuItem.AdherenceChart -> "Meal Adherence" to R.drawable.icon_meal_adherence
            TrackingMenuItem.Forms -> "Forms" to R.drawable.icon_text
            TrackingMenuItem.Assessments -> "Assessments" to R.drawable.icon_assessment
        }
        holder.title.text = title
        holder.icon.setImageResource(icon)
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val icon: ImageView = item.findViewById(R.id.tracking_menu_item_icon)
        val title: TextView = item.findViewById(R.id.tracking_menu_item_title)

        init {
            // Reads the item at tap time through adapterPosition, so recycled holders report what
            // they display.
            item.setOnClickListener { didSelect?.invoke(menuItems[adapterPosition]) }
        }
    }
}
