package taldarel.application.workout.list

import android.content.Context
import android.view.View
import android.widget.TextView
import com.taldarel.ptd.R
import taldarel.application.workout.ExerciseCell
import taldarel.application.workout.WorkoutExerciseViewModel

/**
 * An exercise's row in the list.
 */
open class WorkoutListViewHolder(item: View, context: Context) : WorkoutListBaseViewHolder<WorkoutExerciseViewModel>(item) {
    private val cell = ExerciseCell(item, context)
    val instructions = cell.instructions
    val results = cell.results
    val video = cell.video
    val header = cell.header
    val adapter = cell.adapter

    override fun bind(model: WorkoutExerciseViewModel) = cell.bind(model)
}

/**
 * The row of an exercise done as part of a superset or circuit, which it names.
 */
class WorkoutListCircuitViewHolder(item: View, context: Context) : WorkoutListViewHolder(item, context) {
    private val circuit: TextView = item.findViewById(R.id.workout_exercise_circuit)

    override fun bind(model: WorkoutExerciseViewModel) {
        super.bind(model)
        circuit.text = model.exercise.circuit.name.uppercase()
    }
}
