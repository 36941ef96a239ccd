/*
 * Initializes the AppLovin SDK with MAX mediation during the splash and waits for its completion
 * callback. It then logs the elapsed time to Firebase Analytics and lets the activity leave the
 * splash. The outer invoke runs the nested ApplovinSdkInit in the given scope and awaits it, and
 * ApplovinSdkInit turns the SDK callback into a suspending call that resumes once. Two timings are
 * logged: one from the moment this action started, and one from the activity's own start time.
 */
package app.events2

import android.os.Bundle
import android.util.Log
import app.ui.AnalyticsLogger
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import text.StringUtils

class ApplovinInitAction(
    private val scope: CoroutineScope,
    private val activity: BaseStartActivity,
    private val applovinKey: String
) {
    suspend operator fun invoke() {
        val startTimeMs = Calendar.getInstance().timeInMillis
        AnalyticsLogger.logEvent(activity, "splash_applovin_init_started")
        Log.d("MYM_Splash_Async", "Applovin init started.")
        val task1 = scope.async { ApplovinSdkInit(activity, applovinKey, startTimeMs).invoke() }
        // Waits for the single init task; its Boolean result is not used, so the flow goes on
        // whenever the SDK reports back.
        awaitAll(task1)

        val bundle = Bundle()
        // Measured from activity.startTimeMs, so this covers the whole splash, not only the
        // AppLovin init.
        val time2 = Calendar.getInstance().timeInMillis - activity.startTimeMs
        bundle.putLong("time2", time2)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        // The name is lowercased, each character other than a letter, digit or underscore becomes
        // an underscore, and it is cut to 40 characters; for example "Init-OK 2" becomes
        // "init_ok_2".
        val eventName = StringUtils.toText("splash_remote_consent_applovin_init_ok").toString()
            .lowercase(Locale.ENGLISH).replace("[^a-zA-Z0-9_]".toRegex(), "_").take(40)
        ErrorLogger.log("splash_remote_consent_applovin_init_ok", "FirebaseEvent: $eventName")
        firebaseAnalytics.logEvent(eventName, bundle)
        Log.d("MYM_Splash_Async", "Remote, Consent and Applovin init completed. time = $time2")
        // Runs only after the SDK has reported its init, so the splash moves on with AppLovin
        // ready.
        activity.continueAfterSplash()
    }

    class ApplovinSdkInit(
        private val activity: BaseStartActivity,
        private val applovinKey: String,
        private val startTime: Long
    ) {
        suspend operator fun invoke(): Boolean {
            return suspendCoroutine { cont ->
                var done = false
                val onComplete = Runnable {
                    if (!done) {
                        done = true
                        val bundle = Bundle()
                        // Here time2 is counted from the startTime handed in by the outer action,
                        // i.e. from when its invoke began.
                        val time2 = Calendar.getInstance().timeInMillis - startTime
                        bundle.putLong("time2", time2)
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val eventName = StringUtils.toText("splash_remote_config_failed").toString()
                            .lowercase(Locale.ENGLISH).replace("[^a-zA-Z0-9_]".toRegex(), "_").take(40)
                        ErrorLogger.log("splash_remote_config_failed", "FirebaseEvent: $eventName")
                        firebaseAnalytics.logEvent(eventName, bundle)
                        Log.d("MYM_Splash_Async", "Applovin init completed. time = $time2")
                        cont.resume(true)
                    }
                }

                val sdkKey = applovinKey
                val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey)
                    .setMediationProvider(AppLovinMediationProvider.MAX)
                    .build()
                val sdk = AppLovinSdk.getInstance(activity)
                // The coroutine stays suspended until the SDK reports its init and onComplete runs.
                sdk.initialize(initConfig) { onComplete.run() }
            }
        }
    }
}
