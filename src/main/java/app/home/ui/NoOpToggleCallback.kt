package app.home.ui

import ads.interstitial.GoogleConsentHelper

/**
 * Used where a consent callback is required but its status changes nothing.
 */
class NoOpToggleCallback : GoogleConsentHelper.ConsentResultCallback {
    override fun onConsentResult(canRequestAds: Boolean) {
        // The result is intentionally ignored
    }
}
