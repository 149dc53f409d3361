/*
 * Extension functions that format a Date as display text with fixed SimpleDateFormat patterns,
 * parse such text back into a Date, and describe how long ago a Date was. Every pattern uses
 * Locale.ENGLISH, so day and month names stay English whatever the device language, while the
 * device's default time zone applies. Each call builds its own formatter, so no formatter is
 * shared between calls.
 */
package taldarel.shared.helpers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

//  Formats
//   E = day | MMMM = month | yyyy/yy = year
//   a = am/pm | M = month number | d = day number
//   h / m = hour / min

fun Date.serverDate(): String {
    // Uses the same pattern as strServerDate, so text made here parses back with that function.
    return SimpleDateFormat("E d MMM yy", Locale.ENGLISH).format(this)
}

fun Date.serverDateTime(): String {
    return SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).format(this)
}

fun Date.longDate(): String {
    return SimpleDateFormat("E, d MMM yyyy", Locale.ENGLISH).format(this)
}

fun Date.longDayNameDate(): String {
    return SimpleDateFormat("EEEE, d MMM yyyy", Locale.ENGLISH).format(this)
}

fun Date.shortDate(): String {
    return SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(this)
}

fun Date.mediumDate(): String {
    return SimpleDateFormat("EEEE d MMM", Locale.ENGLISH).format(this)
}

fun Date.medDate(): String {
    return SimpleDateFormat("E d MMM", Locale.ENGLISH).format(this)
}

fun Date.longDateTime(): String {
    return SimpleDateFormat("E d MMM, h:mm a", Locale.ENGLISH).format(this)
}

fun Date.longTime(): String {
    return SimpleDateFormat("h:mm a", Locale.ENGLISH).format(this)
}

fun Date.chartDate(): String {
    return SimpleDateFormat("d/M/yy", Locale.ENGLISH).format(this)
}

fun Date.chartDateSimple(): String {
    return SimpleDateFormat("ddMMyy", Locale.ENGLISH).format(this)
}

fun Date.month(): String {
    return SimpleDateFormat("MMMM", Locale.ENGLISH).format(this)
}

fun Date.chartDay(): String {
    return SimpleDateFormat("EEE", Locale.ENGLISH).format(this)
}

fun Date.chartDayNum(): String {
    // Pattern letter u gives the ISO day number of the week, 1 for Monday through 7 for Sunday.
    return SimpleDateFormat("u", Locale.ENGLISH).format(this)
}

fun Date.abrYearDate(): String {
    return SimpleDateFormat("d MMM `yy", Locale.ENGLISH).format(this)
}

/**
 * Picks the largest whole unit (365-day years, 30-day months, days, hours, minutes) that fits the
 * elapsed time; e.g. 800 days gives yearsAgo 2 and "2 years ago", 400 days gives "Last year", 75
 * days gives "2 months ago".
 */
fun Date.timeAgo(): String {

    // Time
    var dateTimeAgoString = ""
    val diff = Calendar.getInstance().time.time - this.time

    var timeDisplayValue: Long
    val minute = (60 * 1000).toLong()
    val hour = minute * 60
    val day = hour * 24
    val month = day * 30
    val year = day * 365

    val minutesAgo = diff / minute
    val hoursAgo: Long = diff / hour
    val daysAgo: Long = diff / day
    val monthsAgo = diff / month
    val yearsAgo = diff / year

    // A Date at epoch zero is treated as unset and yields an empty string.
    if (this.time == 0L) {
        dateTimeAgoString = ""
    } else if (yearsAgo > 0) {
        if (yearsAgo > 1) {
            dateTimeAgoString = "$yearsAgo years ago"
        } else {
            dateTimeAgoString = "Last year"
        }
    } else if (monthsAgo > 0) {
        // yearsAgo is 0 in this branch, so the shown value equals monthsAgo; likewise the
        // subtracted term is 0 in the day, hour and minute branches.
        timeDisplayValue = monthsAgo - yearsAgo/12
        dateTimeAgoString = "$timeDisplayValue months ago"
    } else if (daysAgo > 0) {
        timeDisplayValue = daysAgo - monthsAgo/30
        if (timeDisplayValue > 1) {
            dateTimeAgoString = "$timeDisplayValue days ago"
        } else {
            dateTimeAgoString = "Yesterday"
        }
    } else if (hoursAgo > 0) {
        timeDisplayValue = hoursAgo - daysAgo * 24
        if (timeDisplayValue > 1) {
            dateTimeAgoString = "$timeDisplayValue hours ago"
        } else {
            dateTimeAgoString = "An hour ago"
        }
    } else if (minutesAgo > 0) {
        timeDisplayValue = minutesAgo - hoursAgo * 60
        if (timeDisplayValue > 1) {
            dateTimeAgoString = "$timeDisplayValue mins ago"
        } else {
            dateTimeAgoString = "A minute ago"
        }
    } else if (minutesAgo < 1) {
        dateTimeAgoString = "Just now"
    } else {
        dateTimeAgoString = ""
    }

    return dateTimeAgoString

}

fun String.strServerDate(): Date? {
    return SimpleDateFormat("E d MMM yy", Locale.ENGLISH).parse(this)
}

fun String.strServerDateTime(): Date? {
    return SimpleDateFormat("E MMM d yyyy h:mm:ss a", Locale.ENGLISH).parse(this)
}

/**
 * Reads a 24-hour timestamp with no zone in the device's default time zone; like the other parsers
 * it throws ParseException when the text doesn't match the pattern.
 */
fun String.laravelDateTime(): Date {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(this)
}

fun Date.toString(format: String): String {
    return SimpleDateFormat(format, Locale.ENGLISH).format(this)
}
