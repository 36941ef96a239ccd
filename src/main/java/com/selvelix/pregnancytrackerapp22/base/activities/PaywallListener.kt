/*
 * Receives the Selnodex product-load result on the premium splash path and ends the wait that
 * startSelnodexPaywallFlow started.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.util.Log
import com.selnodex.models.SelnodexPaywallProduct
import paywall.PaywallManager

class PaywallListener(private val activity: BaseStartActivity) : PaywallManager.ProductsCallback {

    override fun onProductsReceived(products: List<SelnodexPaywallProduct>) {
        Log.d("MYM_Selnodex",
            "start paywall products received.")
        // When a distinct next screen exists, startSelnodexPaywallFlow has already navigated, so
        // both callbacks return early.
        if (activity.getNextActivityClass() != null &&
            activity.getMainActivityClass() != activity.getNextActivityClass()) {
            return
        }
        Log.d("MYM_Selnodex",
            "start onProductsReceived goToNextActivity")
        Log.d("MYM_Splash",
            "start onProductsReceived goToNextActivity")
        // Cancels the 15 s fallback timer first; goToNextActivity's navigated guard would ignore a
        // later call anyway.
        activity.timeoutTimer?.cancel()
        activity.goToNextActivity()
    }

    override fun onError(error: String?) {
        Log.d("MYM_Selnodex",
            "onError")
        // An error ends the wait the same way as received products.
        if (activity.getNextActivityClass() != null &&
            activity.getMainActivityClass() != activity.getNextActivityClass()) {
            return
        }
        Log.d("MYM_Selnodex",
            "start onError goToNextActivity")
        Log.d("MYM_Splash",
            "start onError goToNextActivity")
        activity.timeoutTimer?.cancel()
        activity.goToNextActivity()
    }

}
