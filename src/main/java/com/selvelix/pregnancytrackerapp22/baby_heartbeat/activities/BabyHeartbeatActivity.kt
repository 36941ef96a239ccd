/*
 * Hosts the baby-heartbeat screens by inflating a layout that holds a toolbar and a navigation
 * host and wiring the toolbar to the nav controller. Both the toolbar Up button and system Back go
 * through onSupportNavigateUp. It pops the navigation back stack, or finishes the activity when
 * neither navigateUp nor the default handling can move up. The get...Id overrides hand fixed
 * config keys to the ad-gated base class. start() launches the activity with the given ad manager
 * under the "ads" extra.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import ads.AdManager
import app.events2.AdGatedActivity
import app.ui.effects.applyWindowInsets
import app.ui.layout.ToolbarLayoutBinding
import com.selvelix.pregnancytrackerapp22.R

class BabyHeartbeatActivity : AdGatedActivity() {

    var binding: ToolbarLayoutBinding? = null
    var navController: NavController? = null

    override fun getInterstitialId() = "baby_heartbeat_inters_enabled"
    override fun getBannerId() = "baby_heartbeat_banner_enabled"
    override fun getNativeId() = "baby_heartbeat"
    override fun getAppOpenId() = "baby_heartbeat_native_enabled"
    override fun getRewardedId() = "baby_heartbeat_subscription_enabled"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Inflate Layout
        val view = layoutInflater.inflate(R.layout.activity_baby_heartbeat, null, false)

        // Holds the ID of the first required view not found, so the exception at the end names it.
        // It becomes toolbar only after bottom_container has been found.
        var missingId = R.id.bottom_container
        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_container) != null) {
            val rootView = view as LinearLayout

            // 2. Setup Toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                binding = ToolbarLayoutBinding(rootView, toolbar)
                setContentView(rootView)
                applyWindowInsets(this, binding?.root, false)
                setSupportActionBar(binding?.toolbar)

                // 3. Setup Navigation
                navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_baby_heartbeat)
                // An empty set means no destination counts as top-level, so the toolbar shows an
                // Up arrow on every destination, including the start one.
                val appBarConfiguration = AppBarConfiguration(mutableSetOf())

                navController?.let { NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration) }

                // 4. Modern Back Handling
                onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    // The callback is always enabled, so every system Back press goes through
                    // onSupportNavigateUp rather than the default behaviour; the Boolean result is
                    // discarded.
                    override fun handleOnBackPressed() = onSupportNavigateUp().let { }
                })
                return
            }
            missingId = R.id.toolbar
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        // 1. Logic: Try Jetpack Navigation first
        val navigatedUp = navController?.navigateUp() == true || super.onSupportNavigateUp()

        // 2. Fallback: If navigation failed OR no navController exists, close Activity
        if (!navigatedUp) {
            finish()
            return true
        }
        return navigatedUp
    }

    companion object {
        const val NO_FLAGS = 0

        fun start(context: Context, ads: AdManager?) {
            val intent = Intent(context, BabyHeartbeatActivity::class.java)
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }
}
