/*
 * Shows the tracking menu: a list of entries chosen from feature flags on the current user stored
 * in UserPreferences, with taps forwarded to a view model from TrackingCoordinator. onCreate
 * obtains the view model and sets transitions, and onViewCreated applies window insets to the
 * list. onActivityCreated configures the action bar and bottom navigation, creates prefs and the
 * adapter, and fills the list. Because prefs is only assigned there, userAvailableMenuItems must
 * not be called earlier. The entries are computed once per onActivityCreated and are not rebuilt
 * if the user's flags change while the view exists.
 */
package taldarel.application.tracking.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.R
import taldarel.application.main.MainActivity
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.TrackingMenuItem
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class TrackingMenuFragment : Fragment() {

  private lateinit var adapter: TrackingMenuAdapter
  private lateinit var prefs: UserPreferences
  private lateinit var trackingMenuListView: RecyclerView
  private lateinit var viewModel: TrackingMenuViewModel

  companion object {
    @JvmStatic
    fun newInstance() =
      TrackingMenuFragment().apply {
        arguments = Bundle()
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel = TrackingCoordinator.trackingMenuViewModel

    // Only exit and reenter are set, so this screen slides out when navigating forward and slides
    // back on return, while its own first appearance uses no shared-axis transition.
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.fragment_tracking_menu, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Inset handling is applied to the list, the scrolling view.
    WindowInsetsHelper.applyToFragmentWithActivityToolbar(
      fragment = this,
      scrollingView = requireView().findViewById(R.id.tracking_menu_items_list)
    )
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.title_tracking)
    (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
    (activity as AppCompatActivity).supportActionBar?.show()

    // Other host activities skip showing bottom navigation.
    if (activity is MainActivity) {
      (activity as MainActivity).showBottomNav()
    }

    prefs = UserPreferences()

    val context = requireContext()
    adapter = TrackingMenuAdapter(context)

    // The supportActionBar calls above act on the action bar in place before this toolbar is
    // installed, so the title is set on the Toolbar itself as well.
    requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(R.string.title_tracking)
    (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

    trackingMenuListView = requireView().findViewById<RecyclerView>(R.id.tracking_menu_items_list).apply {
      layoutManager = LinearLayoutManager(context)
      adapter = this@TrackingMenuFragment.adapter
    }

    adapter.apply {
      setMenuItems(userAvailableMenuItems())
      setDidSelect { menuItem ->
        viewModel.didSelectMenuItem.invoke(menuItem)
      }
      notifyDataSetChanged()
    }
  }

  /**
   * Entries are added in a fixed order, and a null user or a null has or tracking yields no
   * entries. For example, a user with only has_habits and has_forms true gets [Habits, Forms].
   */
  private fun userAvailableMenuItems(): List<TrackingMenuItem> {
    val menuItems = mutableListOf<TrackingMenuItem>()

    val currentUser = prefs.getCurrentUser()

    if (currentUser?.has?.tracking?.has_food_diary == true) {
      menuItems.add(TrackingMenuItem.FoodDiary)
    }
    if (currentUser?.has?.tracking?.has_calorie_counter == true) {
      menuItems.add(TrackingMenuItem.CalorieCounter)
    }
    if (currentUser?.has?.tracking?.has_progress_photo_sheet == true) {
      menuItems.add(TrackingMenuItem.ProgressPhotos)
    }
    if (currentUser?.has?.tracking?.has_results_tracking_sheet == true) {
      menuItems.add(TrackingMenuItem.ResultTracking)
    }
    if (currentUser?.has?.tracking?.has_habits == true) {
      menuItems.add(TrackingMenuItem.Habits)
    }
    if (currentUser?.has?.tracking?.has_adherence_chart == true) {
      menuItems.add(TrackingMenuItem.AdherenceChart)
    }
    // Forms and Assessments read flags directly on has, so they can appear even when tracking is
    // null.
    if (currentUser?.has?.has_forms == true) {
      menuItems.add(TrackingMenuItem.Forms)
    }
    if (currentUser?.has?.has_assessments == true) {
      menuItems.add(TrackingMenuItem.Assessments)
    }

    return menuItems
  }
}
