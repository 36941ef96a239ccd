/*
 * Declares accessors for the ad unit ID of each ad format.
 */
package ads.ids

interface AdIdProvider {
    fun getNativeId(): String
    fun getInterstitialId(): String
    fun getAppOpenId(): String
    fun getRewardedId(): String
    fun getBannerId(): String
}
