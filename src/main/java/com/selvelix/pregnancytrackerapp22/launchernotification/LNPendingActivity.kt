/*
 * Short-lived activity opened by a launcher-notification tap. It turns the tapped item's label
 * into an analytics event name, logs that event and closes at once.
 */
package com.selvelix.pregnancytrackerapp22.launchernotification

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import logging.ErrorLogger
import text.StringUtils
import java.util.Locale

class LNPendingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val firebaseEventName = intent.getStringExtra("firebase_event")
            if (firebaseEventName != null && firebaseEventName.isNotEmpty()) {
                // For example, the label "Phone Calls" gives eventName
                // "notif_launcher_phone_calls".
                val eventName =
                    "notif_launcher_" + firebaseEventName.lowercase(Locale.getDefault()).replace(" ", "_")
                val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                val locale = Locale.ENGLISH
                // Characters other than letters, digits and underscores are replaced
                val sanitizedEventName = StringUtils.sanitize(
                    40, "[^a-zA-Z0-9_]", eventName.trim().lowercase(locale), "_"
                )
                // The unsanitized name is the log key; analytics receives only the sanitized one.
                ErrorLogger.log(eventName, "FirebaseEvent: $sanitizedEventName")
                firebaseAnalytics.logEvent(sanitizedEventName, null)
                Log.d("MYM_LauncherNotif", "LNPendingActivity firebaseEvent:${eventName}")
            }
        }
        // Runs whether or not an event was logged, so the activity closes even without an extra.
        finish()
    }
}
