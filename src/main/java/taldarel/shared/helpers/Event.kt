package taldarel.shared.helpers

/**
 * A LiveData value that is to be acted on once: contentIfNotHandled gives it the first time only.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    val contentIfNotHandled: T?
        get() = if (handled) null else content.also { handled = true }
}
