package taldarel.model

import java.io.Serializable

enum class Circuit {
    None,
    Superset,
    Circuit
}

/**
 * A schedule event carries its workout without sections.
 */
data class Workout(val id: Int, val title: String, val sections: List<WorkoutSection>) : Serializable

data class WorkoutSection(val title: String, val note: String, val exercises: List<Exercise>)

/**
 * last_result is the client's most recent result for this exercise, if any; sets and reps are the
 * trainer's targets.
 */
data class Exercise(val id: Int, val name: String, val instructions: String?, val video_url: String?,
                    val circuit: Circuit, val sets: Int, val reps: String?, val last_result: ResultRecord?)
