/*
 * Shows the add-event dialog over the activity given to start, backed by one cached view model
 * that lives until an event is added.
 */
package taldarel.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import taldarel.application.schedule.add.ScheduleAddEventFragment
import taldarel.application.schedule.add.ScheduleAddEventViewModel

/**
 * Adds an event to the client's schedule: start shows the add-event screen over the activity.
 */
object ScheduleCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var addEventVM: ScheduleAddEventViewModel? = null

    val scheduleAddEventViewModel: ScheduleAddEventViewModel
        get() {
            if (addEventVM == null) {
                addEventVM = this.create(ScheduleAddEventViewModel::class.java)
            }
            return addEventVM as ScheduleAddEventViewModel
        }

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
        // The activity is stored first because the getter may call create, which reads it.
        ScheduleAddEventFragment.newInstance(scheduleAddEventViewModel).show(activity.supportFragmentManager, null)
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            ScheduleAddEventViewModel::class.java -> {
                // didAddEvent is the view model's only callback into this coordinator.
                ScheduleAddEventViewModel(activity.application, this::didAddEvent) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    // The next add starts from a new view model.
    private fun didAddEvent() {
        // Until then the cached view model is reused, so reopening the dialog before an event is
        // added brings back the same one.
        addEventVM = null
    }
}
