package taldarel.application.tracking.calorieCounter.list.comment

import androidx.lifecycle.ViewModel
import java.util.Date
import taldarel.model.CalorieCounterEntry

/**
 * The meal (or, with none, the day) that a comment is added to; onDismiss reloads the day.
 */
class CalorieCounterAddCommentViewModel(
    val entry: CalorieCounterEntry?,
    val date: Date,
    val onDismiss: () -> Unit
) : ViewModel()
