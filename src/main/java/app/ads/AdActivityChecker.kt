package app.ads

import android.app.Activity
import dbcore.DbPath
import dbnode.DbNode
import dbnode.DbNodes

/** Tells the ad SDK's own full-screen activities apart from the app's screens. */
object AdActivityChecker {
    @JvmStatic
    fun isExcludedActivity(activity: Activity): Boolean = activity.javaClass.name.startsWith("com.applovin.")

    /** The priority node of a database write (the database stand-in in stubs/): none given, none stored. */
    @JvmStatic
    fun priorityNode(path: DbPath, priority: Any?): DbNode =
        if (priority == null) DbNodes.EMPTY else DbNodes.fromValue(priority, null)
}
