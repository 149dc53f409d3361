/*
 * Shows the calorie counter introduction full screen and, when its done button is pressed, records
 * that the user has seen it. The style is set in onCreate so it is in place before the dialog is
 * built, and the insets are applied once the view exists.
 */
package taldarel.application.tracking.calorieCounter.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.taldarel.ptd.R
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

/**
 * The calorie counter's introduction. Only "Get started" records it as seen, so it shows again
 * until then.
 */
class CalorieCounterOnboardingFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_calorie_counter_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
        view.findViewById<View>(R.id.calorie_counter_onboarding_done).setOnClickListener {
            // The preference is written before dismiss.
            UserPreferences().calorieCounterOnboarding = true
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CalorieCounterOnboardingFragment().apply { arguments = Bundle() }
    }
}
