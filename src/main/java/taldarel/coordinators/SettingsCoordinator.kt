/*
 * Opens the app feedback dialog from start, building a fresh AppFeedbackViewModel each time before
 * the fragment is shown. The model is exposed read-only through appFeedbackViewModel.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import taldarel.application.settings.appReview.AppFeedbackFragment
import taldarel.application.settings.appReview.AppFeedbackViewModel

/**
 * Factory and router of the settings the dashboard opens: feedback on the app, given without a
 * star rating.
 */
object SettingsCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    /**
     * Uninitialized until the first start; reading it earlier throws.
     */
    lateinit var appFeedbackViewModel: AppFeedbackViewModel
        private set

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        // create runs only after activity is set, since it passes activity.application.
        appFeedbackViewModel = create(AppFeedbackViewModel::class.java)
        AppFeedbackFragment.newInstance(false).show(activity.supportFragmentManager, "appFeedback")
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T applies to the whole when; the else branch throws before reaching it.
        return when (modelClass) {
            // The fragment closes itself on exit.
            AppFeedbackViewModel::class.java -> AppFeedbackViewModel(activity.application, 0) {}
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }
}
