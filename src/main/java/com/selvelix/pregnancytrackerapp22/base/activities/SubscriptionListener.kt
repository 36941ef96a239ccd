/*
 * Added by checkDebugSubscription. It only logs the reported status, which may be null, and
 * changes no subscription state.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.util.Log
import gp.PurchaseResultCallback as SubscriptionStatusListener

class SubscriptionListener : SubscriptionStatusListener {

    override fun onResult(isSubscribed: Boolean?) {
        Log.d("MYM_Splash",
            "base start activity subscribed:$isSubscribed")
    }

}
