/*
 * Shows an AdminForm full-screen as a dialog whose content is a web page loaded into a WebView
 * with a bearer token header. onCreate reads the form from the fragment arguments, then
 * onActivityCreated wires the toolbar, overlays and save button before loading the page, and the
 * WebView stays hidden behind the loading overlay until the page finishes. Tapping save asks the
 * page's script to save. The page answers through JSObject.postMessage, whose callback either pops
 * the back stack or shows an error and re-enables save.
 */
package taldarel.application.forms.detail

import android.content.pm.ApplicationInfo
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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.gson.Gson
import com.taldarel.ptd.R
import java.util.HashMap
import taldarel.App
import taldarel.model.AdminForm
import taldarel.model.WebviewFormResponse
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.shared.ui.LoadingOverlay
import taldarel.shared.ui.SavingOverlay
import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.JWTToken

/**
 * A simple [Fragment] subclass.
 * Use the [FormFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FormFragment : DialogFragment() {
    /**
     * Set in onCreate from the "form" argument, so instances must carry that argument, as
     * newInstance provides.
     */
    private lateinit var form: AdminForm
    private lateinit var loadingSpinner: LoadingOverlay
    private lateinit var savingSpinner: SavingOverlay
    private lateinit var save: Button
    private lateinit var webview: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment has no arguments, and the cast fails if the
        // "form" entry is absent.
        form = requireArguments().getSerializable("form") as AdminForm
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = form.name

        requireView()
            .findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                dismiss()
            }

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setOnMenuItemClickListener { true }

        (activity as AppCompatActivity)
            .setSupportActionBar(requireView().findViewById(R.id.toolbar))

        setHasOptionsMenu(true)

        loadingSpinner = requireView().findViewById(R.id.loadingOverlay)

        savingSpinner = requireView().findViewById(R.id.savingOverlay)
        // The saving overlay stays hidden until a save is started from the button below.
        savingSpinner.visibility = View.INVISIBLE

        // The save bar stays hidden until onPageFinished, and it is never shown for a signed form.
        requireView().findViewById<ConstraintLayout>(R.id.save_container).visibility = View.GONE
        save = requireView().findViewById(R.id.form_save)
        // The webview property is only assigned later in this method, but this listener reads it
        // only on click, after that assignment.
        save.setOnClickListener {
            // Disabling the button blocks a second save while one is pending; it is re-enabled
            // only when the page reports a failure.
            save.isEnabled = false
            savingSpinner.visibility = View.VISIBLE
            // The script's return value is only logged; the real outcome arrives later through
            // JSObject.postMessage.
            webview.evaluateJavascript("PTD.appAPI.saveForm()") {
                Log.i("Form", it)
            }
        }

        // Remote debugging of WebView content is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // JavascriptInterface calls arrive off the UI thread, so the callback hops to it, and the
        // safe call drops the result if the fragment is no longer attached.
        val jsObject = JSObject() { formSaved -> activity?.runOnUiThread {
            if (formSaved) {
                this.savingSpinner.visibility = View.INVISIBLE
                // Success leaves by popping the activity's back stack rather than calling dismiss.
                this.requireActivity().supportFragmentManager.popBackStack()
            } else {
                ErrorDialog.displayError(requireActivity(), ErrorType.FormError)
                this.savingSpinner.visibility = View.INVISIBLE
                this.save.isEnabled = true
            }
        } }

        val url = form.url

        webview = requireView().findViewById<WebView>(R.id.form_webview).apply {
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    view.visibility = View.VISIBLE
                    loadingSpinner.visibility = View.INVISIBLE
                    // A signed form gets no save bar, so it can only be viewed and closed.
                    if (!form.signed) {
                        requireView().findViewById<ConstraintLayout>(R.id.save_container).visibility =
                            View.VISIBLE
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Log.e("App error", error.toString())
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // The !! throws if the platform passes a null response.
                    Log.e("App http error", errorResponse!!.reasonPhrase)
                }
            }

            this.settings.javaScriptEnabled = true
            this.settings.domStorageEnabled = true

            // The page reaches jsObject as window.androidApp and reports save results by calling
            // androidApp.postMessage with a JSON string.
            this.addJavascriptInterface(jsObject, "androidApp")

            this.visibility = View.INVISIBLE
            loadingSpinner.visibility = View.VISIBLE

            // The token is read at load time, so a stored token "abc" is sent as "Bearer abc".
            val token = "Bearer ${JWTToken(App.appContext).getToken()}"

            val header = HashMap<String, String>()
            header["Authorization"] = token

            // The Authorization header is attached to this initial page request.
            this.loadUrl(url, header)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button is handled through the activity's back navigation.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the full-screen size and slide animation are
        // applied here.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    /**
     * Parses each message as a WebviewFormResponse and reduces it to one Boolean for the
     * fragment's callback.
     */
    class JSObject(val formSaved: (Boolean) -> Unit) {
        @JavascriptInterface
        fun postMessage(message: String) {
            Log.i("Form", message)
            val gson = Gson()
            val formResult = gson.fromJson(message, WebviewFormResponse::class.java)
            // Both conditions must hold, so {"saved":true,"event":"other"} is reported to the
            // fragment as a failure.
            if (formResult.saved && formResult.event == "formSaved") {
                formSaved(true)
            } else {
                formSaved(false)
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(form: AdminForm) =
            FormFragment().apply {
                arguments = Bundle().apply { putSerializable("form", form) }
            }
    }

}
