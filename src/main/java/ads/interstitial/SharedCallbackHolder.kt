package ads.interstitial

import app.events2.BaseStartActivity

/**
 * Process-wide holder. The reference outlives any single activity until it is set back to null.
 */
object SharedCallbackHolder {
    var callback: BaseStartActivity? = null
}
