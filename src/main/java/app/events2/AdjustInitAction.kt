/*
 * Starts the Adjust SDK from the start activity. It puts the application and a new config on
 * AdjustTracker, picks sandbox or production from the debuggable flag, and adds the Facebook app
 * id from manifest metadata. Only then does it call initSdk, because the config is read at that
 * point. Lifecycle callbacks are registered only while a stored flag is unset, and the enabled
 * state is logged from an async callback.
 */
package app.events2

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import analytics.adjust.AdjustTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.selvelix.pregnancytrackerapp22.R

class AdjustInitAction(private val activity: BaseStartActivity) {
    /**
     * Holds the activity for the enabled-state callback, which logs its class name.
     */
    class ActivityRef(val activity: BaseStartActivity)

    fun invoke() {
        Log.d("MYM_Adjust", "Adjust init started...")
        val activityRef = ActivityRef(activity)
        val application = activity.application
        AdjustTracker.application = application
        /**
         * A set FLAG_DEBUGGABLE bit, as in debug builds, selects the sandbox; any other build
         * reports to production.
         */
        val environment = if ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(application, application.getString(R.string.adjust_app_token), environment)
        AdjustTracker.adjustConfig = config

        config?.setLogLevel(LogLevel.VERBOSE)
        config?.setOnAttributionChangedListener(null)

        val adjustConfig = AdjustTracker.adjustConfig
        if (adjustConfig != null) {
            val applicationInfo = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            adjustConfig.setFbAppId(applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId"))
        }

        Adjust.initSdk(AdjustTracker.adjustConfig)

        val settings = application.getSharedPreferences("setting", Application.MODE_PRIVATE)
        val cumulativeRevenueValueAppAverageTimeSend = settings?.getBoolean("cumulative_revenue_value_app_average_time_send", false) ?: false
        /**
         * The callbacks are added only while the stored flag is false or absent; once it is true,
         * later starts skip them.
         */
        if (!cumulativeRevenueValueAppAverageTimeSend) {
            application.registerActivityLifecycleCallbacks(AdjustTracker.lifecycleCallbacks)
        }

        Adjust.setPushToken(null, application)
        Adjust.isEnabled(application) { enabled -> Log.d("MYM_Adjust", "Adjust enabled = $enabled (${activityRef.activity.localClassName})") }
    }
}
