// Stand-in ad formats of the AppLovin MAX ad SDK (see com.applovin.sdk.AppLovinSdk): a load never
// fills, so the listener hears "no fill" and isReady stays false.
package com.applovin.mediation.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

open class MaxInterstitialAd(val adUnitId: String, context: Context?) {
    private var listener: MaxAdListener? = null

    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadFailed(adUnitId, MaxError(NO_FILL, "No fill")) }
    }

    fun showAd(placement: String?, context: Context?) {}

    fun showAd(placement: String?) {}

    fun destroy() {
        listener = null
    }

    companion object {
        const val NO_FILL = 204
    }
}

class MaxAppOpenAd(adUnitId: String, context: Context?) : MaxInterstitialAd(adUnitId, context)
