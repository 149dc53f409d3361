/*
 * Hosts a habit's schedule list and posts check-in answers through the shared HabitDetailViewModel
 * taken from TrackingCoordinator. The order of setup is fixed: onCreate fetches the view model,
 * and onCreateView binds it to the layout. onActivityCreated then creates the HabitScheduleAdapter
 * and attaches it, so the layout's events can reach it. Taps come back from the adapter through
 * didSelect, land in onHabitCheckin, and are posted for the event id held in eventId.
 */
package taldarel.application.tracking.habits.detail.schedule

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentHabitScheduleBinding

import kotlin.jvm.JvmStatic

import taldarel.application.tracking.habits.detail.HabitDetailViewModel
import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class HabitScheduleFragment : Fragment() {
    private lateinit var binding: FragmentHabitScheduleBinding
    private lateinit var viewModel: HabitDetailViewModel
    private lateinit var adapter: HabitScheduleAdapter
    private lateinit var habitsListView: RecyclerView
    /**
     * Holds the id of the last tapped event and stays 0 until the first tap.
     */
    private var eventId: Int = 0
    companion object {
        /**
         * The bundle is empty, and this fragment reads no arguments from it.
         */
        @JvmStatic fun newInstance() = HabitScheduleFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onCreateView, which hands the view model to the binding.
        viewModel = TrackingCoordinator.getHabitDetailViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_habit_schedule, container, false)
        binding.viewModel = viewModel
        // Lets the binding observe LiveData in layout expressions for as long as this fragment's
        // lifecycle allows.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        adapter = HabitScheduleAdapter(context)
        // The list is looked up from the inflated root, not through the binding.
        habitsListView = requireView().findViewById(R.id.habit_schedule_list_view)
        habitsListView.layoutManager = LinearLayoutManager(context)
        habitsListView.adapter = adapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ColorDrawable(resources.getColor(R.color.colorSeparatorGrey))
        divider.setDrawable(drawable)
        habitsListView.addItemDecoration(divider)

        // Stores the id before the call because onHabitCheckin reads eventId rather than taking
        // it as an argument.
        adapter.didSelect = { id: Int, answer: String ->
            this.eventId = id
            this.onHabitCheckin(answer)
        }
    }

    /**
     * Only "yes" and "no" are posted, and any other answer is ignored. On failure, the dialog's
     * retry posts the same answer again for whatever eventId holds at that moment. Success needs
     * no action here.
     */
    fun onHabitCheckin(answer: String) {
        if (answer == "yes") {
            // Only a failed result is handled, and a successful one leaves the screen to whatever
            // the view model updates.
            viewModel.postCheckin(eventId, "yes") { result ->
                if (result.isFailure) {
                    // Retry calls this method again with the same answer, so each repeated failure
                    // opens a new dialog.
                    ErrorDialog.displayError(requireActivity(), ErrorType.Saving, {
                        this.onHabitCheckin(answer)
                    })
                }
            }
        } else if (answer == "no") {
            viewModel.postCheckin(eventId, "no") { result ->
                if (result.isFailure) {
                    ErrorDialog.displayError(requireActivity(), ErrorType.Saving, {
                        this.onHabitCheckin(answer)
                    })
                }
            }
        }
    }
}
