/*
 * Handles the answer to the onboarding notification prompt. It clears the owner's notificationSeen
 * flag, logs accept or decline, and marks the permission as handled. It then calls
 * enableNavigation again.
 */
package app.events2

import android.util.Log
import app.ui.NotificationPermissionUtils

class NotifPermissionCallback(
    private val owner: BaseOnboardingActivity
) : NotificationPermissionUtils.PermissionResultCallback {
    override fun onResult(isGranted: Boolean) {
        owner.notificationSeen = false
        if (isGranted) {
            owner.logEvent("onboarding_notif_permission_accept")
            Log.d("MYM_Base_Onboarding", "ONBOARDING_NOTIF_PERMISSION_ACCEPT onPageChange")
        } else {
            owner.logEvent("onboarding_notif_permission_decline")
            Log.d("MYM_Base_Onboarding", "ONBOARDING_NOTIF_PERMISSION_DECLINE onPageChange")
        }
        // This is set before enableNavigation runs, so that call already sees the permission step
        // as done.
        owner.isPermissionHandled = true
        owner.enableNavigation()
    }
}
