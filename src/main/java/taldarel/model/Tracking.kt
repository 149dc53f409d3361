package taldarel.model

enum class TrackingMenuItem {
    FoodDiary,
    CalorieCounter,
    ProgressPhotos,
    ResultTracking,
    Habits,
    AdherenceChart,
    Forms,
    Assessments
}

data class AdherenceChartPostResult(val success: Boolean)

/**
 * The client's feedback on one day of the food diary.
 */
data class FoodDiaryFeedback(val id: Int, val date: String, val description: String?)
