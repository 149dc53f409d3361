package taldarel.model

/**
 * The kinds of item in the feedback feed; type is the server's name for each.
 */
enum class FeedbackType(val type: String) {
    ADHERENCE("adherence"),
    APPLE_DAILY_HEALTH("apple_daily_health"),
    APPLE_WATCH_WORKOUT("apple_watch_workout"),
    ASSESSMENT("assessment"),
    CALENDAR_EVENT_CHECK_IN("calendar_event_check_in"),
    CALORIE_COUNTER("calorie_counter"),
    CLIENT_NOTE("client_note"),
    CLIENT_SCHEDULE_MOVE("client_schedule_move"),
    COMP_VID("comp_vid"),
    FITBIT("fitbit"),
    FOOD("food"),
    FORM("form"),
    HABITS("habits"),
    MYZONE("myzone"),
    PHOTOS("photos"),
    RESULTS("results"),
    RESULT_TRACKING("result_tracking"),
    RESULTS_NOTE("results_note"),
    MISSED("missed")
}
