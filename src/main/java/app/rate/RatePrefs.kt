/*
 * Opens the private "rate_pref_name" preferences through the application context, so holding this
 * object does not keep an Activity alive.
 */
package app.rate

import android.content.Context
import android.content.SharedPreferences

class RatePrefs(context: Context) {
    val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("rate_pref_name", Context.MODE_PRIVATE)

    companion object {
        var instance: RatePrefs? = null

    }
}
