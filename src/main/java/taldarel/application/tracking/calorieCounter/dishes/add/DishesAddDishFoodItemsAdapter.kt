/*
 * Lists the food items chosen for a new dish, with each row showing a thumbnail or placeholder,
 * the capitalised name, the calories, the amount with its unit, and a label for custom foods.
 * Items arrive through the data-binding attribute "android:dish_items", which casts the
 * RecyclerView's adapter to this class and calls the private update. Because of that cast, this
 * adapter must already be attached before binding runs. Taps on a row and on its delete button are
 * passed to the two callbacks, and while a callback is null its taps do nothing.
 */
package taldarel.application.tracking.calorieCounter.dishes.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.ListCellFoodDiaryItemBinding

import java.text.DecimalFormat

import kotlin.jvm.JvmStatic

import taldarel.application.tracking.foodDiary.add.FoodDiaryFoodItemViewModel
import taldarel.shared.ui.setSingleTapOnClickListener

class DishesAddDishFoodItemsAdapter: RecyclerView.Adapter<DishesAddDishFoodItemsAdapter.ViewHolder>() {
    /**
     * Receives the item of the row that was tapped.
     */
    var didSelectFoodItem: ((item: FoodDiaryFoodItemViewModel) -> Unit)? = null
    /**
     * Receives the item whose delete button was tapped.
     */
    var didSelectDelete: ((item: FoodDiaryFoodItemViewModel) -> Unit)? = null
    var items: List<FoodDiaryFoodItemViewModel> = listOf()
    private val decimalFormatter by lazy { DecimalFormat("#.##") }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListCellFoodDiaryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null URL and an empty URL both fall through to the placeholder image.
        if (this.items[position].foodItem.photo_thumb_url != null && this.items[position].foodItem.photo_thumb_url?.isEmpty() != true) {
            Glide.with(holder.binding.foodItemImage)
                .load(this.items[position].foodItem.photo_thumb_url)
                .into(holder.binding.foodItemImage)
        } else {
            holder.binding.foodItemImage.setImageDrawable(AppCompatResources.getDrawable(holder.binding.root.context, R.drawable.icon_food_placeholder))
        }
        holder.binding.foodItemTitle.text = this.items[position].foodItem.name.replaceFirstChar { it.titlecase() }
        holder.binding.foodItemAmount.text = String.format("%s Cal", decimalFormatter.format(this.items[position].calories))
        holder.binding.foodItemServing.text = String.format("%s %s", decimalFormatter.format(this.items[position].amount), this.items[position].unit)

        // The label is shown only for custom foods.
        holder.binding.myFoodLabel.visibility = if (!this.items[position].foodItem.isCustomFood) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The listener is replaced on every bind and reads the item at the position captured
        // during that bind.
        holder.binding.delete.setSingleTapOnClickListener {
            didSelectDelete?.let { it(items[position]) }
        }
    }

    /**
     * Reached only through bindItems, it replaces the whole list and rebinds every row.
     */
    private fun update(items: List<FoodDiaryFoodItemViewModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ListCellFoodDiaryItemBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setSingleTapOnClickListener {
                // The position is read at tap time so that it matches the row's current place in
                // the list. The checks skip taps while the position is NO_POSITION or beyond a
                // list that has shrunk.
                val index = bindingAdapterPosition
                if (
                    index != RecyclerView.NO_POSITION &&
                    index < items.size
                ) {
                    didSelectFoodItem?.let {
                        it(items[index])
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A null list is treated as empty, which clears the rows. The cast fails if the
         * RecyclerView has no adapter of this class.
         */
        @BindingAdapter("android:dish_items")
        @JvmStatic
        fun RecyclerView.bindItems(items: List<FoodDiaryFoodItemViewModel>?) {
            (adapter as DishesAddDishFoodItemsAdapter).update(items ?: listOf())
        }
    }
}
