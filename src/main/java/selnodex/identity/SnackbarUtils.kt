/*
 * Returns the activity's primary locale tag, taken from the locale list from API 24 on and from
 * the single locale before that, or "en" when it is missing or empty.
 */
package selnodex.identity

import android.app.Activity
import android.os.Build

object SnackbarUtils {
    fun getAppLanguageTag(activity: Activity): String {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.resources?.configuration?.locales?.get(0)
        } else {
            @Suppress("DEPRECATION")
            activity.resources?.configuration?.locale
        }
        return locale?.toLanguageTag()?.takeIf { it.isNotEmpty() } ?: "en"
    }
}
