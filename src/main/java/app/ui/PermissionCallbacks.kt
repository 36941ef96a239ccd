package app.ui

import android.content.Context

/** The context and the caller's callback of one notification permission request. */
class PermissionCallbacks(
    @JvmField val context: Context,
    @JvmField val callback: NotificationPermissionUtils.PermissionResultCallback
)
