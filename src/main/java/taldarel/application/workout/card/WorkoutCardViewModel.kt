package taldarel.application.workout.card

import androidx.lifecycle.ViewModel
import taldarel.application.workout.WorkoutExerciseViewModel

/**
 * An exercise's card; id is the workout's id, which results added on the card are reported with.
 */
class WorkoutCardViewModel(val id: String, val exerciseViewModel: WorkoutExerciseViewModel) : ViewModel() {
    val exercise = exerciseViewModel.exercise
}
