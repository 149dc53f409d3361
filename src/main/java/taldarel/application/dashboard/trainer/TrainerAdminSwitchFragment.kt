/*
 * Shows a screen with a button that asks the view model for an admin token, and a toolbar whose
 * navigation icon goes back up the navigation stack. The view model is taken from
 * TrainerDashboardCoordinator in onCreate, so it exists before onActivityCreated wires the click
 * handlers that use it.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.taldarel.ptd.R

import taldarel.coordinators.TrainerDashboardCoordinator
import taldarel.shared.ui.WindowInsetsHelper

class TrainerAdminSwitchFragment : Fragment() {
    private lateinit var viewModel: TrainerAdminSwitchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = TrainerDashboardCoordinator.getTrainerAdminViewModel()
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_trainer_admin_switch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowInsetsHelper.applyToFragment(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The button is hidden while the token request runs, so it can't be tapped again, and it
        // is shown again once fetchAdminToken invokes the callback.
        view!!.findViewById<Button>(R.id.open_admin).setOnClickListener {
            view!!.findViewById<Button>(R.id.open_admin).visibility = View.GONE
            viewModel.fetchAdminToken {
                // The callback may run after the fragment's view has been destroyed, so it uses
                // safe calls here instead of view!!.
                view?.findViewById<Button>(R.id.open_admin)?.visibility = View.VISIBLE
            }
        }

        view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
                TrainerAdminSwitchFragment().apply {
                    // Passing an empty Bundle means arguments is non-null even though nothing is
                    // stored in it.
                    arguments = Bundle()
                }
    }
}
