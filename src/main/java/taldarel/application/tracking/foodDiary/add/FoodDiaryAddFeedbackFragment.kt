/*
 * Shows a full-screen dialog where the user writes or edits the day's food-diary feedback and
 * saves it through the view model held by FoodDiaryCoordinator. onCreate fetches that shared view
 * model and onCreateView inflates the layout. onActivityCreated wires the toolbar, the send
 * button, the trainer thumbnail and the text watcher, then prefills the field when the view model
 * already holds an entry. Sending shows a saving overlay and calls saveFeedbackEntry, which closes
 * the dialog on success or offers a retry on failure.
 */
package taldarel.application.tracking.foodDiary.add

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import com.taldarel.ptd.R

import kotlin.jvm.JvmStatic

import taldarel.application.workout.results.add.showKeyboard
import taldarel.coordinators.FoodDiaryCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.SavingOverlay
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class FoodDiaryAddFeedbackFragment : DialogFragment() {

    /**
     * Taken from FoodDiaryCoordinator rather than created here, so the entry being edited and the
     * save logic are whatever the coordinator holds when the dialog opens.
     */
    private lateinit var viewModel: FoodDiaryAddFeedbackViewModel
    private lateinit var feedbackDescription: TextInputLayout
    lateinit var savingSpinner: SavingOverlay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        viewModel = FoodDiaryCoordinator.foodDiaryAddFeedbackViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Lets the dialog window resize when the soft keyboard opens instead of being covered by
        // it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_food_diary_add_feedback, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.let { WindowInsetsHelper.applyToDialogFragment(this, it) }

        // Starts hidden; submitForm shows it while a save is running.
        savingSpinner = requireView().findViewById(R.id.savingOverlay)
        savingSpinner.visibility = View.INVISIBLE

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        // Closes the keyboard through the button's window token, then starts the save.
        requireView().findViewById<Button>(R.id.send).setOnClickListener { view ->
            hideKeyboard(view)
            submitForm()
        }

        val userPrefs = UserPreferences()
        // Loads the selected trainer's image into the thumbnail, cropped to a circle; with no
        // selected trainer Glide is given a null model.
        Glide.with(requireView().findViewById<ImageView>(R.id.trainer_thumb))
            .load(userPrefs.selectedTrainer?.trainer_image)
            .apply(RequestOptions.circleCropTransform())
            .into(requireView().findViewById<ImageView>(R.id.trainer_thumb))

        feedbackDescription = requireView().findViewById(R.id.feedback_description)
        // Send is enabled only while the field holds at least one character; the check runs after
        // every edit, including the setText in edit mode below.
        feedbackDescription.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<Button>(R.id.send)?.isEnabled = !(s.isNullOrEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Opens the keyboard on the field 500 ms later, posted to the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            feedbackDescription.editText?.showKeyboard()
        }, 500)

        // Edit mode: an existing entry renames the toolbar and prefills its description, which
        // through the watcher also enables send when that text is non-empty.
        if (viewModel.entry != null) {
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Edit feedback for the day"
            feedbackDescription.editText?.setText(viewModel.entry?.description ?: "")
        }
    }

    /**
     * Saves whatever text the field holds at call time; on success hides the overlay and closes,
     * on failure leaves the overlay visible and shows a saving error whose callback runs
     * submitForm again with the text as it is then.
     */
    internal fun submitForm() {
        savingSpinner.visibility = View.VISIBLE
        val description = feedbackDescription.editText?.text.toString()

        viewModel.saveFeedbackEntry(description) { result ->
            if (result.isSuccess) {
                savingSpinner.visibility = View.INVISIBLE
                dismiss()
            } else {
                ErrorDialog.displayError(requireActivity(), ErrorType.Saving) { submitForm() }
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen in both directions each time the dialog
        // starts.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Animate dialog opening with slide animation
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {
        @JvmStatic
        fun newInstance(): FoodDiaryAddFeedbackFragment {
            return FoodDiaryAddFeedbackFragment()
        }
    }
}
