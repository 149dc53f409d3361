/*
 * Shows an adherence chart for one selected day as a list, lets the user change the day, and saves
 * edits made in the list. The view model from TrackingCoordinator holds the shared state. Every
 * date source (startup, the horizontal calendar, the date picker and error retries) goes through
 * setCurrentDate. The layout binds to the view model through data binding. onCreate must set the
 * view model before onCreateView binds it, and onActivityCreated then wires the list, callbacks
 * and toolbar using that binding. Loading and saving failures open an error dialog whose retry
 * repeats the same action.
 */
package taldarel.application.tracking.adherenceChart

import android.app.DatePickerDialog
import android.graphics.drawable.ColorDrawable
import android.icu.util.Calendar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentAdherenceChartBinding
import java.util.Date
import taldarel.application.main.MainActivity
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.AdherenceChart
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.calendar.HCalendar

class AdherenceChartFragment : Fragment() {

    /**
     * Taken from TrackingCoordinator in onCreate rather than built here, and read by onCreateView,
     * so it must be assigned first.
     */
    lateinit var viewModel: AdherenceChartViewModel
    /**
     * Looked up in onActivityCreated; the date picker also moves it to the picked day.
     */
    lateinit var hCalendar: HCalendar
    /**
     * Its didUpdateChart callback, set in onActivityCreated, sends each edited chart to saveChart.
     */
    private val adapter = AdherenceChartAdapter()
    private lateinit var binding: FragmentAdherenceChartBinding
    private lateinit var adherenceChartListView: RecyclerView
    private var save: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed before onCreateView, which calls setCurrentDate and binds this object.
        viewModel = TrackingCoordinator.adherenceChartViewModel

        // Forward (true) is used for enter and exit and backward (false) for reenter and return,
        // so the slide direction follows the navigation direction.
        val transition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        val backTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        enterTransition = transition
        exitTransition = transition

        reenterTransition = backTransition
        returnTransition = backTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_adherence_chart, container, false
        )

        // Each time the view is created, the date resets to now, so coming back to this screen
        // shows today rather than an earlier pick.
        viewModel.setCurrentDate(Date())

        binding.viewModel = viewModel
        // Lets observable values in the view model refresh the bound layout while this fragment is
        // alive.
        binding.lifecycleOwner = this

        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = AdherenceChartFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.toolbar.title = getString(R.string.title_tracking_adherence_chart)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        // Hidden while this screen is shown; the home button shows it again.
        if (activity is MainActivity) {
            (activity as MainActivity).hideBottomNav()
        }

        adherenceChartListView = binding.adherenceChartList
        adherenceChartListView.layoutManager = LinearLayoutManager(context)
        adherenceChartListView.adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(
            adherenceChartListView.context,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(
            ColorDrawable(this@AdherenceChartFragment.resources.getColor(R.color.colorSeparatorGrey))
        )
        adherenceChartListView.addItemDecoration(dividerItemDecoration)

        // Each change reported by the adapter is saved right away.
        adapter.didUpdateChart = { chart ->
            saveChart(chart)
        }

        hCalendar = requireView().findViewById<HCalendar>(R.id.cal)
        hCalendar.didSelectDate = { date ->
            viewModel.setCurrentDate(date)
        }

        // Only the date is used; the second argument is ignored.
        hCalendar.didSelectDateWeek = { date, _ ->
            viewModel.setCurrentDate(date)
        }

        // If the fragment is detached, no dialog is shown. Retry reloads the selected date, or
        // today if there is none.
        viewModel.displayLoadingError = error@{
            val activity = this.activity ?: return@error
            ErrorDialog
                .displayError(activity, ErrorType.Loading) {
                    viewModel.setCurrentDate(viewModel.selectedDate.value ?: Date())
                }
        }
    }

    fun saveChart(data: AdherenceChart) {
        // On success nothing happens. On failure, the dialog's retry calls saveChart again with
        // the same data, so each failed attempt can open a new dialog.
        viewModel.saveChart(data) { result ->
            if (result.isFailure) {
                // Leaves the result callback without a dialog when the fragment has no activity.
                val activity = this.activity ?: return@saveChart
                ErrorDialog.displayError(activity, ErrorType.Saving) {
                    saveChart(data)
                }
            }
        }
    }

    private fun openDatePicker() {
        val calendar = Calendar.getInstance()
        // A missing selected date falls back to today.
        calendar.time = viewModel.selectedDate.value ?: Date()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so March arrives as 2 and
        // passes through unchanged.
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)

        // The OK listener and the onDateChanged override both write into the same calendar before
        // passing its time to the view model.
        val dpd = object : DatePickerDialog(
            requireActivity(), R.style.DatePickerTheme,
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
                viewModel.setCurrentDate(calendar.time)
            }, year, month, day
        ) {
            override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                super.onDateChanged(view, year, month, dayOfMonth)
                // Picking a day applies it right away and closes the dialog
                calendar.set(year, month, dayOfMonth)
                viewModel.setCurrentDate(calendar.time)
                hCalendar.select(calendar.time)
                this.dismiss()
            }
        }

        // Weeks in the picker start on Monday.
        dpd.datePicker.firstDayOfWeek = Calendar.MONDAY
        dpd.show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.calendar_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This menu item opens the date picker.
            R.id.action_settings -> {
                openDatePicker()
                true
            }
            android.R.id.home -> {
                // Restores the bottom navigation hidden in onActivityCreated before leaving.
                if (activity is MainActivity) {
                    (activity as MainActivity).showBottomNav()
                }

                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
