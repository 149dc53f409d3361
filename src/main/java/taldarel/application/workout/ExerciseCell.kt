/*
 * Finds an exercise row's views once when it is built, and fills them from a
 * WorkoutExerciseViewModel in bind. Each cell owns a WorkoutSetsAdapter, whose set count bind
 * refreshes.
 */
package taldarel.application.workout

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R

/**
 * The views of an exercise, shared by its list row and its card: name (the header), target, last
 * result, instructions/past results/video buttons and one row a set.
 */
class ExerciseCell(item: View, context: Context) {
    val header: TextView = item.findViewById(R.id.workout_exercise_name)
    private val target: TextView = item.findViewById(R.id.workout_exercise_target)
    private val lastResult: TextView = item.findViewById(R.id.workout_exercise_last_result)
    val instructions: View = item.findViewById(R.id.workout_exercise_instructions)
    val results: View = item.findViewById(R.id.workout_exercise_results)
    val video: View = item.findViewById(R.id.workout_exercise_video)
    /**
     * One adapter per cell, attached in init; it is public so callers can set its tap action.
     */
    val adapter = WorkoutSetsAdapter()

    init {
        item.findViewById<RecyclerView>(R.id.workout_exercise_sets).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    fun bind(model: WorkoutExerciseViewModel) {
        val exercise = model.exercise
        header.text = exercise.name
        // With 3 sets and no reps this reads "3 sets of -".
        target.text = "${exercise.sets} sets of ${exercise.reps ?: "-"}"
        // Empty when there is no last result.
        lastResult.text = model.lastResult.value?.let { "Last: ${it.summary}" } ?: ""
        // The video button is hidden when video_url is null or empty.
        video.visibility = if (exercise.video_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The set count alone decides how many set buttons the adapter shows, so
        // notifyDataSetChanged follows.
        adapter.sets = exercise.sets
        adapter.notifyDataSetChanged()
    }
}
