// Accessors as Kotlin Android Extensions generated them for R.layout.fragment_progress_photo_detail.
package kotlinx.android.synthetic.main.fragment_progress_photo_detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.taldarel.ptd.R
import taldarel.shared.ui.SavingOverlay

/**
 * As with the assessment accessors, each property searches the fragment's current view on every
 * read and throws when there is no view.
 */
val Fragment.photoDetailView: ImageView get() = requireView().findViewById(R.id.photoDetailView)
val Fragment.progressPhotoDate: TextView get() = requireView().findViewById(R.id.progressPhotoDate)
val Fragment.savingOverlay: SavingOverlay get() = requireView().findViewById(R.id.savingOverlay)
/**
 * The assessment accessors also declare Fragment.toolbar in their own package, so a file that
 * imports both toolbars gets an ambiguous name.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.close: View get() = requireView().findViewById(R.id.close)
