/*
 * Base class for the home activity. On a fresh start it runs the launch handler, and on every
 * creation it attaches itself to ModuleAccessManager and logs a start event. Subclasses call
 * ensureNotificationPermission and continue their flow in the listener.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import config.RemoteConfig
import moduleaccess.ModuleAccessHost
import moduleaccess.ModuleAccessManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import launch.MainLaunchHandler
import utils.Analytics
import utils.NotificationPermission

abstract class BaseMainActivity : AppCompatActivity() , ModuleAccessHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is null only on first creation, so recreating the activity skips the
        // launch handler.
        if (savedInstanceState == null) {
            MainLaunchHandler.onLaunch(this)
        }
        ModuleAccessManager.attach(this)
        Analytics.logEvent(this, "home_started")
    }

    interface PermissionCompletionListener {
        fun onCompleted()
    }

    /**
     * The listener runs at once when the config value is anything but "main"; otherwise it runs
     * when the permission result arrives.
     */
    fun ensureNotificationPermission(notificationPermissionListener: PermissionCompletionListener) {
        // Remote config decides whether the permission is asked on the main screen
        if (RemoteConfig.getInstance().getString("notif_permission") == "main") {
            val permissionCallback = PermissionResultCallback(notificationPermissionListener)
            NotificationPermission.requestPermission(this, permissionCallback, false)
        } else {
            notificationPermissionListener.onCompleted()
        }
    }
}
