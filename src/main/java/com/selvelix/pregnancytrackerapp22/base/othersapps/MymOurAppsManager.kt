/*
 * Keeps a list of apps in SharedPreferences as Gson JSON and decides when that list should be
 * fetched again. The context must be set before the other calls. Without it the prefs are null, so
 * nothing is saved, getApps returns an empty list and only a forced refresh counts as due.
 * saveApps also stamps the update time that isUpdateDue compares against a one-day interval.
 */
package com.selvelix.pregnancytrackerapp22.base.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.network3.AppGroupType as AppsStyle
import remoteconfig.RemoteConfigHelper.ConfigProvider

@SuppressLint("StaticFieldLeak")
object MymOurAppsManager {
    private const val PREF_NAME = "MymApps"
    private const val KEY_LAST_UPDATE_TIME = "last_update_time"
    private const val KEY_APPS_LIST = "our_apps"
    private const val UPDATE_INTERVAL_MS = 86_400_000L

    /**
     * Every preferences call goes through this context; while it is null, reads and writes are
     * skipped.
     */
    var context: Context? = null
    var primaryRes: Int? = null
        private set
    var secondaryRes: Int? = null
        private set
    var accentRes: Int? = null
        private set
    var tertiaryRes: Int? = null
        private set
    var title: String? = null
        private set
    var iconRes: Int? = null
        private set
    var icon: Drawable? = null
        private set
    private var forceRefresh = false
    var style: AppsStyle = AppsStyle.NEGRONI
        private set

    /**
     * Returns the object itself so that calls can be chained after turning the flag on.
     */
    fun enableForceRefresh() = apply {
        this.forceRefresh = true
    }

    // Due when forced, or when more than a day has passed since the last saved update
    fun isUpdateDue(): Boolean {
        val prefs = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Defaults to 0 when nothing was saved, so the first check finds the list expired.
        val lastUpdateTime = prefs?.getLong(KEY_LAST_UPDATE_TIME, 0L)
        val currentTime = System.currentTimeMillis()
        // For example, with last = 0 the difference is the whole current epoch time, which is far
        // above 86,400,000 ms. The value is null only when there are no prefs.
        val isExpired = lastUpdateTime?.let { last ->
            currentTime - last > UPDATE_INTERVAL_MS
        }
        // Comparing with true treats a null isExpired, which happens when there is no context, as
        // not expired.
        return forceRefresh || isExpired == true
    }

    private fun saveUpdateTime() {
        val currentTime = System.currentTimeMillis()

        val prefs: SharedPreferences? = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        prefs?.edit {
            putLong(KEY_LAST_UPDATE_TIME, currentTime)
        }
    }

    fun saveApps(apps: List<MymApps>) {
        val prefs: SharedPreferences? = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

        prefs?.edit {
            val json = Gson().toJson(apps)
            putString(KEY_APPS_LIST, json)
        }

        // The time is written in a separate edit after the list, so a fresh timestamp follows a
        // successful list write.
        saveUpdateTime()
    }

    fun getApps(): List<MymApps> {
        val prefs: SharedPreferences? = context?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = prefs?.getString(KEY_APPS_LIST, null)
        // The TypeToken keeps the List<MymApps> element type, so Gson builds MymApps objects for
        // the elements.
        val type = object : TypeToken<List<MymApps>>() {}.type
        // Gson returns null for a null JSON string, which happens when nothing is stored or there
        // is no context, and that becomes an empty list.
        return Gson().fromJson(json, type) ?: emptyList()
    }

    fun getIconClickEvent(): String {
        // The remote config value picks the event name; any value other than icon_gift, including
        // an empty one, gives the random icon event.
        val iconType = ConfigProvider.getValues().getString("our_apps_toolbar_icon_type")
        return if (iconType == "icon_gift") {
            "our_apps_gift_icon_click"
        } else {
            "our_apps_random_icon_click"
        }
    }
}
