package com.selvelix.pregnancytrackerapp22.activities

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import ads.applovin.InterstitialAdapter
import ads.interstitial.InterstitialManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import app.base.blur.ExitDialog
import app.callbacks3.MainActivityDoubleCallback
import app.events2.BaseMainActivity
import app.fragment.listeners.MultiModeClickListener
import listeners.ExitDialogListener
import app.homeprogress.HomeProgressDialog
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressDialogConfig
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressLastPage
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressPage
import app.ui.AnalyticsLogger
import app.selnodex.dialog.PaywallDialog
import app.selnodex.dialog.PurchaseResultListener
import com.selvelix.pregnancytrackerapp22.R
import gp.PurchaseResultCallback
import remoteconfig.RemoteConfigHelper

/**
 * The home screen: hosts the main navigation graph (home, settings and the module screens) and runs
 * the actions that wait for an interstitial.
 */
class MainActivity : BaseMainActivity() {

    lateinit var interstitialManager: InterstitialManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        interstitialManager = InterstitialManager(this)
        interstitialManager.addAdapter(InterstitialAdapter("main_inters_enable").apply { loadConfigKeys() })
        interstitialManager.initialize(null, MainActivityDoubleCallback(this))
        // Back on the home screen asks before leaving; elsewhere it goes back a screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController(R.id.nav_host_fragment)
                if (navController.currentDestination?.id != R.id.nav_home) {
                    navController.popBackStack()
                } else {
                    val listener = ExitListener()
                    listener.dialog = ExitDialog(this@MainActivity, null, listener).apply { show() }
                }
            }
        })
        // Once a day (never for subscribers) the home progress dialog walks through the app's
        // modules and ends on the premium offer.
        if (savedInstanceState == null) {
            HomeProgressDialog(this, HOME_PROGRESS, { show(this, "home_progress", false, null, null) }, {}).show()
        }
    }

    /** Runs [onDone] after the interstitial that [key] enables, or at once when it is off. */
    fun showInterstitialAd(tag: String, activity: Activity, key: String, onDone: Runnable) {
        if (!RemoteConfigHelper.ConfigProvider.values.isEnabled(key)) {
            onDone.run()
            return
        }
        interstitialManager.extraKey = tag
        interstitialManager.showWithFrequency("inters_frequency_key", onDone, false, true)
    }

    /** Logs [event], then runs [onDone] after the interstitial that [key] enables. */
    fun trackAndShowInterstitial(event: String, activity: Activity, key: String, onDone: Runnable) {
        AnalyticsLogger.logEvent(this, event)
        showInterstitialAd(event, activity, key, onDone)
    }

    /** Runs [mAction] after the interstitial of a module screen, at the app's interstitial frequency. */
    fun showAdThenRun(nativeId: String, activity: Activity, interstitialId: String, mAction: Runnable) {
        interstitialManager.extraKey = interstitialId
        interstitialManager.showWithFrequency("inters_frequency_key", mAction, false, true)
    }

    companion object {
        val HOME_PROGRESS = HomeProgressDialogConfig(
            listOf(
                HomeProgressPage(R.string.hp_tracker_title, R.string.hp_tracker_subtitle),
                HomeProgressPage(R.string.hp_health_title, R.string.hp_health_subtitle),
                HomeProgressPage(R.string.hp_relax_title, R.string.hp_relax_subtitle)
            ),
            HomeProgressLastPage(R.drawable.splash_app_icon, R.string.hp_ready_title, R.string.button_continue)
        )

        /** Opens the paywall for [screenName]; [dismissListener] hears when it closes or is not shown. */
        fun show(
            activity: Activity,
            screenName: String,
            showOnce: Boolean,
            listener: PurchaseResultCallback?,
            dismissListener: DialogInterface.OnDismissListener?
        ) {
            val dialog = PaywallDialog(activity)
            dialog.showPaywall(screenName, showOnce, listener ?: PurchaseResultListener(dialog), dismissListener, null)
        }
    }

    /** The exit dialog's buttons: leave (after the exit ad) or stay. */
    inner class ExitListener : ExitDialogListener(this) {
        var dialog: ExitDialog? = null

        override fun btnYes(dialog: ExitDialog) {
            this.dialog = dialog
            MultiModeClickListener(dialog, 1).onClick(dialog.window?.decorView)
        }

        override fun btnNo(dialog: ExitDialog) = dialog.dismiss()

        override fun close() {
            dialog?.dismiss()
        }
    }

    object AdDialogs {
        /** Shows the ad that a module screen asks for with [layout], then tells [listener]. */
        fun showAdThenNotify(
            activity: Activity,
            layout: String,
            isSheet: Boolean,
            main: MainActivity,
            listener: DialogInterface.OnDismissListener
        ) {
            main.interstitialManager.extraKey = layout
            main.interstitialManager.showWithFrequency("inters_frequency_key", { listener.onDismiss(null) }, true, false)
        }
    }
}
