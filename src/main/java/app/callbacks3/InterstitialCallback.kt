/*
 * Reacts to interstitial ad events: only a successful display changes state, incrementing
 * SelnodexFlags.failureCount and setting SelnodexFlags.isBlocked, while readiness just prints an
 * empty line.
 */
package app.callbacks3

import ads.interstitial.InterstitialManager.ExtendedAdCallback
import app.selnodex.dialog.SelnodexFlags

class InterstitialCallback : ExtendedAdCallback {
    override fun onAdReady() {
        println()
    }

    override fun onAdDisplayed(success: Boolean) {
        if (success) {
            SelnodexFlags.failureCount++
            SelnodexFlags.isBlocked = true
        }
    }

    override fun onAllInitialized() {
    }
}
