/*
 * Builds the dashboard and client-picker view models and hands them callbacks. These callbacks
 * open other screens, hand off to other coordinators, or restart routing through InitialActivity.
 * Both view models stay cached until start clears them. create reads the lateinit activity, so
 * start must run before either getter. update swaps only the activity and keeps the cached models.
 */
package taldarel.coordinators

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldarel.ptd.R
import taldarel.InitialActivity
import taldarel.application.dashboard.DashboardFragment
import taldarel.application.dashboard.DashboardViewModel
import taldarel.application.settings.clientSelect.ClientSelectFragment
import taldarel.application.settings.clientSelect.ClientSelectViewModel
import taldarel.application.workout.WorkoutActivity
import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.model.ScheduleEvent
import taldarel.model.Workout
import taldarel.shared.helpers.Notification
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * The client dashboard in MainActivity, and the client picker, which a trainer also opens from
 * TrainerDashboardActivity (its fragment updates this coordinator with that activity).
 */
object DashboardCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var dashboardVM: DashboardViewModel? = null
    private var clientSelectVM: ClientSelectViewModel? = null

    fun getDashboardViewModel(): DashboardViewModel {
        // Built once and reused until start clears it; the client picker's model follows the same
        // rule.
        if (dashboardVM == null) {
            dashboardVM = this.create(DashboardViewModel::class.java)
        }
        return dashboardVM as DashboardViewModel
    }

    fun getClientSelectViewModel(): ClientSelectViewModel {
        if (clientSelectVM == null) {
            clientSelectVM = this.create(ClientSelectViewModel::class.java)
        }
        return clientSelectVM as ClientSelectViewModel
    }

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        dashboardVM = null
        clientSelectVM = null
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            DashboardViewModel::class.java -> {
                DashboardViewModel(
                    activity.application,
                    this::showMessenger,
                    this::showSettings,
                    this::showTrainerProfile,
                    this::showWorkout,
                    this::showAssessment,
                    this::showForm,
                    this::showAttachment,
                    this::showClientSelect,
                    this::exitClient,
                    this::logout
                ) as T
            }
            // The picker gets restart as its only callback, so it leaves by routing again through
            // InitialActivity.
            ClientSelectViewModel::class.java -> ClientSelectViewModel(activity.application, this::restart) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun showDashboard() {
        // Replaces mainContainer without a back stack entry, so Back does not return to what it
        // covered.
        activity.supportFragmentManager.beginTransaction().replace(R.id.mainContainer, DashboardFragment()).commit()
    }

    // The messenger screens are not in the app yet.
    private fun showMessenger() {}

    private fun showSettings(trainerViewingAsClient: Boolean) = SettingsCoordinator.start(activity)

    // No trainer profile screen exists in the app.
    private fun showTrainerProfile(bio: String) {}

    /**
     * Starts a separate WorkoutActivity from the event and the workout's id, leaving this activity
     * in place.
     */
    private fun showWorkout(workout: Workout, event: ScheduleEvent) =
        activity.startActivity(WorkoutActivity.newIntent(activity, event, null, workout.id))

    private fun showAssessment(assessment: Assessment) {
        // AssessmentsCoordinator must hold this activity before showing anything, since its routes
        // read the activity given to its start.
        AssessmentsCoordinator.start(activity)
        AssessmentsCoordinator.showAssessment(assessment)
    }

    private fun showForm(form: AdminForm) {
        AssessmentsCoordinator.start(activity)
        AssessmentsCoordinator.showForm(form)
    }

    // Nothing on the dashboard selects an attachment (no caller of didSelectAttachment), so this
    // route opens nothing.
    private fun showAttachment(attachment: Attachment) {}

    private fun showClientSelect() {
        // Shown directly without a back stack entry, under the tag clientSelect.
        ClientSelectFragment().show(activity.supportFragmentManager, "clientSelect")
    }

    /**
     * InitialActivity routes again from the stored session: to the client now viewed, or to the
     * trainer dashboard.
     */
    private fun restart() {
        // This activity is finished after InitialActivity is launched, so Back cannot return to
        // the old screen.
        activity.startActivity(InitialActivity.newIntent(activity))
        activity.finish()
    }

    private fun exitClient() {
        // Cleared before restart so InitialActivity no longer sees a client being viewed.
        UserPreferences().trainerViewingAsClient = null
        restart()
    }

    private fun logout() {
        // Clears the token, the user and the client-viewing state, then only broadcasts didLogout;
        // moving away from this screen is left to receivers of that local broadcast.
        JWTToken(activity).token = null
        UserPreferences().currentUser = null
        UserPreferences().trainerViewingAsClient = null
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(Notification.didLogout))
    }
}
