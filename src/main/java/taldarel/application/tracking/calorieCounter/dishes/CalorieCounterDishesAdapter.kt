/*
 * Turns a list of dishes into list rows and reports taps through three optional callbacks that the
 * hosting screen sets. The owner passes a new list to update, which replaces it whole and redraws
 * every row. The constructor flag picks one of two row layouts for the adapter's whole life. Each
 * view holder wires its listeners once, when it is created, and looks up its dish at tap time from
 * its current adapter position, so a recycled row reports the dish it now shows.
 */
package taldarel.application.tracking.calorieCounter.dishes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.taldarel.ptd.R
import java.text.DecimalFormat
import taldarel.model.Dish
import taldarel.shared.helpers.pluralise
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * Saved dishes with their photo, servings and calories. Editable cells add a menu to edit or delete.
 */
class CalorieCounterDishesAdapter(private val editable: Boolean) : RecyclerView.Adapter<CalorieCounterDishesAdapter.ViewHolder>() {
    /**
     * Read by binding and by the tap handlers; replace it through update, since assigning it
     * directly does not notify the list.
     */
    var items: List<Dish> = listOf()
    /**
     * While a callback is null, the matching tap does nothing.
     */
    var didSelectDish: ((Dish) -> Unit)? = null
    var didSelectEdit: ((Dish) -> Unit)? = null
    var didSelectDelete: ((Dish) -> Unit)? = null
    /**
     * Groups thousands and drops decimals, so 1234.6 calories shows as 1,235 in an English locale.
     */
    private val decimalFormatter = DecimalFormat("#,###")

    fun update(items: List<Dish>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The holder looks up edit_menu optionally, so the read-only layout does not need to contain
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(
        if (editable) R.layout.list_cell_calorie_counter_dish_editable else R.layout.list_cell_calorie_counter_dish, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dish = items[position]
        // The placeholder is set explicitly for a dish without a thumbnail; otherwise a recycled
        // view would keep the previous dish's photo.
        if (dish.photo_thumb_url != null) Glide.with(holder.image).load(dish.photo_thumb_url).into(holder.image)
        else holder.image.setImageResource(R.drawable.icon_food_placeholder)
        holder.name.text = dish.dishName
        // The count, the pluralised word and the grouped calorie total make one line;
        // totalCalories 1250 shows as "1,250 Cal".
        holder.details.text = "%d %s, %s Cal".format(dish.servings, "serving".pluralise(dish.servings), decimalFormatter.format(dish.totalCalories))
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val image: ImageView = item.findViewById(R.id.dish_image)
        val name: TextView = item.findViewById(R.id.dish_name)
        val details: TextView = item.findViewById(R.id.dish_details)

        init {
            item.setSingleTapOnClickListener { didSelectDish?.invoke(items[bindingAdapterPosition]) }
            // Only a layout with edit_menu gets the popup; in the read-only layout findViewById
            // returns null and the safe call skips the whole block.
            item.findViewById<View>(R.id.edit_menu)?.setSingleTapOnClickListener { view ->
                PopupMenu(view.context, view).apply {
                    inflate(R.menu.calorie_counter_dish_menu)
                    setOnMenuItemClickListener { menuItem ->
                        val dish = items[bindingAdapterPosition]
                        // Any item other than menu_edit is treated as delete; returning true marks
                        // the click as handled.
                        if (menuItem.itemId == R.id.menu_edit) didSelectEdit?.invoke(dish) else didSelectDelete?.invoke(dish)
                        true
                    }
                }.show()
            }
        }
    }
}
