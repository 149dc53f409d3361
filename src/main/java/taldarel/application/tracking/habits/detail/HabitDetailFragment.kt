package taldarel.application.tracking.habits.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.taldarel.ptd.R
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.WindowInsetsHelper

/**
 *
 * A full-screen dialog fragment which shows the schedule and stats of a habit.
 *
 * Use the [HabitDetailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HabitDetailFragment : DialogFragment() {
    private lateinit var viewModel: HabitDetailViewModel
    private lateinit var adapter: HabitDetailAdapter

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment HabitDetailFragment.
         */
        @JvmStatic
        fun newInstance() =
            HabitDetailFragment().apply {
                arguments = Bundle().apply { }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only before the dialog is created, so it must run here in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // onActivityCreated reads viewModel.habit for the toolbar title, so the view model must be
        // assigned before then.
        viewModel = TrackingCoordinator.getHabitDetailViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_habit_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = viewModel.habit.title
        toolbar.setNavigationOnClickListener { dismiss() }
        // Every menu click is reported as handled.
        toolbar.setOnMenuItemClickListener { true }

        // Attach the fragment state pager adapter.
        adapter = HabitDetailAdapter(this)
        // The pager and tabs are looked up as nullable. If either view is absent, the tab wiring
        // is skipped rather than crashing.
        val viewPager: ViewPager2? = view?.findViewById(R.id.habit_view_pager)
        viewPager?.adapter = adapter
        val tabLayout = view?.findViewById<TabLayout>(R.id.habitTabs)
        if (tabLayout != null && viewPager != null) {
            // Tab titles follow the adapter order: position 0 is "Schedule" and any other position
            // is "Stats".
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = if (position == 0) "Schedule" else "Stats"
            }.attach()
        }

        // Shown as a dialog, the toolbar stays the dialog's own, so Up dismisses it.
        if (!showsDialog) (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // Without this, onOptionsItemSelected never receives the Up/Home item.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                requireActivity().onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog has been shown. Setting MATCH_PARENT here
        // makes it fill the screen despite dialog defaults.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide);
    }
}
