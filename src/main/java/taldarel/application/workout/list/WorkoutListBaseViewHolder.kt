/*
 * Base for workout list rows, each binding one model of type T.
 */
package taldarel.application.workout.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WorkoutListBaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(model: T)
}
