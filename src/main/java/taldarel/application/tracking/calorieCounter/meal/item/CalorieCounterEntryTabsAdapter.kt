package taldarel.application.tracking.calorieCounter.meal.item

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import taldarel.application.tracking.calorieCounter.custom.selection.CustomFoodItemSelectFragment
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesFragment

/**
 * Created once at file level, so every tabs adapter hands out these same fragment instances.
 */
val foodItems = CalorieCounterEntryFoodItemFragment()
val dishes = CalorieCounterDishesFragment()
val custom = CustomFoodItemSelectFragment()

class CalorieCounterEntryTabsAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    // Any position past 1 maps to the custom tab; getCount keeps it at 0 to 2.
    override fun getItem(position: Int): Fragment = when(position) {
        0 -> foodItems
        1 -> dishes
        else -> custom
    }

    // Keyboard calls reach only the food item tab.
    fun showKeyboard() {
        foodItems.showKeyboard()
    }

    fun hideKeyboard() {
        foodItems.hideKeyboard()
    }

    override fun getCount(): Int {
        return 3
    }
}
