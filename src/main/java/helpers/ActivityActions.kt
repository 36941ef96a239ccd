package helpers

import android.app.Activity
import common.FragmentUtils

/** Runs a screen action while its activity is usable, on the UI thread when asked. */
object ActivityActions {
    fun run(activity: Activity, action: Runnable, onUiThread: Boolean) {
        if (FragmentUtils.isActivityInvalid(activity)) return
        if (onUiThread) activity.runOnUiThread(action) else action.run()
    }
}
