package taldarel.model

import androidx.annotation.DrawableRes

data class CalorieCounterEntry(
    val id: Int,
    val name: String,
    val food_items: List<FoodItem>,
    val photo_url: String?
)

/**
 * The entries of one day, as the server returns them after a change.
 */
data class CalorieCounterUpdate(val entries: List<CalorieCounterEntry>?)

enum class MealTitle(val label: String) {
    Breakfast("Breakfast"),
    Lunch("Lunch"),
    Dinner("Dinner"),
    Snack("Snack");

    companion object {
        val allCases: List<MealTitle> = values().toList()
    }
}

data class OnboardingStep(val heading: String, val body: String, @DrawableRes val image: Int)
