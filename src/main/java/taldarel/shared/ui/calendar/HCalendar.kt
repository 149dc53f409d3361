/*
 * Keeps one selected date and derives the rest from it: the strip always shows the Monday-based
 * week containing it, and page counts weeks from today's week for the week callback.
 */
package taldarel.shared.ui.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A one-week strip of days, Monday first, with arrows to the weeks before and after. Tapping a day
 * calls didSelectDate; turning the week moves the selection by seven days and calls
 * didSelectDateWeek with the new date and the week's offset from the current week.
 */
class HCalendar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * A null listener is skipped; didSelectDate fires only on a day tap, never from select or the
     * arrows.
     */
    var didSelectDate: ((Date) -> Unit)? = null
    var didSelectDateWeek: ((Date, Int) -> Unit)? = null

    private var selected = Date()
    private var page = 0
    private val days = List(7) { TextView(context) }
    private val format = SimpleDateFormat("EEE\nd", Locale.getDefault())

    init {
        orientation = HORIZONTAL
        addView(arrow("‹", -1))
        days.forEachIndexed { i, day ->
            day.gravity = Gravity.CENTER
            day.setPadding(0, 16, 0, 16)
            day.setOnClickListener {
                // dayOfWeek returns that day at midnight, so a tapped date loses the selection's
                // time of day.
                selected = dayOfWeek(i)
                show()
                didSelectDate?.invoke(selected)
            }
            addView(day, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        addView(arrow("›", 1))
        show()
    }

    /** Selects date and shows its week, without calling back. */
    fun select(date: Date) {
        selected = date
        // A week is 604,800,000 ms and half a day 43,200,000; the half day lets a span an hour
        // short across a daylight-saving change still count, e.g. 1,206,000,000 plus 43,200,000,
        // divided by a week, gives 2.
        page = ((monday(date).timeInMillis - monday(Date()).timeInMillis + 43_200_000L) / 604_800_000L).toInt()
        show()
    }

    private fun arrow(label: String, step: Int) = TextView(context).also {
        it.text = label
        it.textSize = 24f
        it.setPadding(24, 0, 24, 0)
        it.setOnClickListener {
            page += step
            selected = Calendar.getInstance().also { c -> c.time = selected; c.add(Calendar.DATE, 7 * step) }.time
            show()
            didSelectDateWeek?.invoke(selected, page)
        }
    }

    private fun monday(date: Date): Calendar = Calendar.getInstance().also {
        it.time = date
        it.set(Calendar.HOUR_OF_DAY, 0); it.set(Calendar.MINUTE, 0); it.set(Calendar.SECOND, 0); it.set(Calendar.MILLISECOND, 0)
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so (day + 5) % 7 is the days since Monday:
        // Monday gives 0, Sunday 6.
        it.add(Calendar.DATE, -((it.get(Calendar.DAY_OF_WEEK) + 5) % 7))
    }

    private fun dayOfWeek(i: Int): Date = monday(selected).also { it.add(Calendar.DATE, i) }.time

    private fun show() {
        val chosen = format.format(selected)
        days.forEachIndexed { i, day ->
            day.text = format.format(dayOfWeek(i))
            // Each weekday appears once in the strip, so at most one day's text matches the
            // selection's.
            val on = day.text == chosen
            day.setTypeface(null, if (on) Typeface.BOLD else Typeface.NORMAL)
            day.setBackgroundColor(if (on) 0x22000000 else Color.TRANSPARENT)
        }
    }
}
