/*
 * Shows food items as tappable rows, each with its name capitalized and a Glide-loaded thumbnail
 * or a placeholder image. The whole list is replaced through update(), which the
 * android:custom_items binding adapter calls. A tap reports the row's current item through
 * didSelect. The binding adapter only works once this adapter is attached to the RecyclerView,
 * because it casts whatever adapter is set there.
 */
package taldarel.application.tracking.calorieCounter.custom.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.ListCalorieCounterCustomFoodSelectBinding
import taldarel.model.FoodItem

class CustomFoodItemSelectAdapter(val context: Context): RecyclerView.Adapter<CustomFoodItemSelectAdapter.ViewHolder>() {

    /**
     * Always the full list being shown; it is swapped only by reassignment, never changed in
     * place.
     */
    var items: List<FoodItem> = emptyList()
    var didSelect: ((FoodItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListCalorieCounterCustomFoodSelectBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull skips a position past the end of the list instead of throwing.
        items.getOrNull(position)?.let { item ->
            holder.binding.foodTitle.text = item.name.replaceFirstChar { it.titlecase() }
            // With no thumbnail URL the placeholder is set explicitly, so a recycled row never
            // keeps the image of the item it showed before.
            item.photo_thumb_url?.let {
                Glide.with(holder.binding.foodImage)
                    .load(it)
                    .into(holder.binding.foodImage)
            } ?: run {
                holder.binding.foodImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.icon_food_placeholder))
            }
        }
    }

    fun update(items: List<FoodItem>) {
        this.items = items
        // Every row is redrawn because there is no diff between the old and new lists.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ListCalorieCounterCustomFoodSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // Reads items at tap time, so the current list is used after update(); a row that
                // has left the list has no position and selects nothing.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                didSelect?.invoke(items[adapterPosition])
            }
        }
    }

    companion object {
        /**
         * A null list becomes an empty one, so binding null clears the rows.
         */
        @JvmStatic
        @BindingAdapter("android:custom_items")
        fun RecyclerView.bindItems(foodItems: List<FoodItem>?) {
            (adapter as CustomFoodItemSelectAdapter).update(foodItems ?: emptyList())
        }
    }

}
