/*
 * Receives the paywall fetch result. On success the paywall is stored in SelnodexHelper.paywall,
 * logged and handed to the callback. On error the message is logged and passed on. Both branches
 * send an analytics event using the application context.
 */
package callback

import android.util.Log
import app.ui.AnalyticsLogger
import billing.SelnodexHelper
import com.selnodex.models.SelnodexPaywall
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

/** Hands the fetched paywall, or the fetch error, to the callback of SelnodexHelper.fetchPaywall. */
internal class PaywallFetchListener(private val callback: SelnodexHelper.PaywallCallback?) : ResultCallback<SelnodexResult<SelnodexPaywall>> {
    override fun onResult(result: SelnodexResult<SelnodexPaywall>) {
        // This is null when SelnodexHelper.application is unset and is passed to the analytics
        // logger as is.
        val context = SelnodexHelper.application?.applicationContext
        when (result) {
            is SelnodexResult.Success -> {
                // Stored before the callback runs, so the callback can already read it from
                // SelnodexHelper.
                SelnodexHelper.paywall = result.value
                SelnodexHelper.logDebug("Selnodex getPaywall success! paywall = ${result.value.name}")
                AnalyticsLogger.logEvent(context, "selnodex_get_paywall_success")
                callback?.onPaywallReceived(result.value)
            }
            is SelnodexResult.Error -> {
                Log.d("MYM_Selnodex", "Selnodex getPaywall failed! error = ${result.error.message}")
                AnalyticsLogger.logEvent(context, "selnodex_get_paywall_failed")
                callback?.onError(result.error.message)
            }
        }
    }
}
