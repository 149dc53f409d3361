package taldarel.application.tracking.calorieCounter.meal.quantity

/** Told when the soft keyboard is shown or hidden. */
interface OnKeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
