/*
 * Hosts the trainer dashboard's navigation graph under a toolbar-backed action bar, drawn edge to
 * edge with dark status bar icons. A fresh launch hands the activity to
 * TrainerDashboardCoordinator.start, and a recreation from saved state hands it to update instead.
 * A local broadcast receiver is registered in onCreate and removed in onDestroy; it listens for
 * didLogout and replaces this activity with InitialActivity.
 */
package taldarel.application.dashboard.trainer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController

import com.taldarel.ptd.R

import taldarel.InitialActivity
import taldarel.coordinators.TrainerDashboardCoordinator
import taldarel.shared.helpers.LocalNotificationsManager

class TrainerDashboardActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var notifications: LocalNotificationsManager

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter registered in onCreate admits only didLogout, so no other action reaches
            // this when.
            when (intent.action) {
                "didLogout" -> {
                    restart()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars from here on, so the insets must be handled by the
        // content itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContentView(R.layout.activity_trainer_dashboard)

        val windowInsetsController = WindowCompat.getInsetsController(
            window, window.decorView)
        if (windowInsetsController != null) {
            windowInsetsController.isAppearanceLightStatusBars = true
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("didLogout"))
        notifications = LocalNotificationsManager(this)

        setSupportActionBar(findViewById(R.id.toolbar))

        val navController = findNavController(R.id.nav_host_fragment_content_trainer_dashboard)
        // Building the configuration from the graph makes its start destination top-level, so no
        // up arrow appears there.
        appBarConfiguration = AppBarConfiguration(navController.graph)
        setupActionBarWithNavController(navController, appBarConfiguration)

        // savedInstanceState is null only on a first launch; after recreation the coordinator is
        // told to update rather than start again.
        if (savedInstanceState == null) {
            TrainerDashboardCoordinator.start(this)
        } else {
            TrainerDashboardCoordinator.update(this)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }
    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_trainer_dashboard)
        // Falls back to the default up handling when the navigation controller has nothing to pop.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
    private fun restart() {
        startActivity(InitialActivity.newIntent(this).addFlags(0))
        // Finishing removes this dashboard from the back stack, so going back from InitialActivity
        // does not return to it.
        this.finish()
    }
    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, TrainerDashboardActivity::class.java)
        }
    }
}
