/*
 * Base for workout card view holders, which bind one non-null item each.
 */
package taldarel.application.workout.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WorkoutCardsBaseViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
