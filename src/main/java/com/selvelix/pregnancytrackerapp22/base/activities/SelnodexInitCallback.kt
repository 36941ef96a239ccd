/*
 * Every splash caller passes an empty lambda, so on this screen completion only writes the two log
 * lines.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.util.Log
import paywall.PaywallManager

/**
 * Runs the given action once Selnodex init completes.
 */
class SelnodexInitCallback(private val runnable: () -> Unit) : PaywallManager.InitCallback {

    override fun onCompleted() {
        Log.d("MYM_Selnodex",
            "Selnodex init completed.")
        Log.d("MYM_Splash",
            "Selnodex init completed.")
        runnable.invoke()
    }

}
