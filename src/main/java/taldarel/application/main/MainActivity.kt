/*
 * Listens for the didLogout local broadcast, passes this activity to TrackingCoordinator and
 * routes each bottom tab to its coordinator. A fresh start starts the dashboard and shows it,
 * while a recreated activity only updates DashboardCoordinator. hideBottomNav uses GONE, so the
 * tab bar also gives up its space.
 */
package taldarel.application.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.ptd.R
import taldarel.InitialActivity
import taldarel.coordinators.DashboardCoordinator
import taldarel.shared.helpers.Notification
import taldarel.coordinators.TrackingCoordinator

/**
 * The signed-in app: each bottom tab shows its part in mainContainer, the dashboard first. A
 * logout goes back to InitialActivity.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    private lateinit var bottomNav: BottomNavigationView

    /**
     * Only didLogout is registered, so any broadcast here starts InitialActivity and finishes this
     * activity, which removes it from the back stack.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            startActivity(InitialActivity.newIntent(this@MainActivity))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNav = findViewById(R.id.bottom_nav)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(Notification.didLogout))
        TrackingCoordinator.update(this)
        // Every tap returns true, which keeps the tapped tab selected even when its id is not
        // routed.
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_dashboard -> DashboardCoordinator.showDashboard()
                R.id.tab_tracking -> TrackingCoordinator.start(this)
            }
            true
        }
        // A saved state means the system recreated the activity, so the dashboard is not started
        // again; update gives the coordinator the new instance.
        if (savedInstanceState == null) {
            DashboardCoordinator.start(this)
            DashboardCoordinator.showDashboard()
        } else {
            DashboardCoordinator.update(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    fun hideBottomNav() {
        bottomNav.visibility = View.GONE
    }

    fun showBottomNav() {
        bottomNav.visibility = View.VISIBLE
    }
}
