package com.selvelix.pregnancytrackerapp22.base.activities

import app.events2.BaseStartActivity
import app.ui.NotificationPermissionUtils

/**
 * Hands the permission result on as plain completion. Callers learn that the flow ended, not
 * whether permission was granted.
 */
class PermissionResultCallback(private val listener: BaseStartActivity.PermissionCompletionListener) :
    NotificationPermissionUtils.PermissionResultCallback {
    override fun onResult(granted: Boolean) {
        listener.onCompleted()
    }
}
