/*
 * A no-argument function object whose invocation does nothing at all.
 */
package taldarel.application.tracking.calorieCounter.custom

internal object DisplaySavingErrorCallback : () -> Unit {
    override fun invoke(): Unit {}
}
