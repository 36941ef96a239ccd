/*
 * Shared state and callbacks for an interstitial adapter that an InterstitialManager tracks by
 * index. A subclass implements load, show and isReady and forwards its network listener events to
 * onAdLoaded, onAdError and onAdClosed. These cancel any pending timeout and then, on the UI
 * thread, update loaded and report success or failure back to the manager at position. The
 * activity comes from adConfig, so while adConfig or its activity is null those UI-thread updates
 * are skipped. A load timeout is kept as a handler, a millisecond value and a runnable, and
 * impressions send revenue to Adjust.
 */
package ads.interstitial

import android.app.Activity
import android.os.Handler
import android.util.Log
import ads.analytics.AdEvents
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig

// ─────────────────────────────────────────────────────────────────────────────
// TimedAdBase
//
// Abstract base for interstitial ad loaders. Holds the shared config, the
// load timeout and the logging helpers, leaving the network-specific
// load-and-show logic to each subclass.
// ─────────────────────────────────────────────────────────────────────────────

abstract class TimedAdBase(
    val logTag:     String,
    val placement:  String,
    val format:     String,
) {
    var retryCount = 0
    var adConfig: InterstitialManager? = null
    /** This adapter's index in its manager's lists. */
    var position = 0
    var loaded = false          // true once the ad object is ready to show

    // ── Lifecycle (to be implemented by concrete classes) ─────────────────
    abstract fun load()
    abstract fun show()
    abstract fun isReady(): Boolean

    val activity: Activity?
        get() = adConfig?.activity

    // ── Callbacks that subclasses forward from their ad listeners ─────────
    fun onAdLoaded() {
        Log.d(adConfig?.logTag, "$logTag loaded")
        cancelTimeout()
        // loaded only changes inside runOnUiThread, so it is always written on the UI thread.
        activity?.runOnUiThread {
            loaded = true
            adConfig?.onAdInitialized(position, true)
        }
    }

    /**
     * The default only clears the timeout handler; an override that skips super leaves
     * timeoutHandler set.
     */
    open fun onLoadTimeout() {
        cancelTimeout()
    }

    fun onAdClosed() {
        Log.d(adConfig?.logTag, "$logTag closed")
        activity?.runOnUiThread { loaded = false }
    }

    fun onAdError(msg: String) {
        Log.e(adConfig?.logTag, "$logTag error :$msg")
        cancelTimeout()
        activity?.runOnUiThread {
            loaded = false
            adConfig?.onAdInitialized(position, false)
        }
    }

    // Subclasses may override; the base returns -1
    open fun getPriority(unitId: String?): Int = -1

    fun trackImpressionRevenue(price: Double?) {
        logVerbose("impression")
        Log.d("MYM_Adjust", "inters impression revenue = $price")
        activity?.runOnUiThread {
            Adjust.trackAdRevenue(AdjustAdRevenue(AdjustConfig.AD_REV_SOURCE_APPLOVIN_MAX).apply {
                // Revenue is set only for a non-null price; placement and unit both use the
                // manager's extraKey, falling back to placement.
                if (price != null) setRevenue(price, "USD")
                setAdRevenueNetwork("AppLovin($format)")
                setAdRevenuePlacement(adConfig?.extraKey ?: placement)
                setAdRevenueUnit(adConfig?.extraKey ?: placement)
            })
        }
    }

    val adUnitId: String?
        get() = adConfig?.extraKey

    fun showAdWithPrice(adEventType: AdEvents.AdEventType, adPrice: Long, revenue: Double) {
        activity?.let { AdEvents.logAdEvent(it, adEventType, adPrice, revenue) }
    }

    // ── Infra helpers ─────────────────────────────────────────────────────
    fun logError(message: String) {
        Log.e(adConfig?.logTag, "$logTag: $message")
    }

    fun logVerbose(message: String) {
        Log.v(adConfig?.logTag, "$logTag: $message")
    }

    var timeoutHandler: Handler? = null
    var timeoutMillis: Int = 0
    /**
     * When fired, it marks the ad not loaded on the UI thread and calls onLoadTimeout, which by
     * default cancels and clears the handler.
     */
    val timeoutRunnable = Runnable {
        activity?.runOnUiThread {
            loaded = false
            onLoadTimeout()
        }
    }

    fun setTimeout(value: Int) {
        // Values 1..2999 log a warning yet are stored anyway; 0, negatives and 3000 or more are
        // stored silently. Example: setTimeout(2000) warns and sets timeoutMillis to 2000.
        if (value in 1..2999) {
            Log.w(adConfig?.logTag, "$logTag: You should pass timeout in milliseconds. AdHelper recommend timeout longer than 3000 ms.")
        }
        timeoutMillis = value
    }

    init {
        // Runs after the property initializers above it, so every instance starts at 15000 ms with
        // no warning.
        setTimeout(15000)
    }

    fun cancelTimeout() {
        // Clearing the field afterwards makes repeated calls do nothing.
        if (timeoutHandler != null) {
            timeoutHandler!!.removeCallbacks(timeoutRunnable)
            timeoutHandler = null
        }
    }

    companion object {
        @JvmStatic fun showAdForPlacement(ad: TimedAdBase, adEventType: AdEvents.AdEventType, adPrice: Long) {
            // Always passes revenue -1.0, so callers of this helper never supply a revenue.
            ad.showAdWithPrice(adEventType, adPrice, -1.0)
        }
    }
}
