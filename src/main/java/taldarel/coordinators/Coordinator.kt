package taldarel.coordinators

import androidx.fragment.app.FragmentActivity

/**
 * A coordinator builds a part's view models and routes between its screens, in the activity it is
 * started with.
 */
interface Coordinator {
    fun start(activity: FragmentActivity)
    fun update(activity: FragmentActivity)
}
