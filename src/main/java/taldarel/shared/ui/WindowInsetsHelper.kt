package taldarel.shared.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The app draws behind the system bars; these pad its screens so that nothing lies under them.
 */
object WindowInsetsHelper {

    fun applyToFragment(fragment: Fragment, view: View) {
        padForSystemBars(view)
    }

    fun applyToDialogFragment(fragment: DialogFragment, view: View) {
        padForSystemBars(view)
    }

    /** The activity's toolbar already clears the status bar, so only the other sides are padded. */
    fun applyToFragmentWithActivityToolbar(fragment: Fragment, scrollingView: View) {
        padForSystemBars(scrollingView, padTop = false)
    }

    /** Pads the bottom of a scrolling view by the keyboard's height while it is shown. */
    fun applyImePaddingToScrollable(scrollingView: View) {
        val bottom = scrollingView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(scrollingView) { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    fun applyToActivityContent(view: View) = padForSystemBars(view)

    private fun padForSystemBars(view: View, padTop: Boolean = true) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(left + bars.left, top + if (padTop) bars.top else 0, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
