/*
 * Builds the baby-sounds screen from a layout whose root must be a LinearLayout holding a bottom
 * container and a toolbar, and stops through Errors.fail if either is absent. It then makes the
 * toolbar the action bar for the navigation host. The five overrides supply string keys to the
 * AdGatedActivity base class. Back presses and the up arrow both go through onSupportNavigateUp,
 * so the nav stack is popped first and the activity closes only when nothing is left to pop.
 */
package com.selvelix.pregnancytrackerapp22.baby_sounds.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.events2.AdGatedActivity
import com.selvelix.pregnancytrackerapp22.R
import app.binding.ToolbarLayoutBinding
import errors.Errors
import app.ui.effects.applyWindowInsets
import viewlookup.ViewLookup
import java.util.HashSet

class BabySoundsActivity : AdGatedActivity() {
    /**
     * Set only after both required views are found, so it stays null if onCreate fails.
     */
    var binding: ToolbarLayoutBinding? = null
    /**
     * Stays null if setup fails; onSupportNavigateUp checks for null before using it.
     */
    var navController: NavController? = null
    override fun getInterstitialId(): String = "baby_sounds_inters_enabled"
    override fun getBannerId(): String = "baby_sounds_banner_enabled"
    override fun getNativeId(): String = "baby_sounds"
    override fun getAppOpenId(): String = "baby_sounds_native_enabled"
    override fun getRewardedId(): String = "baby_sounds_subscription_enabled"

    companion object {
        const val NO_VALUE: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater: LayoutInflater = layoutInflater
        // Inflated without a parent because the result becomes the whole content view below.
        val view: View = inflater.inflate(R.layout.activity_baby_sounds, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.bottom_container
        // The bottom container is only checked for presence and not kept; the next line assumes
        // the layout root itself is a LinearLayout.
        if ((ViewLookup.findChildView(R.id.bottom_container, view) as LinearLayout?) != null) {
            val root = view as LinearLayout
            val toolbarView = ViewLookup.findChildView(R.id.toolbar, view) as Toolbar?
            if (toolbarView != null) {
                binding = ToolbarLayoutBinding(root, toolbarView)
                setContentView(root)
                applyWindowInsets(this, binding?.root, false)
                val toolbar = binding?.toolbar
                setSupportActionBar(toolbar)
                // Must come after setContentView, because the nav host is looked up in the
                // activity's current view hierarchy.
                navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_baby_sounds)
                // No destinations are top-level, so every destination, including the start one,
                // shows an up arrow; on the start screen, tapping it finishes the activity.
                val appBarConfiguration = AppBarConfiguration(HashSet<Int>())
                navController?.let {
                    NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration)
                }

                // Registered as enabled, so it replaces the default back handling for as long as
                // this activity lives.
                onBackPressedDispatcher.addCallback(
                    this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            onSupportNavigateUp()
                        }
                    })
                return
            }
            // Reached only when the bottom container exists but the toolbar does not.
            missingId = R.id.toolbar
        }
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        // If the controller is null or already at its start destination, navigateUp gives false
        // and the super call decides.
        val navigateUp = (navController != null && navController!!.navigateUp())
                || super.onSupportNavigateUp()
        // Nothing left to navigate up to: close the screen
        if (!navigateUp) {
            finish()
            return true
        }
        return navigateUp
    }
}
