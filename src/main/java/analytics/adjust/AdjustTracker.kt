/*
 * Reports events to Adjust and, through activity lifecycle callbacks, adds up how long the app
 * stays in the foreground. The running total in milliseconds lives in the private "setting"
 * SharedPreferences. On each resume, sendRevenueTask is scheduled on the main-thread handler for
 * the moment the total would reach the remote-config threshold. Each pause cancels that post and
 * adds the session length to the total. The callbacks run only once lifecycleCallbacks is
 * registered with an Application.
 */
package analytics.adjust

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import remoteconfig.RemoteConfigHelper

object AdjustTracker {

    /**
     * Set on every resume and read on the next pause, so each pause measures from the latest
     * resume.
     */
    var foregroundStartTime: Long = 0
    @SuppressLint("StaticFieldLeak")

    var adjustConfig:AdjustConfig? = null
    @JvmField
    var application:Application? = null

    /**
     * Bound to the main looper so the delayed task runs on the UI thread and can be cancelled by
     * removeCallbacks.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val lifecycleCallbacks = AppForegroundTracker()
    val sendRevenueTask = AverageTimeSendTask()

    fun trackEvent(context: Context, eventToken: String, revenue: Double?) {
        trackEventWithRevenue(context, eventToken, revenue)
    }

    @JvmStatic
    fun trackEventWithRevenue(
        activity: Context,
        eventToken: String,
        revenue: Double?,
    ) {
        val adjustEvent = AdjustEvent(eventToken)
        // A null revenue sends the event without revenue; any non-null value is tagged as USD.
        revenue?.let { newRevenue ->
            adjustEvent.setRevenue(newRevenue, "USD")
        }
        Adjust.trackEvent(adjustEvent)
    }

    class AppForegroundTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            foregroundStartTime = System.currentTimeMillis()
            val config = RemoteConfigHelper.ConfigProvider.values()
            val averageTimeByConfig = config[AVERAGE_TIME_IN_APP_CONFIG]
            val isTimeSended = activity.getSharedPreferences("setting", Activity.MODE_PRIVATE)
                    ?.getBoolean(THE_TIME_SEND_KEY, false) ?: false
            val sharedPreferences = activity.getSharedPreferences("setting", Activity.MODE_PRIVATE)
            val average = sharedPreferences?.getLong(LAST_TIME_KEY, 0) ?: 0L

            // Nothing is scheduled once the sent flag is true or when the configured threshold is
            // zero or below. With a threshold of 60000 and 45000 ms already stored, the task is
            // posted 15000 ms later; with 70000 stored, it runs at once.
            if(!isTimeSended && averageTimeByConfig > 0) {
                if(averageTimeByConfig > average) {
                    handler.postDelayed(
                        sendRevenueTask,
                        averageTimeByConfig - average
                    )
                } else {
                    sendRevenueTask.run()
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // Because this cancels first, a posted task fires only if the remaining time passes
            // within one foreground session.
            handler.removeCallbacks(sendRevenueTask)
            val foregroundDuration = System.currentTimeMillis() - foregroundStartTime
            val sharedPreferences = activity.getSharedPreferences("setting", Activity.MODE_PRIVATE)
            val cumulativeRevenueValue: Long = sharedPreferences?.getLong(LAST_TIME_KEY, 0) ?: 0
            // For example, 45000 stored plus a 10000 ms session saves 55000, which the next resume
            // compares with the threshold.
            val newCumulativeRevenueValue = cumulativeRevenueValue + foregroundDuration
            if (sharedPreferences != null) {
                val editor = sharedPreferences.edit()
                editor.putLong(LAST_TIME_KEY, newCumulativeRevenueValue)
                editor.apply()
            }
            Log.d("MYM_Adjust", "App is paused.")
            Log.d(
                "MYM_Adjust", "App was in the foreground for $foregroundDuration ms"
            )
            Log.d(
                "MYM_Adjust",
                "App was in the foreground as cumulative for ${
                    activity.getSharedPreferences(
                        "setting",
                        Activity.MODE_PRIVATE
                    )?.getLong(LAST_TIME_KEY, 0) ?: 0
                } ms"
            )
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    private const val THE_TIME_SEND_KEY = "cumulative_revenue_value_app_average_time_send"
    private const val LAST_TIME_KEY = "cumulative_revenue_value_app_average_time"
    private const val AVERAGE_TIME_IN_APP_CONFIG = "average_time_in_app"
}
