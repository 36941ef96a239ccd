/*
 * Adapts a PermissionCompletionListener to the notification permission callback, calling
 * onCompleted whether permission was granted or denied.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import app.events2.BaseMainActivity
import app.ui.NotificationPermissionUtils

class PermissionResultCallback(private val listener: BaseMainActivity.PermissionCompletionListener) :
    NotificationPermissionUtils.PermissionResultCallback {
    override fun onResult(granted: Boolean) {
        listener.onCompleted()
    }
}
