/*
 * Hosts the heart rate screens. onCreate inflates the layout, checks the required views, installs
 * the toolbar as action bar and links it to the NavController found in the nav host. Toolbar Up
 * and system Back both end in onSupportNavigateUp, which pops the navigation stack and finishes
 * the activity when nothing is left to pop. The get...Id overrides hand fixed string keys to
 * AdGatedActivity.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.activities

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
import ads.AdManager
import app.events2.AdGatedActivity
import com.selvelix.pregnancytrackerapp22.R
import ui.binding.ToolbarBinding
import app.ui.effects.applyWindowInsets
import viewlookup.ViewLookup

class HeartrateActivity : AdGatedActivity() {

    lateinit var binding: ToolbarBinding

    /**
     * Stays null until onCreate finds the controller; onSupportNavigateUp reads it.
     */
    var navController : NavController? = null

    override fun getInterstitialId(): String {
        return "heart_rate_inters_enabled"
    }

    override fun getBannerId(): String {
        return "heart_rate_banner_enabled"
    }

    override fun getAppOpenId(): String {
        return "heart_rate"
    }

    override fun getNativeId(): String {
        return "heart_rate_native_enabled"
    }

    override fun getRewardedId(): String {
        return "heart_rate_subscription_enabled"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_heartrate, null, false)

        // Only presence is checked: a layout without bottom_container fails here, with the
        // resource name in the message.
        ViewLookup.findChild<LinearLayout>(R.id.bottom_container, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.bottom_container)
            ))

        val toolbar = ViewLookup.findChild<Toolbar>(R.id.toolbar, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.toolbar)
            ))

        binding = ToolbarBinding(view as LinearLayout, toolbar)
        setContentView(binding.root)

        applyWindowInsets(this, binding.root, false)

        setSupportActionBar(binding.toolbar)

        // Must run after setContentView, because the nav host is looked up in the content view
        // just set.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_heartrate)

        // An empty top-level set means no destination counts as top level, so the toolbar offers
        // Up on every destination, including the start one.
        val appBarConfiguration = AppBarConfiguration(HashSet<Int>())

        navController?.let {
            NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration)
        }


        // Routes Back through the same path as toolbar Up, so both behave alike.
        onBackPressedDispatcher.addCallback(this , object  : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onSupportNavigateUp()
            }
        })

    }

    override fun onSupportNavigateUp(): Boolean {
        // Short-circuit: super is consulted only when the NavController is null or has nothing to
        // pop.
        val navigatedUp = (navController?.navigateUp() == true) || super.onSupportNavigateUp()
        // Example: on the start destination navigateUp returns false; if super also returns false,
        // the activity finishes and true is reported as handled.
        if (!navigatedUp) {
            finish()
            return true
        }
        return navigatedUp
    }

    companion object {

        const val DEFAULT_VALUE = 0

        fun start(context: Context, ads: AdManager?) {
            val intent = Intent(context, HeartrateActivity::class.java)
            // The AdManager is passed under the key "ads" and may be null.
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }
}
