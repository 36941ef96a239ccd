/*
 * Waits until the PrineRel setup calls back, then logs a Firebase event whose time2 holds the
 * milliseconds since the splash started. Only after that does it call continueAfterSplash, which
 * loads the splash ad and leads to the next screen.
 */
package app.events2

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import text.StringUtils
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.initPrineRelAsync(activity: BaseStartActivity) {
    // Stays suspended until the PrineRel callback resumes the deferred.
    awaitAll(prineRelAsync(activity))

    val bundle = Bundle()

    val eventName = "splash_remote_consent_prinerel_init_ok"
    // time2 is measured from the startTimeMs set in onCreate; for example, a start at 1000 and a
    // current time of 4500 give 3500.
    val time2 = Calendar.getInstance().timeInMillis - activity.startTimeMs
    bundle.putLong("time2", time2)

    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val firebaseEventName = eventName
    val normalizedEventName = StringUtils.normalize(firebaseEventName).toString()
    // The name is normalized and lowercased, every character other than a letter, digit or
    // underscore becomes _, and maxLength is 40.
    val formattedEventName = StringUtils.sanitize(
        maxLength = 40,
        regex = "[^a-zA-Z0-9_]",
        input = normalizedEventName.lowercase(Locale.ENGLISH),
        replacement = "_"
    )

    ErrorLogger.log(eventName, "FirebaseEvent: $formattedEventName")
    firebaseAnalytics.logEvent(formattedEventName, bundle)

    Log.d("MYM_Splash_Async", "Remote, Consent and PrineRel init completed. time = $time2")
    activity.continueAfterSplash()
}
