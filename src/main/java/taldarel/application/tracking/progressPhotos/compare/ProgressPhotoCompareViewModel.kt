package taldarel.application.tracking.progressPhotos.compare

import androidx.lifecycle.ViewModel
import taldarel.model.ProgressPhoto

/**
 * The two to four photos being compared, in the order they were selected.
 */
class ProgressPhotoCompareViewModel : ViewModel() {
    var items: List<ProgressPhoto> = listOf()
}
