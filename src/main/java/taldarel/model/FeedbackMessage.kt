/*
 * Wraps one feedback notification record and derives display values from its raw type string: an
 * enum, a title, two drawable resource ids and a background flag. Every derived member compares
 * type against the type strings held by FeedbackType, so a new FeedbackType value must be added to
 * each when block to be handled the same way everywhere. For the MISSED type, the calendar entry's
 * checkin_type picks the branch. When checkin_type is 5, its update_which_progress code narrows
 * the choice further. Nothing is cached: each member is recomputed on every call from the
 * constructor properties.
 */
package taldarel.model

import com.taldarel.ptd.R

/**
 * All twelve constructor properties are nullable, so every derived member must cope with a null
 * type or a null calendar_entry. Data class equality, hashCode and copy cover all twelve
 * properties.
 */
data class FeedbackMessage(val notification_id: String?, val type: String?,
                    val content_id: String?, val trainer_id: String?, val client_id: String?,
                    val date: String?, val created_at: String?, val updated_at: String?,
                    val message_key: String?, val mainItemName: String?, val calendar_entry: CalendarEntry?, val web_path: String?) {


    /**
     * Recomputed on every read. A type string that matches none of the branches maps to
     * CALENDAR_EVENT_CHECK_IN, so this enum can disagree with the other members. For example, an
     * unlisted type gives CALENDAR_EVENT_CHECK_IN here, an empty string from getTitle and
     * feedback_schedule from getTrainerIcon.
     */
    val feedbackType: FeedbackType
        get() = when (type) {
            FeedbackType.ADHERENCE.type -> FeedbackType.ADHERENCE
            FeedbackType.APPLE_DAILY_HEALTH.type -> FeedbackType.APPLE_DAILY_HEALTH
            FeedbackType.APPLE_WATCH_WORKOUT.type -> FeedbackType.APPLE_WATCH_WORKOUT
            FeedbackType.ASSESSMENT.type -> FeedbackType.ASSESSMENT
            FeedbackType.CALENDAR_EVENT_CHECK_IN.type -> FeedbackType.CALENDAR_EVENT_CHECK_IN
            FeedbackType.CALORIE_COUNTER.type -> FeedbackType.CALORIE_COUNTER
            FeedbackType.CLIENT_NOTE.type -> FeedbackType.CLIENT_NOTE
            FeedbackType.CLIENT_SCHEDULE_MOVE.type -> FeedbackType.CLIENT_SCHEDULE_MOVE
            FeedbackType.COMP_VID.type -> FeedbackType.COMP_VID
            FeedbackType.FITBIT.type -> FeedbackType.FITBIT
            FeedbackType.FOOD.type -> FeedbackType.FOOD
            FeedbackType.FORM.type -> FeedbackType.FORM
            FeedbackType.HABITS.type -> FeedbackType.HABITS
            FeedbackType.MYZONE.type -> FeedbackType.MYZONE
            FeedbackType.PHOTOS.type -> FeedbackType.PHOTOS
            FeedbackType.RESULTS.type -> FeedbackType.RESULTS
            FeedbackType.RESULT_TRACKING.type -> FeedbackType.RESULT_TRACKING
            FeedbackType.RESULTS_NOTE.type -> FeedbackType.RESULTS_NOTE
            FeedbackType.MISSED.type -> FeedbackType.MISSED
            else ->
                //Unknown types fall back to a check in
                FeedbackType.CALENDAR_EVENT_CHECK_IN
        }

    /**
     * Unlike the icon methods, the outer when has no else branch, so an unlisted type leaves s as
     * the empty string. For MISSED, a null calendar_entry makes checkin_type null and yields plain
     * "Missed". For example, checkin_type 5 with update_which_progress "pp" yields "Missed
     * Progress Photos".
     */
    fun getTitle(): String {
        var s = ""
        when (type) {
            FeedbackType.ADHERENCE.type -> s = "Adherence chart"
            FeedbackType.APPLE_DAILY_HEALTH.type -> s = "Apple Health daily summary"
            FeedbackType.APPLE_WATCH_WORKOUT.type -> s = "Apple Health workout"
            FeedbackType.ASSESSMENT.type -> s = "Assessment"
            FeedbackType.CALENDAR_EVENT_CHECK_IN.type -> s = "Event check in"
            FeedbackType.CALORIE_COUNTER.type -> s = "Calorie counter"
            FeedbackType.CLIENT_NOTE.type -> s = "Client note"
            FeedbackType.CLIENT_SCHEDULE_MOVE.type -> s = "Schedule move"
            FeedbackType.COMP_VID.type -> s = "Technique video"
            FeedbackType.FITBIT.type -> s = "Fitbit"
            FeedbackType.FOOD.type -> s = "Food diary"
            FeedbackType.FORM.type -> s = "Forms & questionnaire"
            FeedbackType.HABITS.type -> s = "Habit"
            FeedbackType.MYZONE.type -> s = "MyZone"
            FeedbackType.PHOTOS.type -> s = "Progress photo"
            FeedbackType.RESULTS.type -> s = "Exercise results"
            FeedbackType.RESULT_TRACKING.type -> s = "Results tracking"
            FeedbackType.RESULTS_NOTE.type -> s = "Results tracking note"
            FeedbackType.MISSED.type -> {
                // checkin_type 6 gets attachment-specific titles here. Neither icon method lists
                // 6, so its icons come from their default branches.
                when (calendar_entry?.checkin_type) {
                    2 -> s = "Missed Workout"
                    3 -> s = "Missed Assessment"
                    4 -> s = "Missed Form"
                    8 -> s = "Missed Habit"
                    10 -> s = "Missed Results Tracking"
                    // Both checkin_type 10 and checkin_type 5 with "rt" produce the same title,
                    // "Missed Results Tracking".
                    5 -> {
                        when(calendar_entry?.update_which_progress) {
                            "fd" -> s = "Missed Food Diary"
                            "pp" -> s = "Missed Progress Photos"
                            "cc" -> s = "Missed Calorie Counter"
                            "ac" -> s = "Missed Adherence"
                            "rt" -> s = "Missed Results Tracking"
                            else -> s = "Missed Update"
                        }
                    }
                    6 -> {
                        // Only checkin_type 6 reads attachment_type. A null or unmatched value
                        // gives "Missed Attachment".
                        when(calendar_entry?.attachment_type) {
                            "pdf" -> s = "Missed PDF Attachment"
                            "video" -> s = "Missed Video Attachment"
                            "spreadsheet" -> s = "Missed Spreadsheet"
                            "text" -> s = "Missed Text Attachment"
                            else -> s = "Missed Attachment"
                        }
                    }
                    else -> s = "Missed"
                }
            }
        }
        return s
    }

    /**
     * Returns a drawable resource id using the same type and checkin_type switch as getTitle.
     * Several types share one drawable: CALENDAR_EVENT_CHECK_IN, CLIENT_NOTE and
     * CLIENT_SCHEDULE_MOVE all give feedback_schedule. feedback_schedule is also the result for
     * any unmatched type, checkin_type or progress code.
     */
    fun getTrainerIcon(): Int {
        return when (type) {
            FeedbackType.ADHERENCE.type -> R.drawable.feedback_adherence
            FeedbackType.APPLE_DAILY_HEALTH.type -> R.drawable.feedback_apple_
            FeedbackType.APPLE_WATCH_WORKOUT.type -> R.drawable.feedback_apple_
            FeedbackType.ASSESSMENT.type -> R.drawable.feedback_assessment
            FeedbackType.CALENDAR_EVENT_CHECK_IN.type -> R.drawable.feedback_schedule
            FeedbackType.CALORIE_COUNTER.type -> R.drawable.feedback_calorie_counter
            FeedbackType.CLIENT_NOTE.type -> R.drawable.feedback_schedule
            FeedbackType.CLIENT_SCHEDULE_MOVE.type -> R.drawable.feedback_schedule
            FeedbackType.COMP_VID.type -> R.drawable.feedback_video
            FeedbackType.FITBIT.type -> R.drawable.feedback_fitbit
            FeedbackType.FOOD.type -> R.drawable.feedback_fooddiary
            FeedbackType.FORM.type -> R.drawable.feedback_form
            FeedbackType.HABITS.type -> R.drawable.feedback_habit
            FeedbackType.MYZONE.type -> R.drawable.feedback_myzone
            FeedbackType.PHOTOS.type -> R.drawable.feedback_progress_photos
            FeedbackType.RESULTS.type -> R.drawable.feedback_program
            FeedbackType.RESULT_TRACKING.type -> R.drawable.feedback_results_tracking
            FeedbackType.RESULTS_NOTE.type -> R.drawable.feedback_results_tracking
            // A null calendar_entry makes checkin_type null, which falls to the inner else and
            // returns feedback_schedule.
            FeedbackType.MISSED.type ->
                when (calendar_entry?.checkin_type) {
                    2 -> R.drawable.feedback_program
                    3 -> R.drawable.feedback_assessment
                    4 -> R.drawable.feedback_form
                    8 -> R.drawable.feedback_habit
                    10 -> R.drawable.feedback_results_tracking
                    5 -> {
                        // "cc" reuses feedback_fooddiary. Only the CALORIE_COUNTER type itself
                        // gets feedback_calorie_counter.
                        when(calendar_entry?.update_which_progress) {
                            "fd" -> R.drawable.feedback_fooddiary
                            "pp" -> R.drawable.feedback_progress_photos
                            "cc" -> R.drawable.feedback_fooddiary
                            "ac" -> R.drawable.feedback_adherence
                            "rt" -> R.drawable.feedback_results_tracking
                            else -> R.drawable.feedback_schedule
                        }
                    }
                    else -> R.drawable.feedback_schedule
                }
            else -> R.drawable.feedback_schedule
        }
    }

    /**
     * Mirrors getTrainerIcon branch for branch but mostly uses the icon_ drawables. The four types
     * APPLE_DAILY_HEALTH, APPLE_WATCH_WORKOUT, FITBIT and MYZONE keep the same feedback_ drawables
     * as in getTrainerIcon. These are exactly the types getClientIconBackground returns false for.
     * The default for unmatched values is icon_event.
     */
    fun getClientIcon(): Int {
        return when (type) {
            FeedbackType.ADHERENCE.type -> R.drawable.icon_meal_adherence
            FeedbackType.APPLE_DAILY_HEALTH.type -> R.drawable.feedback_apple_
            FeedbackType.APPLE_WATCH_WORKOUT.type -> R.drawable.feedback_apple_
            FeedbackType.ASSESSMENT.type -> R.drawable.icon_assessment
            FeedbackType.CALENDAR_EVENT_CHECK_IN.type -> R.drawable.icon_event
            FeedbackType.CALORIE_COUNTER.type -> R.drawable.icon_calorie_counter
            FeedbackType.CLIENT_NOTE.type -> R.drawable.icon_event
            FeedbackType.CLIENT_SCHEDULE_MOVE.type -> R.drawable.icon_event
            FeedbackType.COMP_VID.type -> R.drawable.icon_workout
            FeedbackType.FITBIT.type -> R.drawable.feedback_fitbit
            FeedbackType.FOOD.type -> R.drawable.icon_food_diary
            FeedbackType.FORM.type -> R.drawable.icon_text
            FeedbackType.HABITS.type -> R.drawable.icon_habits
            FeedbackType.MYZONE.type -> R.drawable.feedback_myzone
            FeedbackType.PHOTOS.type -> R.drawable.icon_progress_photos
            FeedbackType.RESULTS.type -> R.drawable.icon_workout
            FeedbackType.RESULT_TRACKING.type -> R.drawable.icon_tracking
            FeedbackType.RESULTS_NOTE.type -> R.drawable.icon_tracking
            // Any checkin_type not listed here, 6 included, falls to icon_event. So does a null
            // calendar_entry, because it makes checkin_type null.
            FeedbackType.MISSED.type -> when (calendar_entry?.checkin_type) {
                2 -> R.drawable.icon_workout
                3 -> R.drawable.icon_assessment
                4 -> R.drawable.icon_text
                8 -> R.drawable.icon_habits
                10 -> R.drawable.icon_tracking
                5 -> {
                    // As in getTrainerIcon, "cc" maps to the food diary drawable rather than
                    // icon_calorie_counter.
                    when(calendar_entry?.update_which_progress) {
                        "fd" -> R.drawable.icon_food_diary
                        "pp" -> R.drawable.icon_progress_photos
                        "cc" -> R.drawable.icon_food_diary
                        "ac" -> R.drawable.icon_meal_adherence
                        "rt" -> R.drawable.icon_tracking
                        else -> R.drawable.icon_event
                    }
                }
                else -> R.drawable.icon_event
            }
            else -> R.drawable.icon_event
        }
    }

    /**
     * Returns false only when type equals one of the four type strings whose client icon is a
     * shared feedback_ drawable. Every other value, including an unlisted type, returns true. The
     * check reads only type, never calendar_entry, so a MISSED message always returns true.
     */
    fun getClientIconBackground() = type != FeedbackType.APPLE_DAILY_HEALTH.type
            && type != FeedbackType.APPLE_WATCH_WORKOUT.type
            && type != FeedbackType.FITBIT.type
            && type != FeedbackType.MYZONE.type
}
