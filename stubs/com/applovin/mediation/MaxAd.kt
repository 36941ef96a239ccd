// Stand-in types of the AppLovin MAX ad SDK (see com.applovin.sdk.AppLovinSdk).
package com.applovin.mediation

class MaxAd(val networkName: String, val revenue: Double)

class MaxError(val code: Int, val message: String)

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}
