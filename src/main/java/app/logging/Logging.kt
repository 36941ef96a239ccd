package app.logging

import android.util.Log

/** Debug log under the tag's text; an object tag logs under its class name. */
fun logD(tag: Any, message: String) {
    Log.d(if (tag is String) tag else tag.javaClass.simpleName, message)
}
