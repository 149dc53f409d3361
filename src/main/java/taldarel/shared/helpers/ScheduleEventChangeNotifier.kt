/*
 * Announces a schedule event's check-in change to in-process listeners through a local broadcast
 * that carries the event's id, date, type, subtype and the old and new check-in types.
 */
package taldarel.shared.helpers

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import taldarel.App
import taldarel.model.CheckInState
import taldarel.model.ScheduleEvent

object ScheduleEventChangeNotifier {


    fun checkinChanged(event: ScheduleEvent, old: CheckInState, new: CheckInState) {
        // When the state is unchanged, nothing is broadcast and the rate limit is not reset.
        if (old == new) return
        // some checkin changed, before updating the dashboard, reset the dashboard time limit
        RateLimiter.reset("dashboard")
        val intent = Intent(Notification.scheduleEventCheckinChanged).apply {
            putExtra(Notification.scheduleEventId, event.id)
            putExtra(Notification.scheduleEventDate, event.date)
            putExtra(Notification.scheduleEventType, event.type)
            putExtra(Notification.scheduleEventSubType, event.sub_type)
            putExtra(Notification.oldCheckIn, old.type)
            putExtra(Notification.newCheckIn, new.type)
        }
        // The broadcast stays within this app's process and reaches only receivers registered with
        // LocalBroadcastManager for this action.
        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(intent)
    }

}
