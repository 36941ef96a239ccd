/*
 * Runs the Google UMP consent flow before the app continues, and pushes one consent status to
 * Firebase Analytics. requestConsent logs a start event, then either continues at once or asks UMP
 * for fresh consent info, loading and showing the consent form when one is needed, while a
 * main-thread timeout races those callbacks. One AtomicBoolean decides which path wins, so the
 * continuation runnable and the result or error callback fire at most once per call, and any
 * winning path other than the timeout cancels the timeout. applyConsentMode is separate and
 * applies the same status to all four Firebase consent types.
 */
package ads.interstitial

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.MyApplication
import logging.ErrorLogger
import java.util.Calendar
import java.util.EnumMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

// ─────────────────────────────────────────────────────────────────────────────
// GoogleConsentHelper
//
// Google UMP (User Messaging Platform) consent gathering and Firebase
// consent mode.
// ─────────────────────────────────────────────────────────────────────────────

object GoogleConsentHelper {

    /**
     * Receives the UMP error text when fetching consent info fails, and requestConsent still runs
     * its continuation afterwards.
     */
    interface ConsentErrorCallback {
        fun onConsentError(message: String)
    }

    /**
     * Receives canRequestAds after the info update or the form finishes; it is not called on the
     * timeout, skip, already-consented or info-error paths.
     */
    interface ConsentResultCallback {
        fun onConsentResult(canRequestAds: Boolean)
    }

    /**
     * Starts the Google UMP consent flow.
     *
     * [runnable] is run once the flow is finished, times out after [timeoutMillis],
     * or right away when consent is not required.
     */
    @JvmStatic
    fun requestConsent(
        runnable: Runnable,
        activity: Activity,
        forceToShow: Boolean,
        consentResultCallback: ConsentResultCallback,
        consentErrorCallback: ConsentErrorCallback,
        timeoutMillis: Long,
    ) {
        Log.d("MYM_Splash_Async", "google consent: started")

        // ── 1. Log the consent-gather start event to Firebase ─────────────────
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val firebaseExtra = "google_consent_started"
        // Firebase event names allow at most 40 letters, digits and underscores, so the name is
        // trimmed, lowercased, has every other character turned into an underscore and is cut to
        // 40; "google_consent_started" passes through unchanged at 22 characters.
        val cleanFirebaseExtra = firebaseExtra.trim()
            .lowercase(Locale.ENGLISH)
            .replace("[^a-zA-Z0-9_]".toRegex(), "_")
            .take(40)
        val firebaseEventName = "FirebaseEvent: $cleanFirebaseExtra"
        // ErrorLogger gets the raw name plus a "FirebaseEvent: " label, while Firebase gets the
        // cleaned name with no parameters.
        ErrorLogger.logEvent(firebaseExtra, firebaseEventName)
        firebaseAnalytics.logEvent(cleanFirebaseExtra, null)

        // Start time used only to report elapsed milliseconds in the debug logs below.
        val ms: Long = Calendar.getInstance().getTimeInMillis()

        // ── 2. Skip consent if subscribed or ads are disabled ─────────────────
        if (androidx.work.k_2.a || androidx.work.k_2.b) {
            Log.d("MYM_GoogleConsent", "google consent: not required(subscribed or ads disabled)")
            runnable.run()
            return
        }

        // ── 3. Set up UMP consent request ─────────────────────────────────────
        val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .build()

        val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()

        Log.d("MYM_GoogleConsent", "google consent: before info: " + (Calendar.getInstance().getTimeInMillis() - ms))
        // The logs around this call measure how long fetching the ConsentInformation instance
        // takes.
        val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
        Log.d("MYM_GoogleConsent", "google consent: after info: " + (Calendar.getInstance().getTimeInMillis() - ms))

        // Shared by the timeout and every UMP callback; only the first compareAndSet(false, true)
        // proceeds, which keeps the runnable from running twice when a slow UMP reply arrives
        // after the timeout.
        val completed = AtomicBoolean(false)
        // Bound to the main looper, so the timeout fires on the UI thread whichever thread calls
        // requestConsent.
        val timeoutHandler = Handler(Looper.getMainLooper())

        // On timeout the runnable runs without any result or error being reported; later UMP
        // callbacks find completed set and skip their work.
        val timeoutRunnable = Runnable {
            if (completed.compareAndSet(false, true)) {
                Log.d(
                    "MYM_GoogleConsent",
                    "google consent: timeout($timeoutMillis ms) reached, continuing to Main. elapsed ms:" +
                        (Calendar.getInstance().getTimeInMillis() - ms)
                )
                activity.runOnUiThread(runnable)
            }
        }

        // Scheduled before any UMP call; each non-timeout path below removes it once it wins the
        // flag.
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis)

        // If consent already available (and not forced to show), continue immediately
        if (consentInformation.canRequestAds() && !forceToShow) {
            Log.d("MYM_GoogleConsent", "google consent: info.canRequestAds()=true(forceToShow=false)")
            if (completed.compareAndSet(false, true)) {
                timeoutHandler.removeCallbacks(timeoutRunnable)
                runnable.run()
            }
            return
        }

        // The reply is asynchronous: the success lambda decides whether a form is needed, and the
        // error lambda reports the failure and continues.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                val logMsg = "google consent: requestConsentInfoUpdate done, canRequestAds=${consentInformation.canRequestAds()}, " +
                    "formAvailable=${consentInformation.isConsentFormAvailable}, elapsed=${Calendar.getInstance().getTimeInMillis() - ms}"
                Log.d("MYM_GoogleConsent", logMsg)

                // Only load and show the consent form if the timeout hasn't already occurred
                val formNeeded = forceToShow || !consentInformation.canRequestAds()
                // completed.get() only skips loading once the timeout has already won; the real
                // claim is the compareAndSet after loading, because the timeout can still fire
                // while the form loads.
                if (!completed.get() && consentInformation.isConsentFormAvailable && formNeeded) {
                    UserMessagingPlatform.loadConsentForm(
                        activity,
                        { consentForm ->
                            Log.d("MYM_GoogleConsent", "google consent: loadConsentForm success, canRequestAds=${consentInformation.canRequestAds()}")
                            // Check again if timeout happened during form loading
                            if (completed.compareAndSet(false, true)) {
                                // With the timeout removed before the form is shown, the runnable
                                // waits for the user to close the form, however long that takes.
                                timeoutHandler.removeCallbacks(timeoutRunnable)
                                consentForm.show(activity) {
                                    Log.d("MYM_GoogleConsent", "google consent: consent form closed")
                                    // canRequestAds is read after the form closes, so it reflects
                                    // the user's choice.
                                    consentResultCallback.onConsentResult(consentInformation.canRequestAds())
                                    runnable.run()
                                }
                            }
                        },
                        { formError ->
                            Log.d("MYM_GoogleConsent", "google consent: loadConsentForm error ${formError.errorCode}, ${formError.message}")
                            // A form load failure goes through the result callback with the
                            // current canRequestAds, not through the error callback.
                            if (completed.compareAndSet(false, true)) {
                                timeoutHandler.removeCallbacks(timeoutRunnable)
                                consentResultCallback.onConsentResult(consentInformation.canRequestAds())
                                runnable.run()
                            }
                        },
                    )
                } else {
                    // No form to show, report consent state and continue
                    if (completed.compareAndSet(false, true)) {
                        timeoutHandler.removeCallbacks(timeoutRunnable)
                        consentResultCallback.onConsentResult(consentInformation.canRequestAds())
                        runnable.run()
                    }
                }
            },
            { requestError ->
                val logMsg = "google consent: requestConsentInfoUpdate error ${requestError.errorCode}, ${requestError.message}"
                Log.d("MYM_GoogleConsent", logMsg)

                // On error, report it and continue
                if (completed.compareAndSet(false, true)) {
                    timeoutHandler.removeCallbacks(timeoutRunnable)
                    // Only this failure reaches consentErrorCallback, carrying the same text that
                    // was logged.
                    consentErrorCallback.onConsentError(logMsg)
                    runnable.run()
                }
            },
        )
    }

    /**
     * Applies the ad/analytics consent decisions to Firebase.
     */
    @JvmStatic
    fun applyConsentMode(status: FirebaseAnalytics.ConsentStatus) {
        // Every consent type gets the same status, so this method cannot grant analytics storage
        // while denying ad storage.
        val initialConsent = EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(
            FirebaseAnalytics.ConsentType::class.java
        ).apply {
            put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,     status)
            put(FirebaseAnalytics.ConsentType.AD_STORAGE,            status)
            put(FirebaseAnalytics.ConsentType.AD_USER_DATA,          status)
            put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,    status)
        }

        // The !! throws NullPointerException if MyApplication.instance has not been set, so this
        // must run after the application instance exists.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.instance!!)
        val consentConfiguration = Bundle()
        val adStorage: FirebaseAnalytics.ConsentStatus? = initialConsent.get(FirebaseAnalytics.ConsentType.AD_STORAGE)
        if (adStorage != null) {
            val adStorageStringValue = when (adStorage.ordinal) {
                0    -> "granted"
                1    -> "denied"
                else -> null
            }
            if (adStorageStringValue != null) {
                consentConfiguration.putString("ad_storage", adStorageStringValue)
            }
        }
        val analyticsStorage: FirebaseAnalytics.ConsentStatus? = initialConsent.get(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE)
        if (analyticsStorage != null) {
            val analyticsStorageStringValue = when (analyticsStorage.ordinal) {
                0    -> "granted"
                1    -> "denied"
                else -> null
            }
            if (analyticsStorageStringValue != null) {
                consentConfiguration.putString("analytics_storage", analyticsStorageStringValue)
            }
        }
        val adUserData: FirebaseAnalytics.ConsentStatus? = initialConsent.get(FirebaseAnalytics.ConsentType.AD_USER_DATA)
        if (adUserData != null) {
            val adUserDataStringValue = when (adUserData.ordinal) {
                0    -> "granted"
                1    -> "denied"
                else -> null
            }
            if (adUserDataStringValue != null) {
                consentConfiguration.putString("ad_user_data", adUserDataStringValue)
            }
        }
        val adPersonalization: FirebaseAnalytics.ConsentStatus? = initialConsent.get(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION)
        if (adPersonalization != null) {
            val adPersonalizationStringValue = when (adPersonalization.ordinal) {
                0    -> "granted"
                1    -> "denied"
                else -> null
            }
            if (adPersonalizationStringValue != null) {
                consentConfiguration.putString("ad_personalization", adPersonalizationStringValue)
            }
        }
        // setConsent receives the EnumMap, so the applied state is the one status for all four
        // types.
        firebaseAnalytics.setConsent(initialConsent)
    }
}
