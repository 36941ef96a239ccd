/*
 * Drives an AppLovin MAX interstitial through the same timed ad base flow. loadConfigKeys must run
 * first: it flags the adapter as configured and pulls the app and interstitial zone IDs from
 * remote config. load validates those IDs, records a start time and initializes the SDK, and the
 * completion callback swaps in a new MaxInterstitialAd and starts loading it. Listener events feed
 * the base class's reporting with elapsed milliseconds and scaled revenue. The status bar color is
 * saved and blacked out on display, then restored on hide.
 */
package ads.applovin

import ads.interstitial.EmptyRunnable
import ads.interstitial.TimedAdBase
import ads.analytics.AdEvents
import android.graphics.Color
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import consent.ErrorCodes
import java.util.Calendar
import java.util.regex.Pattern
import remoteconfig.RemoteConfigHelper
import app.ui.AnalyticsLogger

class InterstitialAdapter(placement: String) : TimedAdBase("ApplovinInters", "Inters", placement) {

  private var appId: String? = null
  private var zoneId: String? = null
  /**
   * Null until the SDK callback builds it and again after a timeout; isReady checks this first.
   */
  private var interstitialAd: MaxInterstitialAd? = null
  /**
   * Holds the status bar color from before the ad appeared; it is 0 if no window was present at
   * display time.
   */
  private var savedStatusBarColor = 0
  /**
   * Set when load passes validation; each later callback subtracts it from the current time.
   */
  private var loadStartTime: Long = 0
  private val listener = InterstitialListener()
  /**
   * Flipped only by loadConfigKeys; load exits with a log message while it is false.
   */
  private var sdkConfigured = false

  override fun load() {
    if (!sdkConfigured) {
      logError("call 'withId' or 'withRemoteConfigId' method after adapter creation.")
      return
    }

    RemoteConfigHelper.ConfigProvider.initialize()

    // A missing app ID is reported with 0 elapsed time, since the timer starts only after both
    // checks pass.
    if (appId == null || TextUtils.isEmpty(appId)) {
      onAdError("NO APP_ID FOUND!")
      showAdForPlacement(this@InterstitialAdapter, AdEvents.getErrorEvent(adUnitId), 0)
      return
    }

    // Also catches a null zone ID, so zoneId!! in the callback is reached only with a non-empty
    // value.
    if (TextUtils.isEmpty(zoneId)) {
      onAdError("NO ZONE FOUND!")
      showAdForPlacement(this@InterstitialAdapter, AdEvents.getErrorEvent(adUnitId), 0)
      return
    }

    loadStartTime = Calendar.getInstance().timeInMillis
    // Kept in a local so the SDK callback and ad constructor use the activity from the moment load
    // was called.
    val activity = activity

    AppLovinSdk.getInstance(activity)
      .initialize(
        AppLovinSdkInitializationConfiguration
          .builder(appId!!)
          .setMediationProvider("max")
          .build()
      ) { _ ->
        interstitialAd?.destroy()
        // Any earlier interstitial was destroyed on the line above, so each load leaves one live
        // instance.
        interstitialAd = MaxInterstitialAd(zoneId!!, activity)
        interstitialAd?.setListener(listener)
        interstitialAd?.loadAd()
      }
  }

  override fun isReady(): Boolean {
    return (interstitialAd != null) && interstitialAd!!.isReady
  }

  /**
   * Falls back to the placement name applovin_inters when no tag is set; both paths pass the
   * current activity.
   */
  override fun show() {
    if (adUnitId == null) {
      logError("missing .tag()")
      interstitialAd?.showAd(
        "applovin_inters",
        activity
      )
      return
    } else interstitialAd?.showAd(
      adUnitId, activity
    )
  }

  /**
   * Marks the adapter configured even when it returns early. If neither ID is already set, both
   * are fetched from remote config by key name.
   */
  fun loadConfigKeys() {
    sdkConfigured = true
    if (appId != null) {
      logError("You already set appId with 'withId' method.")
      return
    }
    if (zoneId != null) {
      logError("You already set zoneId with 'withId' method.")
      return
    }
    // A UUID here means an ad ID was passed where a remote config key belongs.
    val pat = Pattern.compile("[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}")
    if (pat.matcher("applovin_app_id").matches()
      || pat.matcher("applovin_inters_zone_id").matches()) {
      logError("Use Remote Config KEY, NOT an ID!")
      return
    }

    appId = RemoteConfigHelper.ConfigProvider.values.getString("applovin_app_id")
    zoneId = RemoteConfigHelper.ConfigProvider.values.getString("applovin_inters_zone_id")
  }

  /**
   * After cancelling the timer, the ad is destroyed and cleared, so a later show finds nothing to
   * display.
   */
  override fun onLoadTimeout() {
    cancelTimeout()
    if (interstitialAd != null) {
      interstitialAd?.destroy()
    }
    interstitialAd = null
  }

  /**
   * Returns -1 for an empty key; otherwise it returns the remote config long for that key
   * truncated to Int. A null key fails at !!.
   */
  override fun getPriority(key: String?): Int {
    if (key!!.isEmpty()) {
      return -1
    }

    return RemoteConfigHelper.ConfigProvider.values.getLong(key).toInt()
  }

  private inner class InterstitialListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
      val msg = "onReady:" + ad.networkName
      logVerbose(msg)
      onAdLoaded()
      // Reports elapsed load time and revenue times 1000; for example, 0.004 is reported as 4.0.
      showAdWithPrice(AdEvents.getLoadedEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime, ad.revenue.times(1000))
    }

    override fun onAdDisplayed(ad: MaxAd) {

      val color = activity?.window?.statusBarColor

      // Saves the bar color only if a window is reachable, then sets it to black for the ad.
      if (color != null) {
        savedStatusBarColor = activity?.window!!.statusBarColor
      }

      activity?.window?.statusBarColor = Color.BLACK
      val network = ad.networkName
      logVerbose("onShown")

      AnalyticsLogger.logEvent(activity, "inters_seen")

      showAdWithPrice(AdEvents.getDisplayedEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime, ad.revenue.times(1000))
    }

    override fun onAdLoadFailed(s: String, error: MaxError) {
      val errorData = "code:${error.code}, message:${error.message}, p0:$s " + ErrorCodes.describe(error.code)
      onAdError(errorData)
      showAdForPlacement(this@InterstitialAdapter, AdEvents.getErrorEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
      val errorData = "code:" + error.code + ", message:" + error.message + ", network name:" + ad.networkName + " " + ErrorCodes.describe(error.code)
      onAdError(errorData)
      logVerbose("on Show Failed")
      // Posts an EmptyRunnable to the UI thread before the error is reported; this is skipped when
      // the activity is null.
      activity?.runOnUiThread(EmptyRunnable())
      showAdForPlacement(this@InterstitialAdapter, AdEvents.getErrorEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime)
    }

    override fun onAdClicked(ad: MaxAd) {
      val network = ad.toString()
      logVerbose("clicked")
    }

    override fun onAdHidden(ad: MaxAd) {
      // Puts back the color saved on display, then signals the base class that the ad closed.
      activity?.window?.statusBarColor = savedStatusBarColor
      onAdClosed()
    }
  }
}
