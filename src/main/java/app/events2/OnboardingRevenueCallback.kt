package app.events2

import app.ads2.AdRevenueTracker
import ads.interstitial.InterstitialManager
import com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity

class OnboardingRevenueCallback(
    private val owner: BaseOnboardingActivity
) : InterstitialManager.PriceCallback {

    /**
     * A null price counts as 0; the helper's activity must be an OnboardingActivity or the cast
     * throws.
     */
    override fun onPriceReceived(price: Double?) {
        AdRevenueTracker.reportAdRevenue(
            price ?: 0.0,
            owner.getFacebookHelper().activity as OnboardingActivity
        )
    }
}
