/*
 * Shows a habit's statistics as a ring-shaped pie chart of yes, no and missed values, and lets the
 * user choose start and end dates that are stored in a HabitDetailViewModel shared through
 * TrackingCoordinator. onCreate fetches the view model, onCreateView inflates the data binding,
 * and onActivityCreated sets up the chart, the two date fields and an observer on the view model's
 * events. Choosing a date writes it to the view model and redraws the chart, and so does any
 * change to events. updateChart relies on chart, so it must not run before onActivityCreated has
 * assigned it.
 */
package taldarel.application.tracking.habits.detail.stats

import android.app.DatePickerDialog
import android.icu.util.Calendar
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.textfield.TextInputLayout
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentHabitStatsBinding
import java.util.Date
import kotlin.jvm.JvmStatic
import taldarel.application.tracking.habits.detail.HabitDetailViewModel
import taldarel.coordinators.TrackingCoordinator

class HabitStatsFragment : Fragment() {

    private lateinit var viewModel: HabitDetailViewModel
    private lateinit var binding: FragmentHabitStatsBinding
    private lateinit var chart: PieChart
    private lateinit var startDate: TextInputLayout
    private lateinit var endDate: TextInputLayout

    companion object {
        @JvmStatic
        fun newInstance() = HabitStatsFragment().apply {
            // No arguments are read back, so the bundle stays empty.
            arguments = Bundle().apply {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TrackingCoordinator.getHabitDetailViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_habit_stats, container, false)
        // Lets LiveData bound in the layout refresh while this fragment is alive.
        binding.setLifecycleOwner(this)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.setViewModel(viewModel)

        chart = requireView().findViewById(R.id.habits_chart)
        // Entry labels, legend and drawn values are all off and touch is disabled, so the chart is
        // display only; the 60f hole radius turns the pie into a ring.
        chart.setUsePercentValues(true)
        chart.description.isEnabled = false
        chart.setDrawHoleEnabled(true)
        chart.setHoleColor(requireContext().getColor(R.color.white))
        chart.setDrawEntryLabels(false)
        chart.getLegend().setEnabled(false)
        chart.setTouchEnabled(false)
        chart.setHoleRadius(60f)

        //START DATE
        startDate = requireView().findViewById(R.id.start_date)
        // With no input type and no key listener, the soft keyboard does not appear and typing is
        // blocked, so the date can only be set through the picker.
        startDate.editText?.inputType = InputType.TYPE_NULL
        startDate.editText?.keyListener = null
        startDate.editText?.setOnClickListener { openDatePicker(true) }
        // The focus listener covers a first tap that only gives the field focus and would
        // otherwise not open the picker.
        startDate.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                openDatePicker(true)
            }
        }

        //END DATE
        endDate = requireView().findViewById(R.id.end_date)
        endDate.editText?.inputType = InputType.TYPE_NULL
        endDate.editText?.keyListener = null
        endDate.editText?.setOnClickListener { openDatePicker(false) }
        endDate.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                openDatePicker(false)
            }
        }

        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, Observer {
            updateChart()
        })

//        call to ensure that data is up to date
        updateChart()
    }

    internal fun updateChart() {
        // With a zero total the three slices would be empty, so a single grey slice of value 1
        // fills the whole ring instead.
        if (viewModel.total == 0f) {
            val colors = ArrayList<Int>()
            colors.add(requireContext().getColor(R.color.colorBrightGrey))

            val data = ArrayList<PieEntry>()

            data.add(PieEntry(1f))

            val pieSet: PieDataSet = PieDataSet(data, viewModel.habit.title)
            pieSet.setColors(colors)
            pieSet.setDrawValues(false)

            val pieData: PieData = PieData(pieSet)
            chart.setData(pieData)
            chart.invalidate()
        } else {
            // Colors are matched to entries by index: accent for yes, primary for no, grey for
            // missed.
            val colors = ArrayList<Int>()
            colors.add(requireContext().getColor(R.color.colorAccent))
            colors.add(requireContext().getColor(R.color.colorPrimary))
            colors.add(requireContext().getColor(R.color.colorBrightGrey))

            val data = ArrayList<PieEntry>()

            // Slices are sized by their share of the sum. For example, yes 3, no 1 and missed 0
            // give three quarters of the ring in accent and one quarter in primary.
            data.add(PieEntry(viewModel.yesChartValue))
            data.add(PieEntry(viewModel.noChartValue))
            data.add(PieEntry(viewModel.missedChartValue))

            val pieSet: PieDataSet = PieDataSet(data, viewModel.habit.title)
            pieSet.setColors(colors)
            pieSet.setDrawValues(false)

            val pieData: PieData = PieData(pieSet)
            chart.setData(pieData)
            chart.invalidate()
        }
    }

    private fun openDatePicker(isStart: Boolean) {
        val currentDate = Calendar.getInstance()
        currentDate.time = Date()

        // The picker opens on the date currently held by the view model, not on today.
        if (isStart) {
            currentDate.time = viewModel.selectedStartDate
        } else {
            currentDate.time = viewModel.selectedEndDate
        }


        val year = currentDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects.
        val month = currentDate.get(Calendar.MONTH)
        val day = currentDate.get(Calendar.DAY_OF_MONTH)

        val dialog = object : DatePickerDialog(
            requireActivity(),
            R.style.DatePickerTheme,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                currentDate.set(year, month, day)
                if (isStart) {
                    viewModel.setStartDate(currentDate.time)
                } else {
                    viewModel.setEndDate(currentDate.time)
                }
                updateChart()
            },
            year,
            month,
            day
        ) {
            // Applies the date as soon as a day is tapped and closes the dialog, so the user does
            // not have to press OK. Only year, month and day are replaced, so the stored date
            // keeps its time of day.
            override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                super.onDateChanged(view, year, month, dayOfMonth)
                currentDate.set(year, month, dayOfMonth)
                if (isStart) {
                    viewModel.setStartDate(currentDate.time)
                } else {
                    viewModel.setEndDate(currentDate.time)
                }
                updateChart()
                this.dismiss()
            }
        }
        // The calendar grid starts its weeks on Monday.
        dialog.datePicker.firstDayOfWeek = Calendar.MONDAY
        // The start picker cannot go past the selected end date, and the end picker cannot go
        // before the selected start date, which keeps start no later than end.
        if (isStart) {
            dialog.datePicker.maxDate = viewModel.selectedEndDate.time
        } else {
            dialog.datePicker.minDate = viewModel.selectedStartDate.time
        }
        dialog.show()
    }
}
