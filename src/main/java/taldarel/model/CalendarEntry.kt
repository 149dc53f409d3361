/*
 * Holds one calendar entry; every field is nullable, so any may be absent.
 */
package taldarel.model

data class CalendarEntry(
    val checkin_type: Int?,
    val title: String?,
    val date_timestamp: String?,
    val update_which_progress: String?,
    val attachment_type: String?
)
