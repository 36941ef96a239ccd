/*
 * Lifecycle listener that keeps a PrineRelHelper informed of the foreground activity. Start and
 * resume store a weak reference to the activity, so the helper does not keep it alive, and resume
 * also marks the helper visible. Pause clears visibility only for activities that
 * AdActivityChecker reports as excluded.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdActivityChecker
import java.lang.ref.WeakReference

class PrineRelActivityTracker(private val owner: PrineRelHelper) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        // When any other activity pauses, visible stays true.
        if (AdActivityChecker.isExcludedActivity(activity)) {
            owner.visible = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        owner.activityRef = WeakReference(activity) as WeakReference<Activity?>?
        owner.visible = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        owner.activityRef = WeakReference(activity) as WeakReference<Activity?>?
    }
    override fun onActivityStopped(activity: Activity) {/* no-op */}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {/* no-op */}
    override fun onActivityDestroyed(activity: Activity) {/* no-op */}
}
