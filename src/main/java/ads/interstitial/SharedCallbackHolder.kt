/*
 * Process-wide single slot holding a nullable BaseMainActivity reference.
 */
package ads.interstitial

import app.events2.BaseMainActivity

object SharedCallbackHolder {
    var callback: BaseMainActivity? = null
}
