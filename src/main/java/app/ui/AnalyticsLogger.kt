/*
 * Turns free-form event names into Firebase Analytics event names and logs them. logEvent ignores
 * a null context and passes an empty parameter bundle to logEventWithParams, which cleans up the
 * name, writes a debug line and sends the event.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import java.util.Locale

object AnalyticsLogger {

    @JvmStatic
    fun logEvent(context: Context?, eventName: String) {
        context?.let {
            logEventWithParams(it, eventName, null)
        }
    }

    fun logEventWithParams(context: Context, eventName: String, params: Bundle?) {
        val analytics = FirebaseAnalytics.getInstance(context)
        // Keep only letters, digits and underscores, at most 40 characters
        val firebaseEvent = eventName.trim().uppercase(Locale.ENGLISH)
            .replace("[^a-zA-Z0-9_]".toRegex(), "_")
            .take(40)
        // For example, " tap share! " becomes "TAP_SHARE_". The raw name is used as the log tag
        // and the cleaned one is sent.
        ErrorLogger.d(eventName, "FirebaseEvent: $firebaseEvent")
        analytics.logEvent(firebaseEvent, params)
    }

}
