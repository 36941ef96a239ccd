/*
 * Implements each of the seven abstract ActivityLifecycleCallbacks methods as a final no-op, so
 * subclasses can register with an Application without handling these events.
 */
package ads.interstitial

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Subclasses cannot replace these final overrides.
 */
abstract class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    final override fun onActivityStarted(activity: Activity) = Unit
    final override fun onActivityStopped(activity: Activity) = Unit
    final override fun onActivityPaused(activity: Activity) = Unit
    final override fun onActivityResumed(activity: Activity) = Unit
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    final override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    final override fun onActivityDestroyed(activity: Activity) = Unit
}
