package taldarel.model

/**
 * Statuses match exactly and case-sensitively; any other text leaves that meal out of hasEntry.
 */
data class AdherenceChart(
    var meal1: String,
    var meal2: String,
    var meal3: String,
    var meal4: String,
    var meal5: String,
    var meal6: String,
    var drink: String,
    var date: String

) {
    // True when any meal or the drink has a recorded adherence status
    val hasEntry: Boolean
        get() = listOf(meal1, meal2, meal3, meal4, meal5, meal6, drink).any { mealStatus ->
            mealStatus in listOf("compliant", "noncompliant", "missed")
        }
}
