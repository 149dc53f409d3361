package taldarel.application.tracking.habits.detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import taldarel.application.tracking.habits.detail.schedule.HabitScheduleFragment
import taldarel.application.tracking.habits.detail.stats.HabitStatsFragment

/**
 * A fragment state adapter which populates the main view pager with the
 * habit-detail slides (schedule, and stats).
 */
class HabitDetailAdapter(fragment: Fragment) :
	FragmentStateAdapter(fragment) {
	/**
	 * Two slides. Position 0 is the schedule and every other position is the stats, matching the
	 * tab titles set in HabitDetailFragment.
	 */
	override fun getItemCount(): Int = 2

	override fun createFragment(position: Int): Fragment {
		return if (position == 0) {
			HabitScheduleFragment()
		} else {
			HabitStatsFragment()
		}
	}
}
