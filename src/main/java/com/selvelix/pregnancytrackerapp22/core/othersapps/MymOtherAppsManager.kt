/*
 * Process-wide store for the other-apps feature. It holds theming values and the group, and caches
 * the fetched app list as JSON in the private MymApps preferences together with a last-update
 * time. context must be assigned before getApps, shouldUpdate or saveApps runs, or the non-null
 * assertion throws; RandomOurAppsImageView assigns the application context.
 */
package com.selvelix.pregnancytrackerapp22.core.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import appsloader.GroupType

@SuppressLint("StaticFieldLeak")
object MymOtherAppsManager {
    var backgroundDrawable: Drawable? = null
        private set
    var groupType: GroupType = GroupType.NEGRONI
        private set
    var title: String? = null
        private set
    var titleColor: Int? = null
        private set
    var secondaryColor: Int? = null
        private set
    var descriptionColor: Int? = null
        private set
    var context: Context? = null

    private var forceUpdate = false

    fun getApps(): List<MymApps> {
        val sharedPref = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        val json = sharedPref.getString("others_apps", null)
        // With no saved entry the string is null, which Gson turns into null, so the caller gets
        // an empty list.
        return Gson().fromJson(json, object : TypeToken<List<MymApps>>() {}.type) ?: emptyList()
    }

    // Refresh at most once a day, unless an update is forced
    fun shouldUpdate(): Boolean {
        val sharedPref = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        val lastUpdate = sharedPref.getLong("last_update_time", 0L)
        val now = System.currentTimeMillis()
        // The threshold is 86,400,000 ms. With no stored time, the default of 0 makes the first
        // check true.
        return if (forceUpdate) true else now - lastUpdate > 24 * 60 * 60 * 1000
    }

    fun saveApps(apps: List<MymApps>) {
        val sharedPref = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString("others_apps", Gson().toJson(apps))
            apply()
        }
        saveUpdateTime()
    }

    private fun saveUpdateTime() {
        val sharedPref = context!!.getSharedPreferences("MymApps", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putLong("last_update_time", System.currentTimeMillis())
            apply()
        }
    }

    /**
     * forceUpdate is private and nothing here clears it, so it stays on for the life of the
     * process. Returning this allows chaining.
     */
    fun enableForceUpdate(): MymOtherAppsManager {
        forceUpdate = true
        return this
    }
}
