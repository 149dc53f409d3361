/*
 * A dialog whose only button dismisses it. Every dismissal, by the button or any other way, runs
 * the onDismiss callback after the framework's own handling.
 */
package taldarel.application.authentication.trainer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.taldarel.ptd.R

/**
 * Introduces the client's trainer; closing it continues log in through onDismiss.
 */
class TrainerIntroductionFragment : DialogFragment() {

    /**
     * Starts as a no-op. A dialog that the system recreates is a new instance and starts with the
     * no-op again, so a value the caller set does not carry over.
     */
    var onDismiss: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_introduction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.intro_continue).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
