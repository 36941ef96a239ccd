package com.selvelix.pregnancytrackerapp22.launchernotification

import androidx.fragment.app.FragmentActivity
import app.ui.NotificationPermissionUtils
import holders.FragmentRef

/**
 * The launcher-notification switch: turning it on asks for the notification permission first,
 * turning it off stores the choice at once.
 */
class NotificationPermissionRequest(
    val activity: FragmentActivity,
    val enable: Boolean,
    val fragmentRef: FragmentRef
) : Runnable {
    override fun run() {
        if (enable) {
            NotificationPermissionUtils.requestPostNotificationPermission(
                activity, LauncherPermissionCallback(activity, true, fragmentRef), false
            )
        } else {
            MymLauncherNotification.setLauncherNotificationEnabled(activity, false, fragmentRef)
        }
    }
}
