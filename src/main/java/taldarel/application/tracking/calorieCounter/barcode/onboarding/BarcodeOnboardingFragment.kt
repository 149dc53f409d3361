/*
 * Shows the barcode onboarding as a full-screen dialog that pages through the adapter's steps. The
 * pager, dot indicator and button are wired up after the view exists. The button advances one
 * page, or on the last page records in UserPreferences that onboarding was seen and closes the
 * dialog. A page callback relabels the button Next or Done.
 */
package taldarel.application.tracking.calorieCounter.barcode.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.taldarel.ptd.R
import com.taldarel.ptd.databinding.FragmentBarcodeOnboardingBinding

import taldarel.shared.ui.WindowInsetsHelper
import taldarel.store.UserPreferences

class BarcodeOnboardingFragment : DialogFragment() {

    private lateinit var binding: FragmentBarcodeOnboardingBinding
    private lateinit var adapter: BarcodeOnboardingAdapter
    private lateinit var viewPager: ViewPager2

    var onDismiss: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() = BarcodeOnboardingFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that the ModalDialog style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ModalDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_barcode_onboarding, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToDialogFragment(this, binding.root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = BarcodeOnboardingAdapter()
        viewPager = binding.pager
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With four steps, positions 3 and above show Done, and positions 0 to 2 show
                // Next.
                if (position >= adapter.getSteps().size-1) {
                    binding.barcodeOnboardingNext.text = "Done"
                } else {
                    binding.barcodeOnboardingNext.text = "Next"
                }
            }
        })
        binding.dotsIndicator.setViewPager2(viewPager)
        binding.barcodeOnboardingNext.setOnClickListener {
            // Only the exact last index, 3 for four steps, saves the flag and dismisses. Otherwise
            // the pager scrolls to the next page with animation.
            if (viewPager.currentItem == adapter.getSteps().size-1) {
                UserPreferences().setBarcodeOnboarding(true)
                dismiss()
            } else viewPager.setCurrentItem(viewPager.currentItem+1, true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resizes the dialog window to fill the screen and sets its slide animation. This is done
        // in onStart because the dialog's window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }
}
