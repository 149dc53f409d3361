/*
 * Builds a full-size FrameLayout that dims what lies beneath and centres a spinner above a label;
 * the three subclasses fix the label and take the (Context, AttributeSet) constructor that XML
 * inflation needs, so layouts can declare them by class.
 */
package taldarel.shared.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A dimmed cover with a spinner and a label, shown over a screen while it works; it takes the taps. */
open class Overlay(context: Context, attrs: AttributeSet?, label: String) : FrameLayout(context, attrs) {
    init {
        // The literal exceeds Int's range, so it is a Long in Kotlin; toInt keeps the same ARGB
        // bits.
        setBackgroundColor(0x99000000.toInt())
        // Being clickable, the cover consumes touches, so views beneath it get none while it is
        // shown.
        isClickable = true
        isFocusable = true
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER_HORIZONTAL
        box.addView(ProgressBar(context))
        box.addView(TextView(context).also { it.text = label; it.setTextColor(Color.WHITE) })
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}

class LoadingOverlay(context: Context, attrs: AttributeSet? = null) : Overlay(context, attrs, "Loading…")

class SavingOverlay(context: Context, attrs: AttributeSet? = null) : Overlay(context, attrs, "Saving…")

class ProcessingOverlay(context: Context, attrs: AttributeSet? = null) : Overlay(context, attrs, "Processing…")
