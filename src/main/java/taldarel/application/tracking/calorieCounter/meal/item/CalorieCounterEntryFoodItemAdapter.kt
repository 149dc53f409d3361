package taldarel.application.tracking.calorieCounter.meal.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldarel.ptd.databinding.ListCellCalorieCounterSearchItemBinding
import taldarel.model.FoodItem

/**
 * Backs the item list of a food search, showing each item's name, thumbnail and a label for custom
 * foods.
 */
class CalorieCounterEntryFoodItemAdapter(context: Context): RecyclerView.Adapter<CalorieCounterEntryFoodItemAdapter.ViewHolder>() {

    var didSelect: ((FoodItem) -> Unit)? = null
    var items: List<FoodItem> = listOf()
    val context = context

    inner class ViewHolder(val binding: ListCellCalorieCounterSearchItemBinding): RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Looks up the item by the holder's current adapter position, so the callback gets
                // whatever item the row shows now, not the one it was first bound to. A row tapped
                // after a new list came in but before it is laid out again has no position.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                didSelect?.invoke(items[position])
            }
        }
    }

    override fun getItemCount(): Int { return items.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListCellCalorieCounterSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder) {
        // Capitalises only the first character, e.g. "apple juice" becomes "Apple juice".
        holder.binding.foodItemTitle.text = items[position].name.replaceFirstChar({ it.titlecase() })

        Glide.with(holder.binding.foodItemImage).load(
            items[position].photo_thumb_url
        ).into(holder.binding.foodItemImage)

        // Set on every bind because rows are recycled, so a label shown for a custom food must be
        // hidden again for other items.
        holder.binding.myFoodLabel.visibility = if (items[position].isCustomFood) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the whole list and rebinds every row; no per-item diff is done.
     */
    private fun update(items: List<FoodItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    companion object {

        /**
         * Casts the RecyclerView's adapter, so this adapter must be attached before the binding
         * first applies. A null list shows as empty.
         */
        @BindingAdapter("android:items")
        @JvmStatic fun RecyclerView.bindItems(items: List<FoodItem>?) {
            (adapter as CalorieCounterEntryFoodItemAdapter).update(items ?: listOf())
        }
    }

}
