package app.events2

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import analytics.adjust.AdjustTracker
import app.ui.NotificationPermissionUtils
import com.selvelix.pregnancytrackerapp22.base.activities.PermissionResultCallback
import ads.interstitial.SharedCallbackHolder
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import remoteconfig.RemoteConfigHelper
import text.StringUtils
import java.util.Locale

/**
Base home activity that:
- reports Adjust revenue events for the home funnel and the user-at-home delta.
- registers itself as the shared callback holder and logs a Firebase event on creation.
- asks for the notification permission on a fresh start (where remote config says "main").
 */
abstract class BaseMainActivity : AppCompatActivity() {

    companion object {
        private const val KEY_CUMULATIVE_REVENUE_AT_HOME = "cumulative_revenue_value_at_home"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Track home-first user revenue and user-at-home delta on a fresh start.
        if (savedInstanceState == null) {
            val am = AdjustTracker.adjustConfig
            val homeFirstId = RemoteConfigHelper.ConfigProvider.values.getString("home_first_id")
            val userAtHomeId = RemoteConfigHelper.ConfigProvider.values.getString("user_at_home_id")
            // The "setting" prefs file holds the first-run flag and both cumulative revenue totals
            // read below.
            val prefsAdjust: SharedPreferences? = getSharedPreferences("setting", MODE_PRIVATE)

            // The flag defaults to true and is written false before tracking, so the home-first
            // event is sent at most once, even if tracking then fails.
            if (homeFirstId.isNotEmpty() && prefsAdjust != null && prefsAdjust.getBoolean("first_app_running_for_adjust", true)) {
                prefsAdjust.edit { putBoolean("first_app_running_for_adjust", false) }

                // Cumulative revenue so far, or 0 when nothing has been stored yet.
                val revenue = prefsAdjust.getFloat("cumulative_revenue_value", 0.00f)

                AdjustTracker.trackEventWithRevenue(
                    activity = this@BaseMainActivity,
                    eventToken = homeFirstId,
                    revenue = revenue.toDouble()
                )
                Log.d("MYM_Adjust", "home_first_id = $homeFirstId, revenue = $revenue")
            }

            if (userAtHomeId.isNotEmpty()) {
                // With no prefs both reads fall back to 0, so the reported delta is 0.
                val totalRevenue = prefsAdjust?.getFloat("cumulative_revenue_value", 0.00f) ?: 0.00f
                val revenueAtHome = prefsAdjust?.getFloat(KEY_CUMULATIVE_REVENUE_AT_HOME, 0.00f) ?: 0.00f

                // Revenue since the last fresh start, e.g. 1.50 total with 1.20 stored at home
                // reports 0.30.
                val revenue = totalRevenue - revenueAtHome

                AdjustTracker.trackEventWithRevenue(
                    activity = this@BaseMainActivity,
                    eventToken = userAtHomeId,
                    revenue = revenue.toDouble()
                )
                Log.d("MYM_Adjust", "user_at_home_id =$userAtHomeId  revenue = $revenue")
            }

            // The snapshot is stored even when userAtHomeId is empty, so the next delta counts
            // only revenue earned after this start.
            val totalRevenue = prefsAdjust?.getFloat("cumulative_revenue_value", 0.00f) ?: 0.00f
            prefsAdjust?.edit { putFloat(KEY_CUMULATIVE_REVENUE_AT_HOME, totalRevenue) }

            // A fresh start asks for the notification permission; granted, the notifications start.
            ensureNotificationPermission(object : PermissionCompletionListener { override fun onCompleted() {} })
        }

        // Register this activity as the shared callback holder.
        SharedCallbackHolder.callback = this@BaseMainActivity

        // Home started Firebase event
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val firebaseEventName = "home_started"
        val normalizedEventName = StringUtils.normalize(firebaseEventName).toString()
        // Event name is limited to 40 characters, and every character outside letters, digits and
        // underscore becomes "_", matching Firebase event-name rules.
        val formattedEventName = StringUtils.sanitize(
            maxLength = 40,
            regex = "[^a-zA-Z0-9_]",
            input = normalizedEventName.lowercase(Locale.ENGLISH),
            replacement = "_"
        )

        ErrorLogger.log(firebaseEventName, "FirebaseEvent: $formattedEventName")
        firebaseAnalytics.logEvent(formattedEventName, null)
    }

    interface PermissionCompletionListener {
        fun onCompleted()
    }

    /**
     * The listener always gets onCompleted: at once when the config value is anything but "main",
     * otherwise after the permission result.
     */
    fun ensureNotificationPermission(notificationPermissionListener: PermissionCompletionListener) {
        // Remote config decides whether the permission is asked on the main screen
        if (RemoteConfigHelper.ConfigProvider.values.getString("notif_permission") == "main") {
            val permissionCallback = PermissionResultCallback(notificationPermissionListener)
            NotificationPermissionUtils.requestPostNotificationPermission(this, permissionCallback, false)
        } else {
            notificationPermissionListener.onCompleted()
        }
    }
}
