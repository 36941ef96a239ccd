package app.ads

import android.app.Activity

/** Tells the ad SDK's own full-screen activities apart from the app's screens. */
object AdActivityChecker {
    @JvmStatic
    fun isExcludedActivity(activity: Activity): Boolean = activity.javaClass.name.startsWith("com.applovin.")
}
