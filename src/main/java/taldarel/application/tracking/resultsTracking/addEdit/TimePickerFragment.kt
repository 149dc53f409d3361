package taldarel.application.tracking.resultsTracking.addEdit

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/**
 * A 24-hour time picker opening on the current time; the chosen hour and minute go to onComplete.
 */
class TimePickerFragment : DialogFragment() {

    var onComplete: (Int, Int) -> Unit = { _, _ -> }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val now = Calendar.getInstance()
        return TimePickerDialog(requireContext(), { _, hour, minute -> onComplete(hour, minute) },
            now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true)
    }
}
