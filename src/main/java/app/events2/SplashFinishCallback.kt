/*
 * Handles the price of the splash interstitial. It stops the splash timer, reports the revenue
 * with a null price counted as 0, and writes the flag. Then it logs splash_finished.
 */
package app.events2

import androidx.core.content.edit
import com.selvelix.pregnancytrackerapp22.MyApplication
import app.ads2.AdRevenueTracker
import ads.interstitial.InterstitialManager
import app.ui.AnalyticsLogger

/** Price callback for the splash interstitial: reports revenue and clears the first-session splash flag. */
class SplashFinishCallback(private val owner: BaseStartActivity) : InterstitialManager.PriceCallback {
    override fun onPriceReceived(price: Double?) {
        // Cancelled first, so the splash progress stops ticking once the price arrives.
        owner.timer.cancel()
        AdRevenueTracker.reportAdRevenue(price ?: 0.0, owner.bannerHolder.activity)

        val app = MyApplication.instance
        // If the application instance or its prefs are null, the flag write is skipped.
        val prefs = app?.prefs
        prefs?.edit { putBoolean("first_session_splash_inters_key", false) }

        val eventName = "splash_finished"
        AnalyticsLogger.logEventWithParams(owner, eventName, null)
    }
}
