package taldarel.application.assessments.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import taldarel.model.Assessment
import taldarel.model.Attachment

/**
 * The assessment on show; its attachments and the recording of a test's video are other screens.
 */
class AssessmentViewModel(
    application: Application,
    val item: Assessment,
    private val showAttachments: (List<Attachment>) -> Unit,
    private val recordVideo: (testId: Int, sheetId: Int) -> Unit
) : AndroidViewModel(application) {

    fun didSelectAttachments() = showAttachments(item.attachments)

    fun didSelectVideo(testId: Int, sheetId: Int) = recordVideo(testId, sheetId)
}
