package util

import android.util.Log

/** Debug log tagged with the simple class name of [owner]. */
fun logDebug(owner: Any, message: String) {
    Log.d(owner.javaClass.simpleName, message)
}
