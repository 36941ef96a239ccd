/*
 * Implements each ExtendedAdCallback method as an empty body, so all ad events are received and
 * ignored.
 */
package app.callbacks3

import ads.interstitial.InterstitialManager.ExtendedAdCallback

class EmptyCallback: ExtendedAdCallback {
    override fun onAllInitialized() {

    }

    override fun onAdReady() {

    }

    override fun onAdDisplayed(success: Boolean) {

    }
}
