// Accessors as Kotlin Android Extensions generated them for R.layout.fragment_assessment.
package kotlinx.android.synthetic.main.fragment_assessment

import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.taldarel.ptd.R
import taldarel.shared.ui.LoadingOverlay

/**
 * Each getter looks the view up again on every read through requireView, so it throws before
 * onCreateView has returned or after onDestroyView. An id that is not in the current layout fails
 * instead of giving null. Each declared type must match the layout's widget class, because
 * findViewById casts to it.
 */
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.appBarLayout: AppBarLayout get() = requireView().findViewById(R.id.appBarLayout)
val Fragment.loadingOverlay: LoadingOverlay get() = requireView().findViewById(R.id.loadingOverlay)
val Fragment.assessment_date_select: Button get() = requireView().findViewById(R.id.assessment_date_select)
val Fragment.save_container: ConstraintLayout get() = requireView().findViewById(R.id.save_container)
val Fragment.form_save: Button get() = requireView().findViewById(R.id.form_save)
val Fragment.assessment_webview: WebView get() = requireView().findViewById(R.id.assessment_webview)
