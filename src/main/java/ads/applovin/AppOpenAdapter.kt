/*
 * Wraps an AppLovin MAX app-open ad for the timed ad base class. loadConfigKeys reads the app ID
 * and zone ID from remote config and marks the adapter as configured. load then initializes the
 * AppLovin SDK, and its completion callback creates, wires and loads a fresh MaxAppOpenAd. The
 * inner listener reports load, display and failure through the base class with the time elapsed
 * since the load began, and it blacks out the status bar while the ad is on screen. onLoadTimeout
 * discards the pending ad, so isReady turns false.
 */
package ads.applovin

import ads.interstitial.TimedAdBase
import ads.analytics.AdEvents
import android.graphics.Color
import android.text.TextUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import consent.ErrorCodes
import java.util.Calendar
import java.util.regex.Pattern
import remoteconfig.RemoteConfigHelper
import app.ui.AnalyticsLogger

class AppOpenAdapter(placement: String) : TimedAdBase("ApplovinAppOpen", "AppOpen", placement) {

  private var appId: String? = null
  private var zoneId: String? = null
  /**
   * Replaced on each SDK callback; it is null before the first one and after a timeout.
   */
  private var appOpenAd: MaxAppOpenAd? = null
  /**
   * Captured in onAdDisplayed and put back in onAdHidden; it stays 0 if no window existed when the
   * ad showed.
   */
  private var savedStatusBarColor = 0
  /**
   * Wall-clock start of the current load in milliseconds; each listener callback reports the
   * current time minus this value.
   */
  private var loadStartTime: Long = 0
  private val listener = AppOpenListener()
  /**
   * Only loadConfigKeys sets this, so load refuses to run until that method has been called.
   */
  private var sdkConfigured = false

  override fun load() {
    if (!sdkConfigured) {
      logError("call 'withId' or 'withRemoteConfigId' method after adapter creation.")
      return
    }

    RemoteConfigHelper.ConfigProvider.initialize()

    // Both early failures report an elapsed time of 0 because no load timing has started yet.
    if (appId == null || TextUtils.isEmpty(appId)) {
      onAdError("NO APP_ID FOUND!")
      showAdForPlacement(this@AppOpenAdapter, AdEvents.getErrorEvent(adUnitId), 0)
      return
    }

    // TextUtils.isEmpty is true for null as well, which is why the later zoneId!! cannot throw.
    if (TextUtils.isEmpty(zoneId)) {
      onAdError("NO ZONE FOUND!")
      showAdForPlacement(this@AppOpenAdapter, AdEvents.getErrorEvent(adUnitId), 0)
      return
    }

    loadStartTime = Calendar.getInstance().timeInMillis
    // Captured so the asynchronous SDK callback builds the ad with the activity that was current
    // at load time.
    val activity = activity

    AppLovinSdk.getInstance(activity)
      .initialize(
        AppLovinSdkInitializationConfiguration
          .builder(appId!!)
          .setMediationProvider("max")
          .build()
      ) { _ ->
        appOpenAd?.destroy()
        // The previous ad is destroyed just above, so only the newest instance is held.
        appOpenAd = MaxAppOpenAd(zoneId!!, activity)
        // The listener is attached before loadAd so that the load callbacks reach it.
        appOpenAd?.setListener(listener)
        appOpenAd?.loadAd()
      }
  }

  override fun isReady(): Boolean {
    return (appOpenAd != null) && appOpenAd!!.isReady
  }

  override fun show() {
    // Without a tag the ad is still shown, under the fixed placement name applovin_app_open.
    if (adUnitId == null) {
      logError("missing .tag()")
      appOpenAd?.showAd(
        "applovin_app_open"
      )
      return
    } else appOpenAd?.showAd(
      adUnitId
    )
  }

  /**
   * Sets the configured flag before any check, so even an early return here lets load go on to its
   * own empty-ID checks. It then reads both IDs from remote config under fixed key names.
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
      || pat.matcher("applovin_app_open_zone_id").matches()) {
      logError("Use Remote Config KEY, NOT an ID!")
      return
    }

    appId = RemoteConfigHelper.ConfigProvider.values.getString("applovin_app_id")
    zoneId = RemoteConfigHelper.ConfigProvider.values.getString("applovin_app_open_zone_id")
  }

  /**
   * Cancels the base timer, then drops the ad so isReady is false until the next load.
   */
  override fun onLoadTimeout() {
    cancelTimeout()
    if (appOpenAd != null) {
      appOpenAd?.destroy()
    }
    appOpenAd = null
  }

  /**
   * Reads a long from remote config under the key and narrows it to Int. An empty key gives -1,
   * and a null key throws at the !! check.
   */
  override fun getPriority(key: String?): Int {
    if (key!!.isEmpty()) {
      return -1
    }

    return RemoteConfigHelper.ConfigProvider.values.getLong(key).toInt()
  }

  private inner class AppOpenListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
      val msg = "onReady:" + ad.networkName
      logVerbose(msg)
      onAdLoaded()
      // Revenue is scaled by 1000 before reporting; for example, 0.0025 becomes 2.5.
      showAdWithPrice(AdEvents.getLoadedEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime, ad.revenue.times(1000))
    }

    override fun onAdDisplayed(ad: MaxAd) {

      val color = activity?.window?.statusBarColor

      // The current color is saved only when a window exists, and then the bar is forced to black
      // while the ad shows.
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
      // Joins the SDK error code, its message, the callback's string argument and ErrorCodes'
      // description of that code.
      val errorData = "code:${error.code}, message:${error.message}, p0:$s " + ErrorCodes.describe(error.code)
      onAdError(errorData)
      showAdForPlacement(this@AppOpenAdapter, AdEvents.getErrorEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
      val errorData = "code:" + error.code + ", message:" + error.message + ", network name:" + ad.networkName + " " + ErrorCodes.describe(error.code)
      onAdError(errorData)
      showAdForPlacement(this@AppOpenAdapter, AdEvents.getErrorEvent(adUnitId), Calendar.getInstance().timeInMillis - loadStartTime)
    }

    override fun onAdClicked(ad: MaxAd) {
      val network = ad.toString()
      logVerbose("clicked")
    }

    override fun onAdHidden(ad: MaxAd) {
      // Restores the color saved in onAdDisplayed before telling the base class the ad closed.
      activity?.window?.statusBarColor = savedStatusBarColor
      onAdClosed()
    }
  }
}
