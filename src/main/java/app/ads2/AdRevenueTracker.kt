/*
 * Reports one ad impression's revenue to two analytics backends: Adjust threshold events based on
 * an implied CPM, then a Firebase Analytics event carrying the revenue in USD. Both steps run only
 * with a non-null context, so a null context makes the call do nothing.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import analytics.adjust.AdjustTracker
import androidx.core.os.bundleOf
import com.adjust.sdk.AdjustConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import logging.ErrorLogger
import text.StringUtils
import java.util.Locale

object AdRevenueTracker {

    fun reportAdRevenue(
        revenueUsd: Double,
        context: Context?
    ) {
        context?.let {
            // Reads the shared Adjust configuration; the value itself is not used
            val adjustConfig: AdjustConfig? = AdjustTracker.adjustConfig
            // Per-impression revenue is scaled to revenue per thousand impressions. For example,
            // 0.006 USD gives a cpm of 6.0 and fires only the 5 event, while 0.12 gives 120 and
            // fires both.
            val cpm = revenueUsd * 1000.0

            if (cpm >= 5.0) {
                AdjustTracker.trackEventWithRevenue(
                    it,
                    it.getString(R.string.adjust_event_cpm_5),
                    revenueUsd
                )
            }

            // This is a separate check rather than an else-if, so a cpm of 100 or more sends both
            // Adjust events.
            if (cpm >= 100.0) {
                AdjustTracker.trackEventWithRevenue(
                    it,
                    it.getString(R.string.adjust_event_cpm_100),
                    revenueUsd
                )
            }
        }

        // Zero or negative revenue stops here, before Firebase. The Adjust checks above have
        // already run, but such values give a cpm below 5, so neither of them fired.
        if (revenueUsd <= 0.0) return

        // The value key carries the raw per-impression revenue, not the cpm.
        val params: Bundle = bundleOf("currency" to "USD")
        params.putDouble("value", revenueUsd)

        context?.let {
            val analytics = FirebaseAnalytics.getInstance(it)
            val rawName = StringUtils.normalize("ad_impression").toString()
            val locale = Locale.ENGLISH
            // Event name: lower-cased, characters outside [a-zA-Z0-9_] replaced with "_"
            val eventName = StringUtils.sanitize(
                40,
                "[^a-zA-Z0-9_]",
                rawName.lowercase(locale),
                "_"
            )
            ErrorLogger.log("ad_impression", "FirebaseEvent: $eventName")
            analytics.logEvent(eventName, params)
        }
    }
}
