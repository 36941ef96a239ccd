/*
 * Toggles launcher notifications from the settings screen. For type 0 it checks whether
 * notifications can be displayed now and asks for the opposite state. The request is a
 * NotificationPermissionRequest run through ActivityActions, with a FragmentRef around the
 * fragment as its callback. Other types are ignored.
 */
package app.home.ui

import android.view.View
import holders.FragmentRef
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification
import com.selvelix.pregnancytrackerapp22.launchernotification.NotificationPermissionRequest
import helpers.ActivityActions
import common.FragmentUtils

/**
 * Type 0 expects a SettingsFragment target.
 */
class ReminderClickListener(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as SettingsFragment
                if (!FragmentUtils.isActivityUnusable(fragment.activity)) {
                    val hasPermission = fragment.activity?.let {
                        MymLauncherNotification.canDisplayNotification(it)
                    }
                    val activity = fragment.activity
                    // hasPermission is null only when the activity was gone during the check, so
                    // either null stops the request.
                    if (activity != null && hasPermission != null) {
                        // For example, if notifications can be displayed now, enable is false and
                        // the request turns them off.
                        val enable = !hasPermission
                        val callback = FragmentRef(fragment)
                        // The usability check is repeated because the activity is read again after
                        // the first check.
                        if (!FragmentUtils.isActivityUnusable(activity)) {
                            ActivityActions.run(
                                activity,
                                NotificationPermissionRequest(activity, enable, callback),
                                true
                            )
                        }
                    }
                }
            }
            // The gestational-age dialog branch stands in dialogs.GestationalAgeSaveClickListener.
        }
    }
}
