/*
 * Shows a full-screen dialog with a form for adding a schedule event: a title, an optional note
 * and a date and time, built inside a RecyclerView. The steps run in a fixed order. onCreate sets
 * the dialog style, onCreateView builds the form, and onActivityCreated hooks up the loading
 * overlay and the toolbar. Tapping the toolbar's menu item calls submitForm. It validates the
 * form, reads each value back by its tag and hands them to viewModel.saveClientEvent. On success
 * it broadcasts "scheduleEventsUpdated", tells the view model and closes. On failure it shows an
 * error dialog whose retry submits again.
 */
package taldarel.application.schedule.add

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.ptd.R
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form
import java.util.Date
import taldarel.App
import taldarel.coordinators.ScheduleCoordinator
import taldarel.shared.helpers.serverDateTime
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay
import taldarel.shared.ui.WindowInsetsHelper

/**
 * The view model comes in through the constructor, or from ScheduleCoordinator when the system
 * recreates the fragment. The arguments bundle set by newInstance stays empty.
 */
class ScheduleAddEventFragment(private val viewModel: ScheduleAddEventViewModel = ScheduleCoordinator.scheduleAddEventViewModel) : DialogFragment() {

    /**
     * Assigned in setupForm during onCreateView, so validate and submitForm must not run before
     * the view is created.
     */
    private lateinit var formBuilder: FormBuildHelper
    /**
     * Assigned in onActivityCreated; submitForm sets its visibility, so the overlay must be found
     * before any submit.
     */
    lateinit var loadingSpinner: LoadingOverlay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_schedule_add_event, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        setupForm(recyclerView)

        // Resizes the dialog window when the keyboard opens, so the lower form fields stay
        // reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Adjust padding of root layout to fit the window insets
        view?.let { WindowInsetsHelper.applyToDialogFragment(this, it) }

        loadingSpinner = requireView().findViewById(R.id.loadingOverlay)
        loadingSpinner.visibility = View.INVISIBLE

        // The navigation button closes the dialog without saving anything.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.save_action)
        // Any menu item click triggers a submit, and returning true marks the click as handled.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            submitForm()
            true
        }
    }

    private fun setupForm(recyclerView: RecyclerView) {
        formBuilder = recyclerView.form {
            populate {
                textField {
                    title = "Title"
                    hint = "Enter a title"
                    // Each element is tagged with an enum ordinal, so submitForm can match
                    // elements back to fields however the form orders them.
                    tag = Tag.Title.ordinal
                    required = true
                }

                textField {
                    title = "Note"
                    hint = "Enter a note"
                    tag = Tag.Note.ordinal
                }
                dateTimePickerField {
                    title = "Date & Time"
                    tag = Tag.Date.ordinal
                    required = true
                    // resetFilter casts the picked value to Date and formats it with
                    // serverDateTime.
                    resetFilter = { serverDateTime(it as Date) }
                }
            }
        }
    }

    private fun validate(): Boolean {
        if (!formBuilder.isValidForm) {
            // Only invalid elements get the message, so valid fields keep no error text.
            formBuilder.getElements().forEach { if (!it.isValid) it.error = "This field is required." }
        }

        return formBuilder.isValidForm
    }//end function

    internal fun submitForm() {
        if (validate()){
            // These are defaults. An untouched note stays empty, and the date falls back to the
            // current time but is overwritten by the date element's string.
            var eventTitle = ""
            var eventDate = serverDateTime(Date())
            var eventNote = ""

            formBuilder.getElements().forEach {
                when (it.tag){
                    Tag.Title.ordinal -> eventTitle = it.valueAsString
                    Tag.Note.ordinal -> eventNote = it.valueAsString
                    Tag.Date.ordinal -> eventDate = it.valueAsString
                }
            }

            loadingSpinner.visibility = View.VISIBLE
            // The result arrives in a callback, and the spinner stays visible until the callback
            // handles it.
            viewModel.saveClientEvent(eventDate, eventTitle, eventNote) { result ->

                if (result.isSuccess){

                    // Broadcast that the schedule events were updated
                    LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("scheduleEventsUpdated"))

                    loadingSpinner.visibility = View.INVISIBLE
                    viewModel.onDismiss()
                    dismiss()
                } else {
                    // If the fragment has no activity any more, the callback returns without
                    // showing anything. Retry runs submitForm again, which re-validates and
                    // re-reads the current form values.
                    ErrorDialog.displayError(activity ?: return@saveClientEvent, ErrorType.Saving) {
                        submitForm()
                    }
                }//end else
            }//end service call

        }//end if validate
    }//end function

    companion object {
        @JvmStatic
        fun newInstance(viewModel: ScheduleAddEventViewModel): ScheduleAddEventFragment {
            return ScheduleAddEventFragment(viewModel).apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Date, Title and Note have the ordinals 0, 1 and 2, which are used as the form element tags.
     */
    private enum class Tag {
        Date,
        Title,
        Note
    }

    override fun onStart() {
        super.onStart()

        // Applied each time the dialog starts: it fills the whole screen and uses the slide window
        // animation.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

}
