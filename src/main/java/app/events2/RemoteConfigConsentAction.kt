/*
 * Drives splash startup. Remote config and Google consent run at the same time, then a mediation
 * type is stored in the "setting" preferences and the flow branches on it. Remote config is always
 * awaited, but consent is awaited only when ads are enabled. Admob continues at once, prinerel
 * runs initPrineRelAsync on the activity's backgroundJob, and applovin runs ApplovinInitAction on
 * its trackingJob. RemoteConfigAsync and ConsentAsync each wrap a callback API in a suspending
 * call, with a done flag so that each resumes once.
 */
package app.events2

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import app.service.DeferredRunnable
import ads.interstitial.GoogleConsentHelper
import app.ui.AnalyticsLogger
import consentparams.ConsentExtras
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigHelper
import text.StringUtils

class RemoteConfigConsentAction(
    private val scope: CoroutineScope,
    private val activity: BaseStartActivity
) {

    suspend operator fun invoke() {
        val remote_config_async = scope.async { RemoteConfigAsync(activity).invoke() }
        // Consent starts even when ads are disabled; it is then simply not awaited, so the splash
        // does not wait for the consent flow.
        val consent_async = scope.async { ConsentAsync(activity).invoke() }
        if (activity.isAdEnabled) {
            awaitAll(remote_config_async, consent_async)
        } else {
            awaitAll(remote_config_async)
        }
        Log.d("MYM_Splash_Async", "remoteAsync and consentAsync completed.")

        val remoteMediationType = RemoteConfigHelper.ConfigProvider.getValues().getString("mediation_type")
        // Only admob, prinerel and applovin are taken from remote config.
        if (remoteMediationType.isNotEmpty() && (remoteMediationType == "admob" || remoteMediationType == "prinerel" || remoteMediationType == "applovin")) {
            val prefs: SharedPreferences? = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            if (prefs != null) {
                // apply() writes to disk in the background but updates the in-memory values at
                // once, so the reads further down already see the new type.
                prefs.edit().putString("mediation_type_key", remoteMediationType).apply()
            }
        } else if ("applovin".isNotEmpty()) {
            // Any other or empty remote value stores "applovin"; for example, a remote "unity"
            // ends up stored as "applovin".
            val prefs: SharedPreferences? = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            if (prefs != null) {
                prefs.edit().putString("mediation_type_key", "applovin").apply()
            }
        } else {
            val prefs: SharedPreferences? = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            if (prefs != null) {
                prefs.edit().putString("mediation_type_key", "applovin").apply()
            }
        }

        // A missing key reads as "", which is not "prinerel", so PrineRel init runs in that case
        // too.
        val currentMediationType = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)?.getString("mediation_type_key", "") ?: ""

        // PrineRel init runs for every stored type except prinerel.
        if (currentMediationType != "prinerel") {
            activity.initPrineRel {}
        }

        val s1_loading_time_in_ms = RemoteConfigHelper.ConfigProvider.getValues().getLong("s1_loading_time_in_ms")
        // Only a positive value is copied, under the key "s1_progress_time_in_ms"; zero or a
        // negative value leaves any stored value unchanged.
        if (s1_loading_time_in_ms > 0) {
            val prefs2: SharedPreferences? = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            prefs2?.edit()?.apply {
                putLong("s1_progress_time_in_ms", s1_loading_time_in_ms)
                apply()
            }
        }

        val finalMediationType = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)?.getString("mediation_type_key", "")?:""

        // Admob continues at once; the PrineRel and AppLovin paths continue from their own init, and
        // an unmatched stored type does not continue here.
        if (finalMediationType == "admob") {
            activity.continueAfterSplash()
        } else if (finalMediationType == "prinerel") {
            val prineRelJob = activity.backgroundJob
            // A new PrineRel job starts only when none exists or the previous one has finished, so
            // repeated calls never run two at once.
            if (prineRelJob == null || !prineRelJob.isActive) {
                activity.backgroundJob = activity.lifecycleScope.launch {
                    initPrineRelAsync(activity)
                }
            }
        } else if (finalMediationType == "applovin") {
            val applovinJob = activity.trackingJob
            // An active job means AppLovin init is already running and will continue the splash
            // itself, so this call returns.
            if (applovinJob != null && applovinJob.isActive) {
                return
            }
            val applovinKey = RemoteConfigHelper.ConfigProvider.getValues().getString("applovin_app_id")
            // With no key the AppLovin init is skipped and the splash continues at once, so
            // startup does not stall.
            if (applovinKey.isEmpty()) {
                Log.d("MYM_Splash_Async", "applovin remote config key parameter is empty in remote config parameters!")
                activity.continueAfterSplash()
                return
            }
            // The job lives in the activity's lifecycleScope and is cancelled with it; `this`
            // gives ApplovinInitAction the launched coroutine's scope for its async task.
            activity.trackingJob = activity.lifecycleScope.launch {
                ApplovinInitAction(this, activity, applovinKey).invoke()
            }
        }
    }

    class RemoteConfigAsync(private val activity: BaseStartActivity) {
        suspend operator fun invoke(): Boolean {
            return suspendCoroutine { cont ->
                val startTime = Calendar.getInstance().timeInMillis
                val splashActivity = this@RemoteConfigAsync.activity
                // Lets the listener body run once; any later call neither logs nor resumes again,
                // since a second resume would throw.
                var done = false
                AnalyticsLogger.logEvent(splashActivity, "splash_remote_config_init_started")
                Log.d("MYM_Splash_Async", "Remote config init started.")
                // adTimeoutMs doubles as the remote config timeout; zero or less posts no timeout,
                // so the wait rests on the listener alone.
                val remote_config_timeout = splashActivity.adTimeoutMs
                val remoteConfigListener = OnCompleteListener<Any?> {
                    if (!done) {
                        done = true
                        val bundle = Bundle()
                        val time2 = Calendar.getInstance().timeInMillis - startTime
                        bundle.putLong("time2", time2)
                        val isSuccessful = it.isSuccessful
                        // Success and failure only change the event name and log text; both resume
                        // with true, so a failed fetch never blocks the splash.
                        val firebase_event_name = if (isSuccessful) "splash_remote_config_init_success" else "splash_remote_config_init_failed"
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val eventName = StringUtils.toText(firebase_event_name).toString().lowercase(Locale.ENGLISH).replace("[^a-zA-Z0-9_]".toRegex(), "_").take(40)
                        ErrorLogger.log(firebase_event_name, "FirebaseEvent: $eventName")
                        firebaseAnalytics.logEvent(eventName, bundle)

                        val str = if (isSuccessful) "Remote config init completed successfully." else "Remote config init failed!"
                        Log.d("MYM_Splash_Async", "$str time = $time2")
                        cont.resume(true)
                    }
                }
                Log.d("MYM_RemoteConfigHelper", "start remote configs init...")
                val remoteConfigHelper = RemoteConfigHelper.ConfigProvider.init2(splashActivity, true)!!
                remoteConfigHelper.onCompleteListener = remoteConfigListener
                // Fires the timeout handling if remote config does not answer in time
                if (remote_config_timeout > 0L) {
                    val timeoutRunnable = DeferredRunnable(remoteConfigHelper, 3)
                    remoteConfigHelper.timeoutRunnable = timeoutRunnable
                    // The helper keeps a reference to the runnable and runs it on its own handler
                    // after the timeout; for example, 5000 means five seconds after init2.
                    remoteConfigHelper.handler.postDelayed(timeoutRunnable, remote_config_timeout)
                }
            }
        }
    }

    class ConsentAsync(private val activity: BaseStartActivity) {

        suspend operator fun invoke(): Boolean {
            return suspendCoroutine { cont ->
                var done = false
                // Guards the single resume of this continuation, as in RemoteConfigAsync.
                val onCompleted = Runnable {
                    if (!done) {
                        done = true
                        Log.d("MYM_Splash_Async", "Google consent init completed.")
                        cont.resume(true)
                    }
                }
                // The same runnable is the form-dismissed listener, so the coroutine resumes when
                // requestConsent calls it.
                val onConsentFormDismissedListener = onCompleted
                val requestConfiguration = object : GoogleConsentHelper.ConsentResultCallback {
                    // Maps the result to a Firebase consent status, true to GRANTED and false to
                    // DENIED, and applies it through applyConsentMode.
                    override fun onConsentResult(canRequestAds: Boolean) = GoogleConsentHelper.applyConsentMode(
                        if (canRequestAds) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
                    )
                }
                val advertisingIdGoogle = ConsentExtras()
                val initTimeoutMs = activity.initTimeoutMs

                GoogleConsentHelper.requestConsent(
                    onConsentFormDismissedListener,
                    activity,
                    false,
                    requestConfiguration,
                    advertisingIdGoogle,
                    initTimeoutMs
                )
            }
        }

    }
}
