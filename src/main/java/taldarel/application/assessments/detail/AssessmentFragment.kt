/*
 * Shows an assessment's record sheet form in a WebView, either inside the host activity's action
 * bar or as a full-screen dialog when modal is true. onCreate takes the shared view model from
 * AssessmentsCoordinator and its sheet list, which drives a date button and a single-choice
 * dialog. The native side drives the page by calling PTD.appAPI.saveRecordSheet and
 * changeRecordSheet through evaluateJavascript. The page answers through JSObject, exposed as
 * androidApp: its postMessage parses JSON and calls formSaved or recordVideo. onActivityCreated
 * assigns the WebView and buttons, so the save and date handlers only work after it has run.
 */
package taldarel.application.assessments.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.transition.platform.MaterialSharedAxis
import com.google.gson.Gson
import com.taldarel.ptd.R
import java.util.HashMap
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.fragment_assessment.*
import taldarel.App
import taldarel.coordinators.AssessmentsCoordinator
import taldarel.model.RecordSheet
import taldarel.model.WebviewAssessmentResponse
import taldarel.shared.ui.LoadingOverlay
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.JWTToken

class AssessmentFragment(val modal: Boolean = false) : DialogFragment() {


    /**
     * Assigned in onCreate from the coordinator, so the fragment shares that view model instead of
     * owning one.
     */
    private lateinit var viewModel: AssessmentViewModel
    private lateinit var loadingSpinner: LoadingOverlay
    private lateinit var webview: WebView
    private lateinit var save: Button
    /**
     * Index into sheets. It is only written by setSelectedSheet, which keeps the button label in
     * step with it.
     */
    private var selectedSheet = 0
    /**
     * Holds the dialog's pending choice until OK is pressed; Cancel leaves selectedSheet
     * unchanged.
     */
    private var selectedSheetDialogHolder: Int = 0
    /**
     * Starts as the view model's record_sheets and is replaced when the page reports a save that
     * carries sheets.
     */
    private var sheets = listOf<RecordSheet>()
    private lateinit var dateSelect: Button

    /**
     * value must be a valid index into sheets. An empty list throws here at setup. The label uses
     * dated_string, then name, then an empty string.
     */
    private fun setSelectedSheet(value: Int) {
        selectedSheet = value
        dateSelect.text = sheets[value].dated_string ?: sheets[value].name ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = AssessmentsCoordinator.assessmentViewModel
        sheets = viewModel.item.record_sheets

        if (modal) {
            // The full-screen dialog style is applied only in modal mode; onStart also stretches
            // the window.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        }

        // ENTER EXIT TRANSITION MODIFICATIONS //
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        // All four transitions slide along the X axis: forward on enter and exit, backward on
        // reenter and return.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_assessment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        toolbar.title = viewModel.item.name
        // In non-modal mode the toolbar becomes the activity's action bar. In modal mode it stays
        // standalone and handles its own navigation and menu clicks.
        if (!modal) (activity as AppCompatActivity).setSupportActionBar(toolbar)
        setHasOptionsMenu(true)

        if (modal) {
            appBarLayout.visibility = View.VISIBLE
            toolbar.setNavigationOnClickListener {
                dismiss()
            }
            // This first listener swallows menu clicks. It is replaced below when attachments
            // exist and the attachments menu is inflated.
            toolbar.setOnMenuItemClickListener {
                return@setOnMenuItemClickListener true
            }
            if (viewModel.item.attachments.isNotEmpty()) {
                toolbar.inflateMenu(R.menu.assessment_action)
                toolbar.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_attachments -> viewModel.didSelectAttachments()
                    }
                    true
                }
            }
        }

        loadingSpinner = loadingOverlay
        dateSelect = assessment_date_select

        dateSelect.setOnClickListener {
            displayDateSelect()
        }

        // The save button stays hidden until onPageFinished shows its container.
        save_container.visibility = View.GONE
        save = form_save

        save.setOnClickListener {
            // The button stays disabled and the spinner visible until the page posts sheetSaved
            // and formSaved undoes both. The JavaScript return value is only logged.
            save.isEnabled = false
            loadingSpinner.visibility = View.VISIBLE
            webview.evaluateJavascript("PTD.appAPI.saveRecordSheet()", {
                Log.i("Assessment", it)
            })
        }

        // Labels the date button with the first sheet before the page loads.
        setSelectedSheet(0)

        val jsObject = JSObject(this)
        var url = viewModel.item.url
        Log.i("PTD", url)
        webview = assessment_webview
        // A finished load reveals the page and the save button and hides the spinner. Load errors
        // are only logged, so the spinner stays on.
        assessment_webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                view.visibility = View.VISIBLE
                loadingSpinner.visibility = View.INVISIBLE
                save_container.visibility = View.VISIBLE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                Log.e("PTD error", error.toString())
            }
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                Log.e("PTD http error", errorResponse!!.reasonPhrase)
            }
        }
        assessment_webview.settings.javaScriptEnabled = true
        assessment_webview.settings.domStorageEnabled = true
        // The page reaches the bridge as androidApp.postMessage(json). Only methods marked with
        // @JavascriptInterface are callable.
        assessment_webview.addJavascriptInterface(jsObject, "androidApp")
        assessment_webview.visibility = View.INVISIBLE
        loadingSpinner.visibility = View.VISIBLE

        val jwtToken = JWTToken(App.appContext)
        // Sent as the Authorization header on this initial loadUrl request only.
        val authToken = "Bearer " + jwtToken.token
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders["Authorization"] = authToken

        assessment_webview.loadUrl(url, extraHeaders)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // Up in the action bar acts as the system back button.
                requireActivity().onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun displayDateSelect() {
        val builder = AlertDialog.Builder(requireContext())

        // The dialog prefers name over dated_string, while the button label prefers dated_string.
        // A sheet with both set therefore shows its name in the list and its date on the button.
        val names = sheets.map { it.name ?: it.dated_string }.toTypedArray()

        selectedSheetDialogHolder = selectedSheet
        // Preselects the current sheet, and the holder starts at that index so that OK without a
        // tap keeps it.
        builder.setSingleChoiceItems(names, selectedSheet) { dialog, which ->
            selectedSheetDialogHolder = which
        }
        builder.setPositiveButton("OK") { dialog, which ->
            setSelectedSheet(selectedSheetDialogHolder)
            updateRecordSheet()
        }
        builder.setNegativeButton("Cancel", null)

        val dialog = builder.create()
        dialog.show()
    }

    private fun updateRecordSheet() {
        val selectedRecord = sheets[selectedSheet]
        // Passes the sheet id straight into the script; id 42 becomes
        // PTD.appAPI.changeRecordSheet(42). The result is ignored.
        webview.evaluateJavascript("PTD.appAPI.changeRecordSheet(${selectedRecord.id})", {})
    }

    fun formSaved(saved: Boolean, sheets: List<RecordSheet>) {
        // Bridge calls arrive on a WebView background thread, so the UI work is posted to the UI
        // thread. If the fragment has no activity, nothing runs.
        activity?.runOnUiThread {
            save.isEnabled = true
            loadingSpinner.visibility = View.INVISIBLE
            // The sheet list from the page replaces the current one, and the selection resets to
            // the first sheet; a message without sheets (a failed save) keeps both. The button is
            // re-enabled whether or not the save succeeded.
            if (sheets.isNotEmpty()) {
                this.sheets = sheets
                setSelectedSheet(0)
            }
        }
    }

    fun recordVideo(data: WebviewAssessmentResponse) {
        // Messages missing either id are ignored. Note that testId is passed before sheetId.
        if (data.sheetId != null && data.testId != null) {
            viewModel.didSelectVideo(data.testId, data.sheetId)
        }
    }

    override fun onStart() {
        super.onStart()
        if (modal) {
            // Done in onStart because the dialog window exists by then; it fills the screen and
            // uses the slide animations.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment AssessmentFragment.
         */
        @JvmStatic
        fun newInstance(): AssessmentFragment {
            // Always builds the non-modal variant with an empty arguments bundle.
            return AssessmentFragment().apply {
                arguments = Bundle()
            }
        }
    }

    class JSObject(val parent: AssessmentFragment) {
        @JavascriptInterface
        fun postMessage(message: String) {
            Log.i("Assessment", message)
            // Parsed with Gson on every message. Events other than sheetSaved and recordVideo are
            // logged and otherwise ignored.
            val data = Gson().fromJson(message, WebviewAssessmentResponse::class.java)
            if (data.event == "sheetSaved") {
                if (data.saved == true) {
                    // A null sheets field becomes an empty list, so formSaved keeps the current
                    // sheets and selection.
                    parent.formSaved(true, data.sheets ?: listOf())
                }
                else {
                    parent.formSaved(false, data.sheets ?: listOf())
                }
            }
            else if (data.event == "recordVideo") {
                parent.recordVideo(data)
            }
        }
    }

}
