package taldarel.model

/**
 * Workout check-in payload. Pure shape — constructing it does not call the API.
 */
data class WorkoutCheckinPayload(
    val title: String,
    val date_string: String,
    val check_in_time: String,
    val scheduled_id: String,
    val prog_num: String,
    val event_id: String = "new",
    val type: String = "Program",
    val color: String = "#d5b1c7",   // fixed default; not derived from `type`
    val client_or_group: String = "client",
    val calendar_type: String = "trainer_for_client",
    val auto_check_in_event: Boolean = true,
    val on_trainer_cal: Int = 0,
    val save_repeating: Int = 0,
    val repeat_of: Int = 0,
    val repeat_in_repeat: Int = 0,
    val group_id: Int = 0,
    val group_using_days_after_join: Int = 0,
    val group_days_on_join: Int = 0,
    val group_days_after_join: Int = 0,
)
