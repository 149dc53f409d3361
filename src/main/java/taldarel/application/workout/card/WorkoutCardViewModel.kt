package taldarel.application.workout.card

import androidx.lifecycle.ViewModel
import taldarel.application.workout.WorkoutExerciseViewModel

/**
 * An exercise's card; results added on the card are reported with the workout's id.
 */
class WorkoutCardViewModel(val workoutId: String, val exerciseViewModel: WorkoutExerciseViewModel) : ViewModel() {
    val exercise = exerciseViewModel.exercise
}
