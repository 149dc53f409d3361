/*
 * A user, with the features the trainer enabled; every feature flag is nullable.
 */
package taldarel.model

import java.io.Serializable

data class User(
    val id: Int,
    val first_name: String?,
    val last_name: String?,
    val email: String?,
    val user_type: UserType?,
    val profile_image: String?,
    val has: UserFeatures?
) : Serializable {
    /**
     * Null parts are dropped before joining, so when both are null the result is an empty string.
     */
    val fullName: String
        get() = listOfNotNull(first_name, last_name).joinToString(" ")
}

/**
 * The parts of the app that the trainer has enabled for this user.
 */
data class UserFeatures(
    val tracking: UserTrackingFeatures?,
    val has_forms: Boolean?,
    val has_assessments: Boolean?
) : Serializable

/**
 * One nullable flag per tracking screen.
 */
data class UserTrackingFeatures(
    val has_food_diary: Boolean?,
    val has_calorie_counter: Boolean?,
    val has_progress_photo_sheet: Boolean?,
    val has_results_tracking_sheet: Boolean?,
    val has_habits: Boolean?,
    val has_adherence_chart: Boolean?
) : Serializable
