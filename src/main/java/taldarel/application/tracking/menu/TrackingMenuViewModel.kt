/*
 * Holds only the callback run when a tracking section is chosen.
 */
package taldarel.application.tracking.menu

import androidx.lifecycle.ViewModel
import taldarel.model.TrackingMenuItem

class TrackingMenuViewModel(val didSelectMenuItem: (TrackingMenuItem) -> Unit) : ViewModel()
