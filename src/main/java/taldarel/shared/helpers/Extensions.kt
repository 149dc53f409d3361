package taldarel.shared.helpers

import java.util.Date
import kotlin.math.roundToLong

/**
 * "serving".pluralise(2) is "servings"; a count of one keeps the word as it is.
 */
fun String.pluralise(count: Int): String = if (count == 1) this else this + "s"

fun Double.roundedToNearestHundredth(): Double = (this * 100).roundToLong() / 100.0

// Plain-call forms of the date extensions in DateExtensions.kt (a file of their own, as the JVM
// names of both forms are the same).
fun serverDate(date: Date): String = date.serverDate()

fun serverDateTime(date: Date): String = date.serverDateTime()

fun longDayNameDate(date: Date): String = date.longDayNameDate()

fun strServerDate(date: String): Date? = date.strServerDate()
