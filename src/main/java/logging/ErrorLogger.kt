package logging

import android.util.Log

/** Writes the app's event traces to the log under the given tag. */
object ErrorLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logEvent(tag: String, message: String) = log(tag, message)
}
