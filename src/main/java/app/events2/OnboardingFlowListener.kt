/*
 * Onboarding interstitial listener: both a displayed ad, whatever isDisplayed says, and the end of
 * initialization mark the page ready and call enableNavigation.
 */
package app.events2

import ads.interstitial.InterstitialManager

class OnboardingFlowListener(
    private val owner: BaseOnboardingActivity
) : InterstitialManager.AbstractInterstitialListener() {

    override fun onAdDisplayed(isDisplayed: Boolean) {
        owner.isPageReady = true
        owner.enableNavigation()
    }

    override fun onAllInitialized() {
        owner.isPageReady = true
        owner.enableNavigation()
    }
}
