/*
 * Shows a full-screen dialog where the user can send feedback about the app. In onCreate it reads
 * the "isWorkout" argument and takes the view model from WorkoutCoordinator when the flag is true,
 * or from SettingsCoordinator otherwise. onCreateView then binds that view model into the
 * data-binding layout. onActivityCreated gives the view model a saving-error callback and wires
 * the buttons. Submit hides the keyboard and passes the typed text to saveFeedback. Cancel,
 * complete and toolbar navigation each call didExitRating before dismissing.
 */
package taldarel.application.settings.appReview

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentAppFeedbackBinding
import taldarel.coordinators.SettingsCoordinator
import taldarel.coordinators.WorkoutCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.WindowInsetsHelper

class AppFeedbackFragment : DialogFragment() {
    /**
     * Assigned in onCreate, so the binding in onCreateView relies on onCreate having run first.
     */
    private lateinit var viewModel: AppFeedbackViewModel

    // Is workout flag selects which coordinator supplies the ViewModel
    private var isWorkout = false

    private lateinit var binding: FragmentAppFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.ModalDialog)

        // Configure if workout flow
        if (arguments != null){
            // getBoolean returns false when the key is missing, so a bundle without the flag
            // selects the settings view model.
            isWorkout = arguments!!.getBoolean("isWorkout")
        }//end if

        // Grab the correct ViewModel
        viewModel = if (isWorkout) {
            WorkoutCoordinator.appFeedbackViewModel
        } else {
            SettingsCoordinator.appFeedbackViewModel
        }

    }//end onCreate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_feedback, container, false)
        // With a lifecycle owner set, the binding can observe LiveData values used in the layout
        // while the fragment is active.
        this.binding.lifecycleOwner = this
        this.binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Adjust padding of root layout to fit the window insets
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)

        // The view model calls this lambda to report a failed save. The error dialog it shows has
        // no retry action.
        viewModel.displaySavingError = { ErrorDialog.displayError(requireActivity(), ErrorType.Saving) }
        requireView().findViewById<Button>(R.id.add_feedback_submit).setOnClickListener {
            hideKeyboard(it)
            // The feedback text is read when the button is clicked, not when the dialog is built.
            viewModel.saveFeedback(requireView().findViewById<TextInputEditText>(R.id.feedback_input).text.toString())
        }
        requireView().findViewById<Button>(R.id.add_feedback_cancel).setOnClickListener {
            // Trigger callback {didExitRating}, then close the dialog
            viewModel.didExitRating()
            dismiss()
        }
        requireView().findViewById<Button>(R.id.feedback_complete).setOnClickListener {
            // Trigger callback {didExitRating}, then close the dialog
            viewModel.didExitRating()
            dismiss()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener {
                // Trigger callback {didExitRating}, then close the dialog
                viewModel.didExitRating()
                dismiss()
            }
            // Menu item clicks are consumed and do nothing.
            setOnMenuItemClickListener {
                true
            }
        }

        // Logs the view model's rating when the dialog's views are set up.
        Log.i("app rating", viewModel.appRating.toString())
    }//end onActivityCreated

    private fun hideKeyboard(view: View){

        val inputManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The clicked button's window token identifies the window whose keyboard is hidden, and
        // flag 0 requests no special hide behavior.
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)

    }//end function

    companion object {

        /**
         * The flag is kept in the arguments bundle, which the framework restores when it recreates
         * the fragment, so onCreate can still pick the same coordinator.
         */
        @JvmStatic
        fun newInstance(isWorkout: Boolean) =
            AppFeedbackFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isWorkout", isWorkout)
                }
            }
    }

}
