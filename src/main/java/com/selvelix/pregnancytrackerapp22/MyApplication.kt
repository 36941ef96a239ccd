package com.selvelix.pregnancytrackerapp22

import android.content.SharedPreferences
import androidx.work.k_2
import app.ads2.RemoteConfigDefaults
import application.BaseApplication
import appconfig.AppHolder
import prefs.PrefsHolder
import com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification

/** The app's Application: keeps the app-wide preferences and hands the remote-config defaults on. */
class MyApplication : BaseApplication() {
    lateinit var prefs: SharedPreferences

    override fun onCreate() {
        instance = this
        prefs = getSharedPreferences("setting", MODE_PRIVATE)
        k_2.a = prefs.getBoolean("subscription_status", false)
        PrefsHolder.instance = PrefsHolder().also { it.prefs = prefs }
        AppHolder.instance = AppHolder(this)
        module.MeditationModule.instance = module.MeditationModule()
        // The ongoing launcher notification with its shortcut slots (switched in the settings).
        MymLauncherNotification.instance = MymLauncherNotification(this, "launcher_notification", getString(R.string.app_name), null)
        super.onCreate()
    }

    override fun createInitialMap(): HashMap<String, Any?>? = RemoteConfigDefaults.DefaultsLoader.getDefaults()?.let { HashMap(it) }

    companion object {
        var instance: MyApplication? = null
    }
}
