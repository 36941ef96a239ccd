/*
 * Application-wide lifecycle listener tying an InterstitialManager to its activity. Pause, create
 * and destroy act only for activities whose class name matches the manager's, while resume acts
 * for any activity that AdActivityChecker does not exclude. A pause followed by a resume with
 * showOnResume set clears paused, marks every unshown adapter as displayed and calls show. Destroy
 * releases the ads and unregisters this tracker once, guarded by lifecycleRegistered.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import app.ads.AdActivityChecker

class InterstitialActivityTracker(private val helper: InterstitialManager) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
        // The match is by class name, so another instance of the same activity class also pauses
        // the manager.
        if (InterstitialManager.isSameActivityClass(helper, activity)) {
            Log.d(helper.logTag, "AdHelper activity onPause called.")
            helper.paused = true
            for (adapter in helper.adapters) {
                // No adapter-specific pause required.
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (AdActivityChecker.isExcludedActivity(activity)) return
        val shownFlags = helper.shownFlags
        Log.d(helper.logTag, "AdHelper activity onResume called.")
        val adapters = helper.adapters
        for (adapter in adapters) {
            // No adapter-specific resume required.
        }
        if (helper.paused && helper.showOnResume) {
            helper.paused = false
            if (helper.showEnabled) {
                val count = shownFlags.size
                for (i in 0 until count) {
                    if (!shownFlags[i]) {
                        adapters[i].logVerbose("Skipping inters because of onResume calling!")
                        // Each call also fires onAdDisplayed(true) once for that index.
                        helper.markDisplayed(i)
                    }
                }
                // Every shown flag is now true, so show finishes the request once all loaded flags
                // are true.
                helper.show()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (InterstitialManager.isSameActivityClass(helper, activity)) {
            Log.d(helper.logTag, "AdHelper activity onCreated called.")
            for (adapter in helper.adapters) {
                // No adapter-specific initialization.
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (InterstitialManager.isSameActivityClass(helper, activity)) {
            helper.releaseAds()
            // reloadAdsIfReady may already have unregistered the tracker and cleared this flag.
            if (helper.lifecycleRegistered) {
                Log.d(helper.logTag, "AdHelper onActivityDestroyed unregisterActivityLifecycleCallbacks")
                activity.application.unregisterActivityLifecycleCallbacks(helper.activityTracker)
                helper.lifecycleRegistered = false
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
