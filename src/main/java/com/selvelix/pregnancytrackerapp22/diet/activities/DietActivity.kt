/*
 * Hosts the diet screens in a navigation graph, tying the toolbar and the bottom navigation bar to
 * one NavController and sending every back press through up navigation. onCreate inflates the
 * layout, applies window insets and sets the toolbar as the action bar, then finds the controller.
 * The bottom bar is first bound to navigation and then given DietMenuCallback as its selection
 * listener. onSupportNavigateUp serves both the toolbar up button and the back callback, and it
 * finishes the activity when nothing is left to pop. The five getter overrides give
 * AdGatedActivity its string keys.
 */
package com.selvelix.pregnancytrackerapp22.diet.activities

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.events2.AdGatedActivity
import app.diet.callbacks.DietMenuCallback
import com.selvelix.pregnancytrackerapp22.R
import databinding.ActivityDietBinding
import app.ui.effects.applyWindowInsets

class DietActivity : AdGatedActivity() {

    private var binding: ActivityDietBinding? = null
    @JvmField
    var navController: NavController? = null

    companion object {
        const val UNSET_VALUE = 0
    }

    override fun getNativeId(): String = "diet"
    override fun getInterstitialId(): String = "diet_inters_enabled"
    override fun getAppOpenId(): String = "diet_native_enabled"
    override fun getBannerId(): String = "diet_banner_enabled"
    override fun getRewardedId(): String = "diet_subscription_enabled"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDietBinding.inflate(layoutInflater)

        val view = binding?.root
        setContentView(view)
        applyWindowInsets(this, view, false)

        setSupportActionBar(binding?.toolbar)

        // This lookup must come after setContentView, because the nav host fragment is found by
        // its id inside the activity's inflated layout.
        navController =
            Navigation.findNavController(this, R.id.nav_host_fragment_content_diet)
        // The empty set marks no destination as top-level, so the toolbar can show an up arrow
        // even on the start destination.
        val appBarConfiguration = AppBarConfiguration(setOf())
        navController?.let {
            NavigationUI.setupActionBarWithNavController(
                this,
                it,
                appBarConfiguration
            )
        }
        binding?.bottomNavView?.let { bottomNav ->
            navController?.let { controller ->
                NavigationUI.setupWithNavController(bottomNav, controller)
            }
        }

        // Replaces the selection listener installed by the navigation setup above
        binding?.bottomNavView?.setOnItemSelectedListener(DietMenuCallback(this))

        // The callback is enabled from the start and bound to this activity's lifecycle, so the
        // back button and the up arrow behave the same.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // This callback is triggered for all back navigation (including gestures)
                onSupportNavigateUp()
            }
        })
    }

    /**
     * The NavController is tried first and the superclass second. When neither can navigate, for
     * example on the start destination, the activity finishes and the event still counts as
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navigateUpSuccess =
            navController?.navigateUp() == true || super.onSupportNavigateUp()

        if (!navigateUpSuccess) {
            finish()
            return true
        }

        return navigateUpSuccess
    }
}
