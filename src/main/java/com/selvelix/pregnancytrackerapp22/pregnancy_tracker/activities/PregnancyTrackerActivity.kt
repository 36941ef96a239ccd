/*
 * Hosts the pregnancy tracker screens by wiring the toolbar and a bottom navigation bar to the
 * NavController taken from the nav host fragment in onCreate. start and launch pass an AdManager
 * as a Serializable extra, and onCreate reads it back to show interstitials. For each bottom-bar
 * selection, the activity requests a consent result and, when consent is not required or was
 * accepted, shows an interstitial. Navigation to the chosen destination is requested right after
 * the consent request, without waiting for its result. Back and up pop the navigation stack and
 * finish the activity when nothing is left to pop.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import ads.AdManager
import consent.ConsentManager
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.databinding.ActivityPregnancyTrackerBinding
import listeners.ConsentListener
import com.selvelix.pregnancytrackerapp22.R
import ui.StatusBarHelper

class PregnancyTrackerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPregnancyTrackerBinding

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Null when the launching intent carried no AdManager; showInterstitialAd then runs its action
     * directly.
     */
    private var ads: AdManager? = null

    companion object {
        fun launch(context: Context, ads: AdManager?) = start(context, ads)

        fun start(context: Context, ads: AdManager?) {
            val intent = Intent(context, PregnancyTrackerActivity::class.java)
            // The AdManager travels as a Serializable under the "ads" key, which onCreate reads
            // back.
            intent.putExtra("ads", ads)
            context.startActivity(intent)
        }
    }

    /**
     * Returning true makes the bottom bar show the item as selected, and the navigation call below
     * stands in for the listener that setupWithNavController installed.
     */
    private fun handleNavItemSelected(item: MenuItem): Boolean {
        checkConsent {
            runAfterAd()
        }
        NavigationUI.onNavDestinationSelected(item, navController)
        return true
    }

    private fun runAfterAd() {
        // The ad's completion action is empty because navigation is handled separately in
        // handleNavItemSelected.
        showInterstitialAd { doNothing() }
    }

    private fun doNothing() {
    }

    /**
     * The runnable runs for a result only when consent is not required, or is required and
     * accepted; a required but declined consent skips it.
     */
    private fun checkConsent(runnable: Runnable) {
        ConsentManager(this, object : ConsentListener {
            override fun onResult(isRequired: Boolean, isAccepted: Boolean, code: Int) {
                // When consent is required, continue only once it has been given
                if (isRequired) {
                    if (isAccepted) {
                        runnable.run()
                    }
                } else {
                    runnable.run()
                }
            }
        }).request("app", 2, 9)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The superclass fallback runs only when the controller has nothing to pop.
        val navigated = navController.navigateUp() || super.onSupportNavigateUp()
        // Finishing here closes the activity from the first destination instead of leaving the up
        // arrow with no effect.
        if (!navigated) {
            finish()
            return true
        }
        return navigated
    }

    fun getAds() = ads

    fun showInterstitialAd(runnable: Runnable) {
        // Without an AdManager the action runs immediately, so callers still get it run with no
        // ad.
        ads?.showInterstitial(this, runnable, null) ?: runnable.run()
    }

    fun runAction(runnable: Runnable) = showInterstitialAd(runnable)

    override fun onBackPressed() {
        // At the start destination navigateUp returns false, so back closes the activity.
        if (!navController.navigateUp()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPregnancyTrackerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.setup(this, true)
        // API 33 added the typed overload; older versions use the untyped call and a safe cast,
        // which yields null for a missing or mismatched extra.
        ads = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("ads", AdManager::class.java)
        } else {
            intent.getSerializableExtra("ads") as? AdManager
        }

        setSupportActionBar(binding.appBarPregnancyTracker.toolbar)

        // A FragmentContainerView host has no NavController on its view until the fragment is created.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_pregnancy_tracker) as NavHostFragment).navController
        // With no top-level destination ids, no screen counts as top-level, so the toolbar shows
        // an up arrow on every destination.
        appBarConfiguration = AppBarConfiguration.Builder().build()
        setupActionBarWithNavController(navController, appBarConfiguration)

        val navView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // A null tint keeps the menu icons' own colours.
        navView.itemIconTintList = null
        NavigationUI.setupWithNavController(navView, navController)
        // Set after setupWithNavController so this listener replaces the one installed there.
        navView.setOnItemSelectedListener { item ->
            handleNavItemSelected(item)
        }
    }
}
