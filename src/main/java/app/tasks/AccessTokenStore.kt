/*
 * Opens a named private SharedPreferences file once, when the store is built, through
 * com.facebook.e_2.a(), and keeps it as prefs.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences

class AccessTokenStore {
    val prefs: SharedPreferences = com.facebook.e_2.a().getSharedPreferences(
        "com.facebook.AccessTokenManager.SharedPreferences",
        Context.MODE_PRIVATE
    )

}
