/*
 * Finishes the PrineRel initialization step for a start screen. Each outcome logs a Firebase event
 * that carries the milliseconds since tracker.startTime and then runs onComplete. On success it
 * first installs PrineRelRemoteConfig as the ConfigProvider's values. On failure it maps the
 * numeric code to a label that goes only to the debug log. Both paths build the event name the
 * same way: the literal is trimmed, lowercased with the English locale, then passed to
 * StringUtils.sanitize with 40, a pattern that matches anything other than letters, digits and
 * underscore, and "_".
 */
package app.prinerel

import android.os.Bundle
import android.util.Log
import app.events2.BaseStartActivity
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import remoteconfig.RemoteConfigHelper
import text.StringUtils
import java.util.Calendar
import java.util.Locale

class PrineRelInitCallback(
    val tracker: BaseStartActivity.InitTimestamp,
    val onComplete: Runnable
) {

    fun onInitSuccess() {
        // If ConfigProvider.getInstance() returns null, the assignment below is skipped and the
        // success path still logs and completes.
        val remoteConfig = PrineRelRemoteConfig()
        // Installed before onComplete runs, so lookups made after completion already read through
        // PrineRelRemoteConfig.
        RemoteConfigHelper.ConfigProvider.getInstance()?.values = remoteConfig
        Log.d("MYM_PrineRel", "PrineRel init completed...")
        val bundle = Bundle()
        // The elapsed time is stored under time2; a start of 1000 ms and a current time of 3500 ms
        // give 2500.
        val duration = Calendar.getInstance().timeInMillis - tracker.startTime
        bundle.putLong("time2", duration)
        val analytics = FirebaseAnalytics.getInstance(tracker.context)
        val trimmedName = StringUtils.trim("splash_prinerel_init_success").toString()
        val locale = Locale.ENGLISH
        val eventName = StringUtils.sanitize(
            40,
            "[^a-zA-Z0-9_]",
            trimmedName.lowercase(locale),
            "_"
        )
        ErrorLogger.debug("splash_prinerel_init_success", "FirebaseEvent: ".plus(eventName))
        analytics.logEvent(eventName, bundle)
        Log.d("MYM_Splash_Async", "PrineRel init completed successfully. time = $duration")
        // This runs last, after the event is logged, and runs on both paths, so the caller
        // continues whether or not initialization succeeded.
        onComplete.run()
    }

    fun onInitFailure(errorCode: Int) {
        // Codes with no label fall to the else branch, so 999 yields "Unknown error code:999". The
        // label appears only in the log line below and not in the analytics bundle.
        val errorMessage = when (errorCode) {
            400 -> "AD_ERROR_NO_FILL"
            401 -> "AD_ERROR_WATERFALL_EMPTY"
            500 -> "AD_ERROR_CONNECTION"
            106 -> "AD_ERROR_INVALID_APP_ID"
            402 -> "AD_ERROR_INCOMPATIBLE_APP_ZONE_ID"
            307 -> "AD_ERROR_INITIALIZATION"
            501 -> "AD_ERROR_TOO_MANY_REQUEST"
            300 -> "AD_ERROR_FREQ_CAP"
            301 -> "AD_ERROR_FREQ_CAP_ON_SHOWN"
            302 -> "AD_ERROR_TAG_PASSIVE"
            303 -> "AD_ERROR_ZONE_PASSIVE"
            304 -> "AD_ERROR_ZONE_TIMEOUT"
            102 -> "AD_ERROR_NULL_CONFIGURATION"
            103 -> "AD_ERROR_INVALID_LAUNCHER_ACTIVITY"
            104 -> "AD_ERROR_INAPPROPRIATE_SDK_VERSION"
            105 -> "AD_ERROR_NULL_CONTEXT"
            305 -> "AD_ERROR_FAILED_TO_SHOW"
            306 -> "AD_ERROR_DEVICE_SCORE_IS_TOO_LOW"
            308 -> "AD_ERROR_BLOCKED_AD"
            1 -> "AD_STATUS_CHANGE_FREQ_CAP_ENDED"
            else -> "Unknown error code:$errorCode"
        }
        Log.d("MYM_PrineRel", "PrineRel init failed!")
        Log.d("MYM_PrineRel", "PrineRel $errorMessage")
        val bundle = Bundle()
        val duration = Calendar.getInstance().timeInMillis - tracker.startTime
        bundle.putLong("time2", duration)
        val analytics = FirebaseAnalytics.getInstance(tracker.context)
        val trimmedName = StringUtils.trim("splash_prinerel_init_failed").toString()
        val locale = Locale.ENGLISH
        val eventName = StringUtils.sanitize(
            40,
            "[^a-zA-Z0-9_]",
            trimmedName.lowercase(locale),
            "_"
        )
        ErrorLogger.debug("splash_prinerel_init_failed", "FirebaseEvent: ".plus(eventName))
        analytics.logEvent(eventName, bundle)
        Log.d("MYM_Splash_Async", "PrineRel init failed. time = $duration")
        // Runs after the failure event, just as on success.
        onComplete.run()
    }
}
