/*
 * Decides when the rating popup appears and records the outcome in shared preferences.
 * onRateTriggered counts triggers and calls showRateDialog on a schedule from remote config.
 * showRateDialog and saveRateStatus choose the preference key from the manualShow flag set by the
 * latest show: rate_status for manual shows and rate_status_logic otherwise. The feedback dialog
 * writes the chosen stars into rating, and lifecycleCallbacks compares that with minRateLimit on
 * the next activity resume. Every path that does not show the dialog calls rateCallback.onDismiss.
 */
package app.rating

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.rate.RatePrefs
import appconfig.AppHolder
import callback.RateCallback
import remoteconfig.RemoteConfigHelper

class RateManager(
    private val activity: FragmentActivity,
    private val rateCallback: RateCallback
) {

    /**
     * One dialog is built with the manager and reused for every show.
     */
    private val dialog = RateFeedbackDialog(activity, this)
    /**
     * Remote values are read once here, so later config changes only apply to a new manager.
     */
    private val rateEnabled = RemoteConfigHelper.ConfigProvider.getValues().getBoolean("rate_enable")
    /**
     * A remote 0 or anything above 5 falls back to 4, e.g. 5 stays 5 and 6 becomes 4.
     */
    val minRateLimit: Int =
        RemoteConfigHelper.ConfigProvider.getValues().getLong("min_rate_limit_to_go_store")
            .let { if (it == 0L || it > 5L) 4 else it.toInt() }
    private val prefs: RatePrefs?
    var rating: Float = 0f
    private var manualShow: Boolean = false
    private var application: Application? = null

    init {
        application = AppHolder.instance?.application
        val context: Context = activity.baseContext
        // RatePrefs is a process-wide instance created on first use from the activity's base
        // context.
        if (RatePrefs.instance == null) {
            RatePrefs.instance = RatePrefs(context)
        }
        prefs = RatePrefs.instance
    }


    /**
     * Missing keys default to true, so the popup is allowed until saveRateStatus writes false;
     * with rate_enable off this always returns false.
     */
    fun shouldShowRate(): Boolean {
        if (rateEnabled)
            if (manualShow)
                return prefs?.prefs?.getBoolean("rate_status", true) == true
            else
                return prefs?.prefs?.getBoolean("rate_status_logic", true) == true
        return false
    }


    fun dismissRateDialog() {
        rateCallback.onDismiss()
        dialog.dismiss()
    }

    fun saveRateStatus(status: Boolean) {
        if (manualShow) {
            prefs?.apply {
                prefs.edit { putBoolean("rate_status", status) }
            }
        } else
            prefs?.apply {
                prefs.edit { putBoolean("rate_status_logic", status) }
            }
    }

    fun showRateDialog(manual: Boolean) {
        manualShow = manual
        // Manual shows skip the stored status but still need rate_enable; a manual call with it
        // off falls through to shouldShowRate, which then returns false.
        if (manual && rateEnabled) {
            dialog.show()
            return
        }
        // Check if the dialog should be shown
        if (!shouldShowRate()) {
            dialog.dismiss()
            rateCallback.onDismiss()
            return
        }
        // Show the rating dialog
        dialog.show()
    }


    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            // Ratings below the threshold leave the callback registered for later resumes; once
            // the threshold is reached it acts and unregisters itself, so it fires once.
            if (rating >= minRateLimit) {
                val show = shouldShowRate()
                if (show) {
                    rateCallback.onDismiss()
                    saveRateStatus(manualShow)

                } else {
                    rateCallback.onDismiss()
                }
                application?.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun onRateTriggered() {
        val key = StringBuilder()
            .append("rate_initial_show_by_tag_")
            .append("app")
            .toString()

        // Increment the trigger count
        prefs?.apply {
            // SharedPreferences apply updates memory at once, so the read below sees the
            // incremented count.
            prefs.edit { putInt(key, prefs.getInt(key, 0) + 1) }
        }
        val count = prefs?.prefs?.getInt(key, 0)

        // Non-positive remote values fall back to 2 for the first show and 9 between later shows.
        val remoteRate = RemoteConfigHelper.ConfigProvider.getValues().getLong("rate_initial_value").let { if (it > 0) it.toInt() else 2 }
        val remoteFreq =
            RemoteConfigHelper.ConfigProvider.getValues().getLong("rate_frequency").let { if (it > 0) it.toInt() else 9 }

        when {
            // If the count matches the initial value from the remote configuration, show the dialog
            count == remoteRate -> {
                showRateDialog(false)
            }

            // If the count is greater than the remote initial value
            count != null && count > remoteRate -> {
                // Check if the count past the initial value is a multiple of the remote frequency
                if ((count - remoteRate) % remoteFreq == 0) {
                    showRateDialog(false)
                } else {
                    rateCallback.onDismiss()
                }
            }

            // Otherwise notify the callback
            else -> rateCallback.onDismiss()
        }
    }


}
