/*
 * Holds one nullable SharedPreferences reference, reached through a nullable companion instance.
 */
package prefs

import android.content.SharedPreferences

class PrefsHolder {
    companion object {
        var instance: PrefsHolder? = null
    }

    var prefs: SharedPreferences? = null
}
