/*
 * A no-argument function object that performs no action when invoked.
 */
package taldarel.application.tracking.calorieCounter.custom

internal object UnsuccessfulImageReadCallback : () -> Unit {
    override fun invoke(): Unit {}
}
