/*
 * Shows a three-page pager of entry screens supplied by CalorieCounterEntryTabsAdapter, with tabs
 * labelled Search, Dishes and My foods and a toolbar that navigates up. The soft keyboard follows
 * the page: the adapter shows it on the search page and hides it on the others.
 */
package taldarel.application.tracking.calorieCounter.meal.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.taldarel.ptd.R

/**
 * Adds food to the meal from three tabs: food search, dishes and my foods.
 */
class CalorieCounterEntryTabsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_entry_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { findNavController().navigateUp() }
        val pager = view.findViewById<ViewPager>(R.id.pager)
        // childFragmentManager ties the pages to this fragment, so they go away with it.
        val adapter = CalorieCounterEntryTabsAdapter(childFragmentManager)
        pager.adapter = adapter
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        tabs.setupWithViewPager(pager)
        // Labels are set after setupWithViewPager has built the tabs from the adapter; getTabAt
        // gives null past the last tab, so a missing page only goes unlabelled.
        listOf("Search", "Dishes", "My foods").forEachIndexed { i, name -> tabs.getTabAt(i)?.text = name }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position == 0) adapter.showKeyboard() else adapter.hideKeyboard()
            }
        })
    }
}
