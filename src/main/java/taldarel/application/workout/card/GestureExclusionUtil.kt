package taldarel.application.workout.card

import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

/**
 * Keeps the system's edge-swipe (back) gesture off the screen, so that swiping between cards near
 * an edge moves the cards.
 */
object GestureExclusionUtil {
    fun updateGestureExclusion(activity: FragmentActivity) {
        val view = activity.window.decorView
        view.post { ViewCompat.setSystemGestureExclusionRects(view, listOf(Rect(0, 0, view.width, view.height))) }
    }
}
