/*
 * Configures the app's launch screen for the base start activity. It supplies the look (the
 * white_50 resource and the app icon), a 60-second default timeout, a banner holder and the ad
 * adapter to show. The adapter choice depends on a first-session flag in the application's shared
 * preferences, and the adapter is already loading when it is returned.
 */
package com.selvelix.pregnancytrackerapp22.activities

import android.annotation.SuppressLint
import android.content.SharedPreferences
import ads.applovin.AppOpenAdapter
import ads.applovin.InterstitialAdapter
import app.callbacks3.SplashActivityHolder
import app.events2.BaseStartActivity
import app.onboarding.DrawableItem
import app.prefs.PreferenceStore
import app.ui.DrawableUtils
import ads.interstitial.TimedAdBase
import com.selvelix.pregnancytrackerapp22.MyApplication
import com.selvelix.pregnancytrackerapp22.R

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseStartActivity() {
    // Timeout Configuration
    val timeoutMillis = 60000L
    /**
     * 60000 ms, that is 60 seconds.
     */
    override val defaultTimeout: Long = timeoutMillis

    /**
     * Define UI layout for Splash Screen
     */
    override fun getSplashConfig(): DrawableItem {
        return DrawableItem(this).apply {
            padding = R.color.white_50
            icon = DrawableUtils.getDrawableById(R.drawable.splash_app_icon, this@SplashActivity)
        }
    }

    /**
     * Selects and loads ad based on user status (first session or returning)
     */
    override fun createIntersAdapter(): TimedAdBase {
        // If the application instance or its prefs are null, store stays null and the
        // AppOpenAdapter branch is taken. When prefs exist, a missing flag defaults to true, which
        // selects InterstitialAdapter.
        val prefs: SharedPreferences? = MyApplication.Companion.instance?.prefs
        val store = if (prefs != null) PreferenceStore(prefs) else null

        // Without stored preferences the banner is used
        return if (store != null && store.prefs.getBoolean("first_session_splash_inters_key", true)) {
            InterstitialAdapter("app_open_start_enable").apply { loadConfigKeys(); load() }
        } else {
            AppOpenAdapter("app_open_start_enable").apply { loadConfigKeys(); load() }
        }
    }

    override fun getBannerHolder() = SplashActivityHolder(this)
}
