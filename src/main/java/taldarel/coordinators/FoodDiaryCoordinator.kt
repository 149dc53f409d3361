package taldarel.coordinators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Date
import taldarel.application.tracking.foodDiary.add.FoodDiaryAddFeedbackViewModel
import taldarel.model.FoodDiaryFeedback

/**
 * Builds the food diary's view models: the day's feedback, for the day and entry chosen last with
 * selectFeedback.
 */
object FoodDiaryCoordinator: ViewModelProvider.AndroidViewModelFactory() {
    private var foodDiaryAddFeedbackVM: FoodDiaryAddFeedbackViewModel? = null
    private var feedbackDate = Date()
    private var feedbackEntry: FoodDiaryFeedback? = null

    val foodDiaryAddFeedbackViewModel: FoodDiaryAddFeedbackViewModel
        get() {
            if (foodDiaryAddFeedbackVM == null) {
                foodDiaryAddFeedbackVM = this.create(FoodDiaryAddFeedbackViewModel::class.java)
            }
            return foodDiaryAddFeedbackVM as FoodDiaryAddFeedbackViewModel
        }

    /** The day whose feedback is given next, and the feedback already given that day, if any. */
    fun selectFeedback(date: Date, entry: FoodDiaryFeedback?) {
        feedbackDate = date
        feedbackEntry = entry
        foodDiaryAddFeedbackVM = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            FoodDiaryAddFeedbackViewModel::class.java -> FoodDiaryAddFeedbackViewModel(feedbackEntry, feedbackDate) as T
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        }
    }
}
