/*
 * View extensions that raise or dismiss the soft keyboard through the system InputMethodManager.
 */
package taldarel.application.workout.results.add

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

private val View.inputMethodManager get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/** Focuses the view and raises the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    // Works through the window token, so the view needn't hold focus.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
