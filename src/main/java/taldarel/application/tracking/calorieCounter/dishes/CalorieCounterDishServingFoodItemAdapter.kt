/*
 * Shows the food items of a dish in a list, scaling each item's calories and serving amount by the
 * dish quantity. The items and the quantity are set through the two update overloads, and each one
 * rebinds every row. For each row, onBindViewHolder loads the thumbnail with Glide or sets a
 * placeholder, capitalises the name, and formats the numbers to at most two decimals.
 */
package taldarel.application.tracking.calorieCounter.dishes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.taldarel.ptd.R

import java.text.DecimalFormat

import taldarel.model.DishFoodItem

class CalorieCounterDishServingFoodItemAdapter (val context: Context): RecyclerView.Adapter<CalorieCounterDishServingFoodItemAdapter.ViewHolder>() {
    var items: List<DishFoodItem> = listOf()
    /**
     * Multiplier applied to every row's calories and amount at bind time, and 1.0 shows the stored
     * values unchanged. For example, an item of 150 calories with dishQuantity 2.5 shows "375
     * Cal".
     */
    var dishQuantity = 1.0
    /**
     * "#.##" keeps at most two fraction digits and drops trailing zeros, so 2.0 prints "2" and
     * 3.14159 prints "3.14".
     */
    private val decimalFormatter by lazy { DecimalFormat("#.##") }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_dish_food_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(items: List<DishFoodItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Every displayed number depends on the quantity, so all rows are rebound rather than only
     * changed ones.
     */
    fun update(quantity: Double) {
        this.dishQuantity = quantity
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder branch is needed because recycled views would otherwise keep the
        // previous row's picture.
        if (this.items[position].photo?.thumb != null) {
            Glide.with(holder.image)
                .load(this.items[position].photo?.thumb)
                .into(holder.image)
        } else {
            holder.image.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.icon_food_placeholder
                )
            )
        }
        // A null food_name leaves the title empty.
        holder.title.text = this.items[position].food_name?.replaceFirstChar { it.titlecase() }
        holder.amount.text = String.format(
            "%s Cal",
            decimalFormatter.format(this.items[position].totalCalories * this.dishQuantity)
        )
        // An item quantity of 0.5 with dishQuantity 3 prints "1.5" followed by the measurement
        // unit.
        holder.serving.text = String.format(
            "%s %s",
            decimalFormatter.format(
                this.items[position].quantity * this.dishQuantity
            ),
            this.items[position].measurement_unit
        )
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var image: ImageView = item.findViewById(R.id.food_item_image)
        var title: TextView = item.findViewById(R.id.food_item_title)
        var amount: TextView = item.findViewById(R.id.food_item_amount)
        var serving: TextView = item.findViewById(R.id.food_item_serving)
    }
}
