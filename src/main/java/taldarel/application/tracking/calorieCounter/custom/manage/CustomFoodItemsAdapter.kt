/*
 * Shows custom food items as RecyclerView rows with a thumbnail and a capitalized name, and hands
 * edit or delete choices back through two optional callbacks. A data-binding adapter passes each
 * new list to update, which swaps the list and redraws every row. Each row's menu button opens a
 * popup, and the chosen action is applied to the item at the holder's current position.
 */
package taldarel.application.tracking.calorieCounter.custom.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.taldarel.ptd.R

import taldarel.model.FoodItem

class CustomFoodItemsAdapter(val context: Context): RecyclerView.Adapter<CustomFoodItemsAdapter.ViewHolder>() {

    companion object {
        @BindingAdapter("android:custom_food_items")
        @JvmStatic
        fun RecyclerView.bindItems(foodItems: List<FoodItem>?) {
            // Precondition: the RecyclerView must already have a CustomFoodItemsAdapter attached,
            // or this cast throws. A null list is passed on as empty.
            val adapter = this.adapter as CustomFoodItemsAdapter
            adapter.update(foodItems ?: listOf())
        }
    }

    var items: List<FoodItem> = listOf()

    /**
     * Both callbacks may be left unset. A menu choice is then still consumed but does nothing.
     */
    var didSelectEdit: ((item: FoodItem) -> Unit)? = null

    var didSelectDelete: ((item: FoodItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemLayoutView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_calorie_counter_custom_food, parent, false)
        return ViewHolder(itemLayoutView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // getOrNull leaves the row as it is instead of throwing when the position is past the end
        // of the list.
        val item = items.getOrNull(position)

        item?.let { item ->
            holder.title.text = item.name.replaceFirstChar(Char::titlecase)

            // Rows are recycled, so the placeholder is set explicitly. Otherwise a row without a
            // thumbnail could keep the previous item's picture. A name such as "apple pie" is
            // shown as "Apple pie".
            item.photo_thumb_url?.let {
                Glide.with(holder.image)
                    .load(it)
                    .into(holder.image)
            } ?: kotlin.run {
                holder.image.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_food_placeholder))
            }
        }
    }

    fun update(items: List<FoodItem>) {
        this.items = items
        // Redraws all rows, whichever items changed.
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var image: ImageView = item.findViewById(R.id.food_image)
        var title: TextView = item.findViewById(R.id.food_title)
        var menu: ImageButton = item.findViewById(R.id.edit_menu)

        init {
            menu.setOnClickListener {
                val popup = PopupMenu(context, it)
                popup.setOnMenuItemClickListener { item ->
                    // The row may have left the list since the menu opened.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnMenuItemClickListener true
                    when (item?.itemId) {
                        R.id.menu_edit -> {
                            // The list is read at click time, so any update made after binding is
                            // reflected.
                            didSelectEdit?.invoke(items[adapterPosition])
                            return@setOnMenuItemClickListener true
                        }
                        R.id.menu_delete -> {
                            didSelectDelete?.invoke(items[adapterPosition])
                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                }

                val inflater = popup.menuInflater
                inflater.inflate(R.menu.calorie_counter_dish_menu, popup.menu)
                popup.show()
            }
        }
    }
}
