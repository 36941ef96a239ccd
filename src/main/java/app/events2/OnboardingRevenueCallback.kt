package app.events2

import app.ads2.AdRevenueTracker
import ads.interstitial.InterstitialManager
import com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity

class OnboardingRevenueCallback(
    private val owner: BaseOnboardingActivity
) : InterstitialManager.PriceCallback {

    /**
     * The price may be null and is passed through; the helper's activity must be an
     * OnboardingActivity or the cast throws.
     */
    override fun onPriceReceived(price: Double?) {
        AdRevenueTracker.reportAdRevenue(
            price,
            owner.getFacebookHelper().activity as OnboardingActivity
        )
    }
}
