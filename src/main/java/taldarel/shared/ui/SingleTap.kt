package taldarel.shared.ui

import android.os.SystemClock
import android.view.View

private const val SINGLE_TAP_INTERVAL_MS = 600L

/**
 * A click listener that ignores further taps for a moment, so a double tap runs the action once.
 */
fun View.setSingleTapOnClickListener(action: (View) -> Unit) {
    var lastTap = -SINGLE_TAP_INTERVAL_MS
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastTap >= SINGLE_TAP_INTERVAL_MS) {
            lastTap = now
            action(view)
        }
    }
}
