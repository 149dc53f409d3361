/*
 * Takes its view model from DashboardCoordinator and binds it to the layout. The events LiveData
 * feeds DashboardEventsAdapter, whose row callbacks lead back to the view model. Local broadcasts
 * for check-in changes and added events are received between onViewCreated and onDestroyView. The
 * toolbar menu passes each item to the view model or to ScheduleCoordinator, and onResume decides
 * whether to refetch while always refreshing the unread message count.
 */
package taldarel.application.dashboard

import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentDashboardBinding
import java.util.Calendar
import taldarel.coordinators.DashboardCoordinator
import taldarel.coordinators.ScheduleCoordinator
import taldarel.model.ScheduleEvent
import taldarel.model.UserType
import taldarel.shared.helpers.Notification
import taldarel.shared.helpers.RateLimiter
import taldarel.shared.helpers.laravelDateTime
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

/**
 * Today's schedule with its check-ins, the completion widgets and the trainer's bio. It reloads
 * when shown, at most every few minutes unless a check-in changed, and when events are added.
 */
class DashboardFragment : Fragment() {
    private lateinit var binding: FragmentDashboardBinding
    private lateinit var viewModel: DashboardViewModel

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An events-updated broadcast reloads everything. Any other action, which can only be
            // the registered check-in change, applies one event's new state from the extras;
            // missing extras are read as 0 or an empty string.
            if (intent.action == Notification.scheduleEventsUpdated) return viewModel.reload()
            viewModel.applyCheckinChange(
                intent.getIntExtra(Notification.scheduleEventId, 0),
                intent.getStringExtra(Notification.scheduleEventType) ?: "",
                intent.getStringExtra(Notification.scheduleEventSubType) ?: "",
                intent.getStringExtra(Notification.scheduleEventDate) ?: "",
                intent.getStringExtra(Notification.oldCheckIn) ?: "",
                intent.getStringExtra(Notification.newCheckIn) ?: ""
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = DashboardCoordinator.getDashboardViewModel()
        binding = FragmentDashboardBinding.inflate(inflater, container, false)
        // Lets the binding follow its LiveData for as long as the view's lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.widgetsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.widgetsList.adapter = DashboardWidgetsAdapter(requireContext())
        // The callbacks are check-in, move, delete and row tap, in that order. A failed delete
        // shows the Delete error, and a row tap does nothing when the event has no workout.
        val events = DashboardEventsAdapter({ viewModel.checkin(it) }, ::move, {
            viewModel.delete(it) { result -> result.onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Delete) } }
        }) { event ->
            event.workout?.let { viewModel.didSelectWorkout(it, event) }
        }
        binding.eventsList.layoutManager = LinearLayoutManager(context)
        binding.eventsList.adapter = events
        // canMoveEvents is read only when events change, so a change to that flag alone leaves the
        // rows as they were.
        viewModel.events.observe(viewLifecycleOwner) { events.update(it, viewModel.canMoveEvents.value == true) }
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToFragment(this, view)
        // A stored user type of trainer means a trainer is viewing as a client. Only then are the
        // client switch and trainer exit items shown, and settings is told which case applies.
        val viewingAsClient = UserPreferences().getUserType() == UserType.trainer
        with(binding.toolbar) {
            inflateMenu(R.menu.dashboard_menu)
            menu.findItem(R.id.action_client_select).isVisible = viewingAsClient
            menu.findItem(R.id.action_trainer_exit).isVisible = viewingAsClient
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_messages -> viewModel.didSelectMessenger()
                    R.id.action_add_event -> ScheduleCoordinator.start(requireActivity())
                    R.id.action_settings -> viewModel.didSelectSettings(viewingAsClient)
                    R.id.action_client_select -> viewModel.didSelectClientSelect()
                    R.id.action_trainer_exit -> viewModel.didSelectTrainerExit()
                    R.id.action_logout -> viewModel.didSelectLogout()
                }
                // Every item counts as handled, including any id that is not listed.
                true
            }
        }
        // Paired with the unregister in onDestroyView, so each created view registers once.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(Notification.scheduleEventCheckinChanged).apply { addAction(Notification.scheduleEventsUpdated) })
    }

    override fun onResume() {
        super.onResume()
        // Fetches when RateLimiter allows the "dashboard" key over 5 * 60 * 1000 = 300000 ms, or
        // when no events have loaded yet, so the first visit always fetches.
        if (RateLimiter.shouldFetch("dashboard", 5 * 60 * 1000L) || viewModel.events.value == null) {
            viewModel.fetchItems { result ->
                result.onFailure {
                    // On failure the loading indicator is hidden here, and a failure whose message
                    // is "logout" signs the user out.
                    viewModel.loading.value = View.GONE
                    if (it.message == "logout") viewModel.didSelectLogout()
                }
            }
        }
        // This refresh is not rate limited; a count of 3 titles the item "Messages (3)".
        viewModel.fetchUnreadMsgCount { result ->
            result.onSuccess { binding.toolbar.menu.findItem(R.id.action_messages).title = "Messages ($it)" }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /** Moves the event to another day at the same time. */
    private fun move(event: ScheduleEvent) {
        // The calendar starts from the event's own date, so the picker opens on that day. set()
        // then changes only the year, month and day and keeps the time; the picker and Calendar
        // both count months from zero.
        val date = Calendar.getInstance().apply { time = event.date.laravelDateTime() }
        DatePickerDialog(requireContext(), { _, year, month, day ->
            date.set(year, month, day)
            viewModel.move(event, date.time) { result -> result.onFailure { ErrorDialog.displayError(requireActivity(), ErrorType.Saving) } }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
    }
}
