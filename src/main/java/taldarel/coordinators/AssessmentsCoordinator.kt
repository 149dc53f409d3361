/*
 * Opens assessments and forms as dialog fragments over the activity given to start or update. An
 * assessment or form can be opened directly, or the user can pick one from a list fetched for the
 * stored trainer and client. start must run before any other call, because every route and the
 * view model factory read the lateinit activity. showAssessment stores the chosen assessment and
 * drops the cached view model. The next assessmentViewModel read then builds one for that
 * assessment, wired back to showAttachments and recordVideo.
 */
package taldarel.coordinators

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import retrofit2.Call
import taldarel.application.assessments.detail.AssessmentFragment
import taldarel.application.assessments.detail.AssessmentViewModel
import taldarel.application.forms.detail.FormFragment
import taldarel.model.AdminForm
import taldarel.model.Assessment
import taldarel.model.Attachment
import taldarel.networking.NetworkProvider
import taldarel.networking.enqueueResult
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.store.UserPreferences

/**
 * Shows the client's assessments and forms over the activity it is started with: one chosen on the
 * dashboard, or picked from the client's list (the tracking menu).
 */
object AssessmentsCoordinator: ViewModelProvider.AndroidViewModelFactory(), Coordinator {
    private lateinit var activity: AppCompatActivity
    private var assessmentVM: AssessmentViewModel? = null
    /**
     * Set only by showAssessment; building the view model before then throws because this is still
     * uninitialized.
     */
    private lateinit var assessment: Assessment

    /** The view model of the assessment last shown by showAssessment. */
    val assessmentViewModel: AssessmentViewModel
        get() {
            if (assessmentVM == null) {
                assessmentVM = this.create(AssessmentViewModel::class.java)
            }
            return assessmentVM as AssessmentViewModel
        }

    override fun start(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity as AppCompatActivity
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            AssessmentViewModel::class.java -> {
                // The callbacks are bound method references, so they act on whatever activity this
                // coordinator holds when they run.
                AssessmentViewModel(activity.application, assessment, this::showAttachments, this::recordVideo) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun showAssessment(item: Assessment) {
        assessment = item
        assessmentVM = null
        show(AssessmentFragment(true))
    }

    fun showForm(form: AdminForm) {
        show(FormFragment.newInstance(form))
    }

    fun showAssessments() {
        // Returns quietly when no trainer and client identifiers are stored.
        val ids = UserPreferences().getIdentifiers() ?: return
        choose("Assessments", NetworkProvider.ptdApi().getAssessments(ids.trainer, ids.client), { it.name }, this::showAssessment)
    }

    fun showForms() {
        val ids = UserPreferences().getIdentifiers() ?: return
        choose("Forms", NetworkProvider.ptdApi().getForms(ids.trainer, ids.client), { it.name }, this::showForm)
    }

    private fun <T> choose(title: String, call: Call<List<T>>, name: (T) -> String?, open: (T) -> Unit) {
        call.enqueueResult { result ->
            val items = result.getOrNull()
            if (items == null) {
                // A Retrofit Call can be executed only once, so the retry enqueues a clone with
                // the same arguments.
                ErrorDialog.displayError(activity, ErrorType.Loading) { choose(title, call.clone(), name, open) }
            } else {
                // Null names show as empty rows; the tapped index picks the item at that same
                // position in items.
                AlertDialog.Builder(activity).setTitle(title)
                    .setItems(items.map { name(it) ?: "" }.toTypedArray()) { _, which -> open(items[which]) }
                    .show()
            }
        }
    }

    // The back stack entry lets Back, and FormFragment's popBackStack after a save, close it.
    private fun show(fragment: DialogFragment) {
        // DialogFragment.show commits this transaction itself, so no commit call follows.
        fragment.show(activity.supportFragmentManager.beginTransaction().addToBackStack(null), null)
    }

    private fun showAttachments(attachments: List<Attachment>) {
        // An attachment without a url is still listed, but tapping it does nothing; the others
        // open in whatever app handles ACTION_VIEW for that URI.
        AlertDialog.Builder(activity).setTitle("Attachments")
            .setItems(attachments.map { it.name }.toTypedArray()) { _, which ->
                attachments[which].url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .show()
    }

    // Opens the camera to record the test's video.
    private fun recordVideo(testId: Int, sheetId: Int) {
        activity.startActivity(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
    }
}
