/*
 * Shows a workout's exercise sections in a vertical list and sends each row action back to a
 * shared workout view model. The view model is fetched from the coordinator when the fragment is
 * created. Once the activity is created, and so after the view exists, the adapter is built,
 * filled with the view model's list sections and wired to callbacks. Each exercise's last-result
 * LiveData then forces a full redraw of the list.
 */
package taldarel.application.workout.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import taldarel.application.workout.WorkoutViewModel
import taldarel.coordinators.WorkoutCoordinator
import taldarel.model.Exercise
import taldarel.model.ResultRecord

class WorkoutListFragment : Fragment() {

    private lateinit var viewModel: WorkoutViewModel
    private lateinit var adapter: WorkoutListAdapter
    private lateinit var workoutExerciseListView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here so it is set before onActivityCreated reads it to build the adapter.
        viewModel = WorkoutCoordinator.getWorkoutViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val context = requireContext()
        adapter = WorkoutListAdapter(context, viewModel.workout, viewModel.event)

        // The view is not null here because onCreateView has already returned the inflated layout.
        workoutExerciseListView = view!!.findViewById(R.id.workout_list_view)
        workoutExerciseListView.layoutManager =  LinearLayoutManager(getContext())
        workoutExerciseListView.adapter = adapter
        adapter.items = viewModel.listSections
        // Rebinds every row, since the adapter is given no finer change information.
        adapter.notifyDataSetChanged()

        adapter.didSelectInstructions = { exercise: Exercise ->
            viewModel.didSelectInstructions(exercise)
        }

        adapter.didSelectResults = { exercise: Exercise ->
            viewModel.didSelectPastResults(exercise)
        }

        adapter.didSelectVideo = { exercise: Exercise ->
            viewModel.didSelectVideo(exercise)
        }

        adapter.didSelectAddResult = { exerciseModel, set ->
            viewModel.didSelectListAddResult(exerciseModel, null, set)
        }

        adapter.didSelectCheckin = {
            viewModel.checkinUnscheduled()
        }

        // Exit uses the host activity's back handling.
        adapter.didSelectExit = {
            requireActivity().onBackPressed()
        }

        // Refresh the list whenever any exercise's last result changes
        for (exerciseModel in viewModel.exerciseModels) {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not add duplicates.
            exerciseModel.lastResult.observe(viewLifecycleOwner, Observer<ResultRecord> {
                adapter.notifyDataSetChanged()
            })
        }
    }

}
