/*
 * String constants shared by senders and receivers of local broadcasts: some name broadcast
 * actions, others name the Intent extras that carry data with them, as ScheduleEventChangeNotifier
 * does. A receiver sees a broadcast or extra only when it uses the same constant as the sender.
 */
package taldarel.shared.helpers

object Notification {
    const val scheduleNotificationsUpdated = "scheduleNotificationsUpdated"
    const val scheduleEventsUpdated = "scheduleEventsUpdated"
    const val scheduleNotificationsBuffer = "scheduleNotificationsBuffer"
    const val trainerViewingAsClientChanged = "trainerViewingAsClientChanged"
    const val scheduleEventCheckinChanged = "scheduleEventCheckinChanged"

    /**
     * Extra keys for the CheckInState type before and after a check-in change.
     */
    const val oldCheckIn = "oldCheckIn"
    const val newCheckIn = "newCheckIn"

    const val didSelectWorkout        = "didSelectWorkout"
    const val didSelectTracking     = "didSelectTracking"

    const val forceLogout = "forceLogout"
    const val didLogout = "didLogout"

    const val workoutData     = "workoutData"
    const val eventData     = "eventData"
    const val trackingTypeData = "trackingTypeData"
    /**
     * Extra keys that identify the program, workout or schedule event a broadcast concerns.
     */
    const val programId     = "programId"
    const val workoutId     = "workoutId"
    const val scheduleEventId     = "scheduleEventId"
    const val scheduleEventDate     = "scheduleEventDate"
    const val scheduleEventType     = "scheduleEventType"
    const val scheduleEventSubType     = "scheduleEventSubType"
    const val resultTrackingData     = "resultTrackingData"

    const val userProfileUpdated = "userProfileUpdated"

    // app transactions
    const val generateMessageTranscript = ""
}
