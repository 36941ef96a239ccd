package app.events2

import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import ads.ids.AdIdProvider
import ads.interstitial.SharedCallbackHolder
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import remoteconfig.RemoteConfigHelper.ConfigProvider

/**
 * Base activity that gates actions behind ads enabled through Remote Config.
 *
 * Responsibilities:
 *  - run actions after an optional interstitial ad
 *  - show an ad through MainActivity.AdDialogs before notifying a dismiss listener
 */
abstract class AdGatedActivity : AppCompatActivity(), AdIdProvider {

    /**
     * Runs the given [runnable] after showing an interstitial ad if enabled by Remote Config.
     */
    fun runAfterAd(runnable: Runnable) {
        val nativeAdId = getNativeId()
        val interstitialId = getInterstitialId()

        // With the interstitial disabled the action runs at once, without any ad.
        val interstitialEnabled = ConfigProvider.values.isEnabled(interstitialId)
        if (!interstitialEnabled) {
            runnable.run()
            return
        }
        // The holder is cast to MainActivity; any other registered type throws ClassCastException.
        val cb = SharedCallbackHolder.callback
        if (cb != null) {
            (cb as MainActivity).showAdThenRun(
                nativeId = nativeAdId,
                activity = this@AdGatedActivity,
                interstitialId = interstitialId,
                mAction = runnable
            )
        } else {
            // With no holder registered the action still runs, so it is never dropped.
            runnable.run()
        }
    }

    /**
     * Shows an ad if enabled by Remote Config; otherwise notifies [closeListener] right away.
     */
    fun showAdThenDismiss(layout: String, isSheet: Boolean?, closeListener: DialogInterface.OnDismissListener) {
        // Gated on the rewarded id, not the interstitial id used by runAfterAd.
        val adShowsFinish = ConfigProvider.values.isEnabled(getRewardedId())
        if (!adShowsFinish) {
            // The listener gets a null dialog on every no-ad path, so it must not rely on that
            // argument.
            closeListener.onDismiss(null)
            return
        }

        val cb = SharedCallbackHolder.callback
        if (cb != null) {
            // A null isSheet is treated as false.
            MainActivity.AdDialogs.showAdThenNotify(
                this@AdGatedActivity,
                layout,
                isSheet == true,
                cb as MainActivity,
                closeListener
            )
        } else {
            closeListener.onDismiss(null)
        }
    }

    override fun onResume() {
        super.onResume()
        val openAdId = getAppOpenId()
        val topRoot1 = findViewById<LinearLayout?>(R.id.top_container)
        val bottomRoot1 = findViewById<LinearLayout?>(R.id.bottom_container)
        val nativeRoot = findViewById<LinearLayout?>(R.id.native_container)

        val openAdEnabled = ConfigProvider.values.isEnabled(openAdId)
        if (openAdEnabled) {
            val cb = SharedCallbackHolder.callback
        }

        val bannerId = getBannerId()
        val topRoot = findViewById<LinearLayout?>(R.id.top_container)

        val bottomRoot = findViewById<LinearLayout?>(R.id.bottom_container)
        val adRoot = findViewById<LinearLayout?>(R.id.banner_container)
        ConfigProvider.values.isEnabled(bannerId)
    }
}
