/*
 * Shows a button for each set of an exercise and reports taps to the action given through
 * setDidSelect.
 */
package taldarel.application.workout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.shared.ui.setSingleTapOnClickListener

/**
 * One button a set of an exercise; a tap reports the set's number and index.
 */
class WorkoutSetsAdapter : RecyclerView.Adapter<WorkoutSetsAdapter.SetViewHolder>() {
    var sets = 0
    private var didSelect: ((Any?, Int) -> Unit)? = null

    fun setDidSelect(action: (Any?, Int) -> Unit) {
        didSelect = action
    }

    /**
     * The count is the set count itself, so zero sets give no buttons.
     */
    override fun getItemCount() = sets

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_cell_workout_set, parent, false) as Button)

    override fun onBindViewHolder(holder: SetViewHolder, position: Int) {
        holder.button.text = "Add set ${position + 1}"
        // Position 0 shows "Add set 1" and reports (1, 0): the set number and its index.
        holder.button.setSingleTapOnClickListener { didSelect?.invoke(position + 1, position) }
    }

    class SetViewHolder(val button: Button) : RecyclerView.ViewHolder(button)
}
