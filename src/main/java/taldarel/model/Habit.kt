package taldarel.model

data class Habit(val id: Int, val title: String?, val scheduled_events: List<HabitEvent>)

/**
 * checked_in_as is "yes" or "no"; an event not answered counts as missed.
 */
data class HabitEvent(val id: Int, var checked_in_as: String?, val date: String) {
    val checkedIn: CheckInState
        get() = when (checked_in_as) {
            CheckInState.Yes.type -> CheckInState.Yes
            CheckInState.No.type -> CheckInState.No
            else -> CheckInState.Missed
        }
}

data class HabitPostResult(val success: Boolean)
