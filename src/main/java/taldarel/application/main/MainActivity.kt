package taldarel.application.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.taldarel.ptd.R
import taldarel.coordinators.TrackingCoordinator

/**
 * The signed-in app: each bottom tab shows its part in mainContainer.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    private lateinit var bottomNav: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        bottomNav = findViewById(R.id.bottom_nav)
        TrackingCoordinator.update(this)
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_tracking -> TrackingCoordinator.start(this)
            }
            true
        }
    }

    fun hideBottomNav() {
        bottomNav.visibility = View.GONE
    }

    fun showBottomNav() {
        bottomNav.visibility = View.VISIBLE
    }
}
