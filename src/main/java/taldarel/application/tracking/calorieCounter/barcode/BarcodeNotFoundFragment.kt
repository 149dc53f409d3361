/*
 * A full-screen dialog shown when a scanned barcode has no match. onCreate takes the shared
 * CustomFoodViewModel from CalorieCounterCoordinator before any view exists, so the confirm
 * listener can use it. Confirm asks that view model to show product instructions. Cancel and the
 * toolbar's navigation button leave the same way, based on an optional "returnToId" argument.
 * onStart then stretches the dialog window to fill the screen.
 */
package taldarel.application.tracking.calorieCounter.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

import com.taldarel.ptd.R

import taldarel.application.tracking.calorieCounter.custom.CustomFoodViewModel
import taldarel.coordinators.CalorieCounterCoordinator
import taldarel.shared.ui.setSingleTapOnClickListener

class BarcodeNotFoundFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() =
            BarcodeNotFoundFragment().apply {
                // The bundle is empty, so "returnToId" is absent here and closing just dismisses;
                // a caller must add the key to pop back instead.
                arguments = Bundle()
            }
    }

    private lateinit var viewModel: CustomFoodViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it is
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        viewModel = CalorieCounterCoordinator.getCustomFoodViewModel()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_barcode_not_found, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.confirm).setSingleTapOnClickListener{
            viewModel.displayProductInstructions()
        }
        requireView().findViewById<Button>(R.id.cancel).setSingleTapOnClickListener {
            // When "returnToId" is present, the back stack is popped to that destination and the
            // destination itself is kept; without it the dialog just closes.
            val returnTo = arguments?.takeIf { it.containsKey("returnToId") }?.getInt("returnToId")
            returnTo?.let {
                findNavController().popBackStack(it, false)
            } ?: run {
                dismiss()
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).title = "Barcode not found"
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Same exit rule as the cancel button, so both ways out lead to the same place.
            val returnTo = arguments?.takeIf { it.containsKey("returnToId") }?.getInt("returnToId")
            returnTo?.let {
                findNavController().popBackStack(it, false)
            } ?: run {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after the dialog window exists; dialog is null when the fragment is not
        // shown as a dialog, and then the safe calls skip the resize.
        dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        )
    }
}
