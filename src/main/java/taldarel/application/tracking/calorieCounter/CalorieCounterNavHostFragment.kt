/*
 * A plain fragment that only inflates the calorie counter's nav host layout. newInstance always
 * returns a new instance, though its return type is nullable.
 */
package taldarel.application.tracking.calorieCounter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R

/**
 * Holds the calorie counter's nav host (R.id.nav_host_fragment_content_calorie_counter), which
 * CalorieCounterCoordinator routes through.
 */
class CalorieCounterNavHostFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_nav_host, container, false)

    companion object {
        @JvmStatic
        fun newInstance(): Fragment? = CalorieCounterNavHostFragment()
    }
}
