package app.callbacks3

import ads.interstitial.InterstitialManager.PriceCallback
import app.ads2.AdRevenueTracker
import com.selvelix.pregnancytrackerapp22.activities.MainActivity

class MainActivityDoubleCallback(
    val activity: MainActivity
) : PriceCallback {
    /**
     * Passes every price to revenue reporting along with the activity; a null price counts as 0.
     */
    override fun onPriceReceived(value: Double?) {
        AdRevenueTracker.reportAdRevenue(value ?: 0.0, activity)
    }
}
