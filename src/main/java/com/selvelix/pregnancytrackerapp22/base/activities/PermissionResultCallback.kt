package com.selvelix.pregnancytrackerapp22.base.activities

import utils.NotificationPermission

/**
 * Hands the permission result on as plain completion. Callers learn that the flow ended, not
 * whether permission was granted.
 */
class PermissionResultCallback(private val listener: BaseMainActivity.PermissionCompletionListener) :
    NotificationPermission.ResultListener {
    override fun onResult(granted: Boolean) {
        listener.onCompleted()
    }
}
