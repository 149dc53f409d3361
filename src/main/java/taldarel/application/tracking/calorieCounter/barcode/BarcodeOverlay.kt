/*
 * A custom view that, on each draw, shades its whole area with a translucent fill, leaves a
 * rounded frame clear, and outlines that frame in white.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Dims the camera preview outside a wide centred frame, where the barcode should be held. */
class BarcodeOverlay(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val shade = Paint().also { it.color = 0x88000000.toInt() }
    private val border = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = Color.WHITE
        it.style = Paint.Style.STROKE
        it.strokeWidth = 6f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The frame is 80% of the width and half as tall as it is wide. On a 1000 by 2000 view it
        // is 800 by 400, from (100, 800) to (900, 1200).
        val w = width * 0.8f
        val h = w / 2
        val frame = RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        val path = Path().also {
            // With even-odd filling, the area inside both the full rectangle and the frame stays
            // unfilled, which makes the hole.
            it.fillType = Path.FillType.EVEN_ODD
            it.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            it.addRoundRect(frame, 24f, 24f, Path.Direction.CW)
        }
        canvas.drawPath(path, shade)
        canvas.drawRoundRect(frame, 24f, 24f, border)
    }
}
