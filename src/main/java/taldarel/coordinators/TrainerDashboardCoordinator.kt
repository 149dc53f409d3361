/*
 * Builds and caches the trainer dashboard's only view model, and serves as both the
 * ViewModelProvider factory and the activity's coordinator. start stores the activity and drops
 * any cached view model, so the next getTrainerAdminViewModel call builds a fresh one from the
 * activity's application. update only swaps the activity. create knows only
 * TrainerAdminSwitchViewModel and throws IllegalArgumentException for any other class.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import taldarel.application.dashboard.trainer.TrainerAdminSwitchViewModel

/**
 * Builds the trainer dashboard's view models, in TrainerDashboardActivity.
 */
object TrainerDashboardCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var trainerAdminVM: TrainerAdminSwitchViewModel? = null

    /**
     * Must run after start, because create reads the lateinit activity, and reading it before
     * start throws UninitializedPropertyAccessException; later calls return the same cached
     * instance.
     */
    fun getTrainerAdminViewModel(): TrainerAdminSwitchViewModel {
        if (trainerAdminVM == null) {
            trainerAdminVM = this.create(TrainerAdminSwitchViewModel::class.java)
        }
        return trainerAdminVM as TrainerAdminSwitchViewModel
    }

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        trainerAdminVM = null
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            TrainerAdminSwitchViewModel::class.java -> TrainerAdminSwitchViewModel(activity.application) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
