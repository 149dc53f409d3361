/*
 * Shows three buttons: two navigate through nav graph actions, and the third logs out. Logging out
 * clears the stored token, the current user and the client being viewed, then broadcasts
 * didLogout, which MainActivity answers by returning to InitialActivity.
 */
package taldarel.application.dashboard.trainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import android.content.Intent
import com.taldarel.ptd.R
import taldarel.App
import taldarel.coordinators.DashboardCoordinator
import taldarel.shared.helpers.Notification
import taldarel.store.JWTToken
import taldarel.store.UserPreferences

/**
 * The trainer's home: pick a client to view as, the web admin, and log out.
 */
class TrainerDashboardFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trainer_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so the coordinator gets the current activity
        // whenever this screen comes back.
        DashboardCoordinator.update(requireActivity())
        view.findViewById<Button>(R.id.trainer_clients).setOnClickListener {
            // Both actions must exist from the current navigation destination, or navigate throws.
            findNavController().navigate(R.id.action_trainerDashboard_to_clientSelect)
        }
        view.findViewById<Button>(R.id.trainer_admin).setOnClickListener {
            findNavController().navigate(R.id.action_trainerDashboard_to_trainerAdminSwitch)
        }
        view.findViewById<Button>(R.id.trainer_logout).setOnClickListener {
            // All three values are cleared before the broadcast, so they are already gone when
            // MainActivity finishes and InitialActivity starts.
            JWTToken(App.appContext).token = null
            UserPreferences().currentUser = null
            UserPreferences().trainerViewingAsClient = null
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(Notification.didLogout))
        }
    }
}
