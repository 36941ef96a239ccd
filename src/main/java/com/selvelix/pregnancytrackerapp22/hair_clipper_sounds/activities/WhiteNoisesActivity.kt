/*
 * Hosts a navigation graph under a toolbar and supplies fixed string keys through five overrides
 * of AdGatedActivity. onCreate verifies the layout's required views, sets the content view,
 * installs the toolbar as the action bar and links it to the NavController. Both the Up button and
 * the system back action go through onSupportNavigateUp, which closes the activity once no
 * destination is left to pop.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.AppBarConfiguration
import androidx.activity.OnBackPressedCallback
import app.binding.ToolbarLayoutBinding
import com.selvelix.pregnancytrackerapp22.R
import app.ui.effects.applyWindowInsets
import errors.Errors
import app.events2.AdGatedActivity
import java.util.HashSet
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import viewlookup.ViewLookup as ViewFinder

class WhiteNoisesActivity : AdGatedActivity() {
    /**
     * Each of the five getters returns a constant string literal and reads no state.
     */
    override fun getInterstitialId(): String {
        return "hair_clipper_inters_enabled"
    }

    override fun getBannerId(): String {
        return "hair_clipper_banner_enabled"
    }

    override fun getNativeId(): String {
        return "hair_clipper"
    }

    override fun getAppOpenId(): String {
        return "hair_clipper_native_enabled"
    }

    override fun getRewardedId(): String {
        return "hair_clipper_subscription_enabled"
    }

    var binding: ToolbarLayoutBinding? = null
    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with a null parent, and its root must be a LinearLayout because
        // of the cast below.
        val view = layoutInflater.inflate(R.layout.activity_white_noises, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.bottom_container
        if ((ViewFinder.findChildViewById(R.id.bottom_container, view) as LinearLayout?) != null) {
            val layout = view as LinearLayout
            val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as Toolbar?
            if (toolbar != null) {
                binding = ToolbarLayoutBinding(layout, toolbar)
                // The content view must be set before findNavController, because that lookup
                // searches the activity's view hierarchy for the host id.
                setContentView(layout)
                applyWindowInsets(this, binding?.root, false)

                // Set the toolbar as the support action bar
                setSupportActionBar(binding?.toolbar)

                navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_white_noises)

                // App bar configuration built from an empty set
                val appBarConfiguration = AppBarConfiguration(HashSet<Int>())
                navController?.let { NavigationUI.setupActionBarWithNavController(this, it, appBarConfiguration) }

                onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        // Handle back navigation here
                        onSupportNavigateUp()
                    }
                })
                return
            }
            missingId = R.id.toolbar
        }
        // When a view is missing, no content view is set and fail throws with the view's name.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        // The NavController gets the first chance to navigate up. super is consulted only when it
        // returns false, and when both return false the activity is finished and true is returned.
        val isNavigateUp = navController?.navigateUp() == true || super.onSupportNavigateUp()
        if (!isNavigateUp) {
            // Nothing left to navigate up to, finish the Activity
            finish()
            return true
        }
        return isNavigateUp
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
