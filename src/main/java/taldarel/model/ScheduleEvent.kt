/*
 * Schedule events and their check-in state, with a toggle between checked in and not checked in.
 */
package taldarel.model

import com.taldarel.ptd.R
import java.io.Serializable

enum class CheckInState(val type: String) {
    Yes("yes"),
    No("no"),
    Missed("missed")
}

enum class ScheduleEventType(val type: String) {
    Program("Program")
}

/**
 * checked_in_as is "yes", "no" or "missed"; anything else counts as not checked in.
 */
data class ScheduleEvent(
    val id: Int,
    val date: String,
    val type: String,
    val sub_type: String?,
    var checked_in_as: String,
    val title: String? = null,
    val workout: Workout? = null
) : Serializable {
    /**
     * Not serialized, so a deserialized event starts with this set to false.
     */
    @Transient var saving: Boolean = false

    /**
     * An unmatched value reads as No, so isComplete is true only for "yes".
     */
    val checkedIn: CheckInState
        get() = CheckInState.values().firstOrNull { it.type == checked_in_as } ?: CheckInState.No

    val isComplete: Boolean
        get() = checkedIn == CheckInState.Yes

    val checkedInIcon: Int
        get() = if (isComplete) R.drawable.checkin_on else R.drawable.checkin_off

    /**
     * Any state other than Yes, including Missed, toggles to "yes"; Yes toggles to "no".
     */
    fun toggleCheckin() {
        checked_in_as = if (isComplete) CheckInState.No.type else CheckInState.Yes.type
    }
}
