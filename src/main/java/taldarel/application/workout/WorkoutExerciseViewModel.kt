package taldarel.application.workout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldarel.model.Exercise
import taldarel.model.ResultRecord

/**
 * One exercise of the workout and the client's latest result for it.
 */
class WorkoutExerciseViewModel(val exercise: Exercise) : ViewModel() {
    val lastResult = MutableLiveData<ResultRecord>().apply { exercise.last_result?.let { value = it } }
}
