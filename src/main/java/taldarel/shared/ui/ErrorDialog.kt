/*
 * Gives each kind of failure a fixed title and message and shows it in an AlertDialog on the given
 * activity, either with an optional retry action or with a single button labelled by the caller.
 */
package taldarel.shared.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/**
 * Callers pick a case rather than passing text, so every alert of one kind reads the same.
 */
enum class ErrorType(val title: String, val message: String) {
    Saving("Unable to save", "Your changes could not be saved. Please try again."),
    Loading("Unable to load", "This could not be loaded. Please check your connection and try again."),
    Delete("Unable to delete", "This could not be deleted. Please try again."),
    Login("Unable to log in", "The username or password is incorrect."),
    InvalidSubscription("Subscription expired", "Your trainer's subscription is no longer active, so you can't log in."),
    FormError("Unable to save form", "Please check the form's required fields and try again.")
}

/**
 * The app's one error alert. With a retry the alert offers "Retry" beside "Cancel".
 */
object ErrorDialog {

    fun displayError(activity: FragmentActivity, type: ErrorType, retry: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(type.title)
            .setMessage(type.message)
        if (retry != null) {
            // Only the positive button runs retry; a button with a null listener just dismisses
            // the alert.
            builder.setPositiveButton("Retry") { _, _ -> retry() }
            builder.setNegativeButton("Cancel", null)
        } else {
            builder.setPositiveButton("OK", null)
        }
        builder.show()
    }

    /**
     * Always one button, labelled by the caller, and nothing runs when it is tapped.
     */
    fun displayError(activity: FragmentActivity, type: ErrorType, buttonTitle: String) {
        AlertDialog.Builder(activity)
            .setTitle(type.title)
            .setMessage(type.message)
            .setPositiveButton(buttonTitle, null)
            .show()
    }
}
