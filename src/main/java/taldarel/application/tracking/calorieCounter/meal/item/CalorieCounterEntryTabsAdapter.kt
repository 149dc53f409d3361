package taldarel.application.tracking.calorieCounter.meal.item

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import taldarel.application.tracking.calorieCounter.custom.selection.CustomFoodItemSelectFragment
import taldarel.application.tracking.calorieCounter.dishes.CalorieCounterDishesFragment

class CalorieCounterEntryTabsAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    /**
     * The food item tab this pager shows, made by getItem or restored from saved state.
     */
    private var foodItemTab: CalorieCounterEntryFoodItemFragment? = null

    // Any position past 1 maps to the custom tab; getCount keeps it at 0 to 2. Each adapter makes
    // its own tab fragments, as they belong to the fragment manager it was given.
    override fun getItem(position: Int): Fragment = when(position) {
        0 -> CalorieCounterEntryFoodItemFragment()
        1 -> CalorieCounterDishesFragment()
        else -> CustomFoodItemSelectFragment()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { if (it is CalorieCounterEntryFoodItemFragment) foodItemTab = it }

    // Keyboard calls reach only the food item tab.
    fun showKeyboard() {
        foodItemTab?.showKeyboard()
    }

    fun hideKeyboard() {
        foodItemTab?.hideKeyboard()
    }

    override fun getCount(): Int {
        return 3
    }
}
