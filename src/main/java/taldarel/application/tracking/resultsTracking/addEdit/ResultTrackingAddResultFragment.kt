/*
 * Shows a full-screen dialog form for entering one result record: a required date, one field per
 * column of the view model's `item`, and optional notes. `onCreate` must fetch the view model from
 * the coordinator before `onCreateView` builds the form, because the form reads
 * `item.columnsSorted`. `onActivityCreated` then wires the toolbar and sets `saveComplete`. On
 * save, `submitForm` validates the form, turns its elements into a `ResultRecord` and passes it to
 * `viewModel.saveRecord`.
 */
package taldarel.application.tracking.resultsTracking.addEdit

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentResultTrackingAddResultBinding
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.date
import com.thejuki.kformmaster.helper.form
import com.thejuki.kformmaster.helper.number
import com.thejuki.kformmaster.helper.text
import com.thejuki.kformmaster.helper.textArea
import java.util.Date
import taldarel.coordinators.TrackingCoordinator
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.ResultUnitInputType
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.helpers.toString
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.WindowInsetsHelper

class ResultTrackingAddResultFragment : DialogFragment() {

    // MARK: - Variables
    private lateinit var viewModel: ResultTrackingAddResultViewModel
    private lateinit var formBuilder: FormBuildHelper
    private lateinit var binding: FragmentResultTrackingAddResultBinding

    /**
     * The ordinals 0 and 1 serve as form element tags. Column fields use the column id as their
     * tag, and `submitForm` tells fields apart only by tag, so a column whose id is 0 or 1 would
     * be read as the date or the notes.
     */
    private enum class Tag {
        Date, Notes;
    }

    // MARK: - Functions
    companion object {
        @JvmStatic
        fun newInstance(): ResultTrackingAddResultFragment {
            return ResultTrackingAddResultFragment().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        // The form content depends on whatever item the coordinator's view model holds at this
        // point.
        viewModel = TrackingCoordinator.getResultsTrackingAddResultViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_result_tracking_add_result, container, false)
        binding.viewModel = viewModel
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        val recyclerView = binding.root.findViewById<RecyclerView>(R.id.recyclerView)

        setupForm(recyclerView)

        // Resizing the window for the soft keyboard keeps lower form fields reachable while
        // typing.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
        WindowInsetsHelper.applyImePaddingToScrollable(binding.recyclerView)
        // With padding clipping off, rows can scroll into the inset and IME padding added just
        // above.
        binding.recyclerView.clipToPadding = false

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.save_action)
        // The menu holds only the save action, so any item click submits.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            submitForm()
            true
        }

        // Closing through this callback first runs the view model's `onDismiss`, then dismisses
        // the dialog.
        viewModel.saveComplete = {
            viewModel.onDismiss.invoke()
            dismiss()
        }
    }

    private fun validate(): Boolean {
        // Every invalid element is given the "required" error, and the result is the form's
        // overall validity.
        if(!formBuilder.isValidForm) {
            for (item in formBuilder.elements) {
                if(!item.isValid)
                    item.error = "This field is required."
            }
        }
        return formBuilder.isValidForm
    }

    internal fun submitForm() {
        if (validate()) {

            val resultValues: MutableList<ResultSetRecord> = mutableListOf()
            // The date starts as the current time in server format and is replaced by the date
            // field's value.
            var date = serverDateTime(Date())
            var notes = ""

            for (item in formBuilder.elements) {

                if (item.tag == Tag.Date.ordinal || item.tag == Tag.Notes.ordinal) {

                    if(item.tag == Tag.Notes.ordinal) {
                        notes = item.valueAsString
                    } else if (item.tag == Tag.Date.ordinal) {
                        date = item.valueAsString
                    }

                } else {
                    // Each column field becomes a set record whose column reference is the tag as
                    // a string, for example tag 12 gives "12".
                    resultValues.add(ResultSetRecord(
                        null, item.tag.toString(), item.valueAsString, null
                    ))
                }

            }

            val result = ResultRecord(
                date, notes, null, resultValues, null
            )

            // On failure an error dialog offers a retry that re-runs `submitForm`, which reads the
            // current field values again.
            viewModel.saveRecord(result) {
                if (it.isFailure) {
                    ErrorDialog.displayError(
                        requireActivity(), ErrorType.Saving
                    ) { submitForm() }
                }
            }
        }
    }

    private fun setupForm(recyclerView: RecyclerView) {
        formBuilder = recyclerView.form {
            // The date field is required and defaults to today, and a reset shows it as "dd MMM
            // yyyy".
            date(Tag.Date.ordinal) {
                title = "Date"
                isRequired = true
                defaultDate = Date()
                defaultValue = defaultDate
                resetFilter = { (it as Date?)!!.toString("dd MMM yyyy") }
            }

            // Fields are added in `columnsSorted` order with the column id as the tag; a column
            // with a null unit type gets no field and so no set record.
            viewModel.item.columnsSorted.forEach { column ->
                when(column.unitType) {
                    ResultUnitInputType.`int` -> {
                        Log.i("ResultUnitInputType", "int")
                        // Numeric fields start empty.
                        number(column.id.toInt()) {
                            title = column.name
                            valueInt = null
                            autocomplete = false
                            resetFilter = { "${(it as String?)}" }
                        }
                    }

                    ResultUnitInputType.decimal -> {
                        Log.i("ResultUnitInputType", "decimal")
                        number(column.id.toInt()) {
                            title = column.name
                            valueDecimal = null
                            autocomplete = false
                            resetFilter = { "${(it as String?)}" }
                        }
                    }

                    ResultUnitInputType.string -> {
                        Log.i("ResultUnitInputType", "string")
                        text(column.id.toInt()) {
                            title = column.name
                            resetFilter = { "${(it as String?)}" }
                        }
                    }

                    // The time field is read-only, so it can be filled only through the picker.
                    ResultUnitInputType.time -> {
                        Log.i("ResultUnitInputType", "time")
                        text(column.id.toInt()) {
                            title = column.name
                            isReadOnly = true
                            defaultValue = ""
                            resetFilter = { "${(it as String?)}" }
                            // Focusing the field opens a time picker whose result is zero-padded
                            // through `onChange`, for example 7 and 5 give "07:05".
                            onFocus = {
                                val timeFragment = TimePickerFragment()
                                timeFragment.onComplete = { hr, min ->
                                    onChange?.invoke("%02d:%02d".format(hr, min))
                                }
                                timeFragment.show(childFragmentManager, "time_picker")
                            }
                        }
                    }

                    ResultUnitInputType.date -> {
                        Log.i("ResultUnitInputType", "date")
                        date(column.id.toInt()) {
                            title = column.name
                            resetFilter = { (it as Date?)!!.toString("dd MMM yyyy") }
                        }
                    }
                    null -> { }
                }
            }

            // Notes is not required, so leaving it empty still passes validation, and a reset
            // turns null into an empty string.
            textArea(Tag.Notes.ordinal) {
                title = "Notes"
                val placeholder =
                    "For example, this is a conversation for me to have my opinion"
                hint = placeholder
                info = "Optional"
                resetFilter = { (it as String?) ?: "" }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window size is set on start so the dialog fills the screen, and it opens with the
        // slide animation.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }
}
