/*
 * Applies the result of a notification-permission request to the launcher-notification setting.
 */
package com.selvelix.pregnancytrackerapp22.launchernotification

import holders.FragmentRef
import androidx.fragment.app.FragmentActivity
import app.ui.NotificationPermissionUtils

class LauncherPermissionCallback(
    val activity: FragmentActivity,
    val enabled: Boolean,
    val fragmentRef: FragmentRef
) :
    NotificationPermissionUtils.PermissionResultCallback {
    override fun onResult(granted: Boolean) {
        // Granted stores the requested state; denied stores false whatever was requested.
        if (granted) MymLauncherNotification.setLauncherNotificationEnabled(
            activity,
            enabled,
            fragmentRef
        ) else MymLauncherNotification.setLauncherNotificationEnabled(
            activity,
            false,
            fragmentRef
        )
    }
}
