/*
 * Permission callback that ignores the result, for requests whose outcome needs no follow-up.
 */
package app.events2

import app.ui.NotificationPermissionUtils

class NoOpPermissionListener : NotificationPermissionUtils.PermissionResultCallback {
    override fun onResult(isGranted: Boolean) {
        // No-op
    }
}
