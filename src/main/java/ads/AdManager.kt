package ads

import android.app.Activity
import android.view.ViewGroup
import java.io.Serializable

/**
 * Interstitial gate handed to the module activities. No ad is ever shown, so the action runs at once.
 */
class AdManager : Serializable {
    fun showInterstitial(activity: Activity, runnable: Runnable, listener: Any?) {
        runnable.run()
    }

    /** No banner ever fills, so the container stays empty. */
    fun loadBottom(activity: Activity, container: ViewGroup) {
    }
}
