/*
 * A dialog fragment that inflates the trainer onboarding layout and labels its single button by
 * fromSettings. Every dismissal, by that button or any other way, ends in the onDismiss property.
 */
package taldarel.application.onboarding.trainer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.taldarel.ptd.R

/**
 * Shows a trainer what the app does for their clients. With fromSettings it was opened again
 * later, not during log in.
 */
class OnboardingTrainerFragment(private val fromSettings: Boolean) : DialogFragment() {

    /**
     * Runs after each dismissal, however the dialog closes. The default does nothing, so set it
     * before the dialog can close.
     */
    var onDismiss: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_trainer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.onboarding_done).text = if (fromSettings) "Close" else "Get started"
        view.findViewById<Button>(R.id.onboarding_done).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Inside this override, onDismiss() with no argument calls the function-typed property,
        // not the override itself.
        onDismiss()
    }
}
