package app.events2

import ads.interstitial.InterstitialManager

/** Listener that completes the splash progress UI once the ad is displayed. */
class ProgressResetListener(private val owner: BaseStartActivity) : InterstitialManager.AbstractInterstitialListener() {
    /**
     * Runs whatever isDisplayed is; each view and animator is skipped when null.
     */
    override fun onAdDisplayed(isDisplayed: Boolean) {
        owner.timer.cancel()
        owner.percentText?.setText(owner.formatPercent(100))
        if (owner.linearProgress != null) owner.linearProgress!!.setProgressCompat(100, true)
        if (owner.leftAnimator != null) owner.leftAnimator!!.stop()
        if (owner.rightAnimator != null) owner.rightAnimator!!.stop()
    }
}
