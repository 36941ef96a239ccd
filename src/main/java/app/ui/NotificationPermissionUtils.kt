/*
 * Asks for the notification permission on Android 13 and later. It logs the request to Logcat and
 * Firebase, then builds an AlertDialogBuilder whose result handler reaches the listener through
 * PermissionCallbacks, and calls request(). On older versions the listener is told true at once.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import logging.ErrorLogger
import permission.AlertDialogBuilder
import java.util.Arrays
import java.util.Locale

object NotificationPermissionUtils {

    fun requestPostNotificationPermission(
        context: Context,
        listener: PermissionResultCallback,
        isActionDenied: Boolean,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissions = arrayOf(
                Manifest.permission.POST_NOTIFICATIONS
            )
            val caller = PermissionCallbacks(context, listener)
            val desc = Arrays.toString(permissions) + " requested..."
            Log.d("MYM_Utils", desc)

            // Log the request as a Firebase event
            val analytics = FirebaseAnalytics.getInstance(context)
            // Same cleanup as AnalyticsLogger: the bracketed permission list is uppercased, every
            // other character becomes an underscore and the name is cut to 40 characters.
            val firebaseEvent = desc.trim().uppercase(Locale.ENGLISH)
                .replace("[^a-zA-Z0-9_]".toRegex(), "_")
                .take(40)
            ErrorLogger.d(desc, "FirebaseEvent: $firebaseEvent")
            analytics.logEvent(firebaseEvent, null)

            AlertDialogBuilder(context).apply {
                onRequestPermissionsResultCallback =
                    PermissionResultHandler(caller, permissions, context)
                // After an earlier denial the dialog points the user to system settings and
                // explains why the permission is needed.
                if (isActionDenied) {
                    val dialogContext = this.context
                    actionPositive = dialogContext.getText(R.string.mym_go_to_settings)
                    title = dialogContext.getText(R.string.mym_permission_required)
                    message = dialogContext.getText(R.string.mym_permission_denied_message)
                }
                this.permissions = permissions
            }.request()
        } else {
            Log.d("MYM_PermissionUtils", "not need for post notification permission")
            // Below API 33 this permission does not exist, so success is reported synchronously.
            listener.onResult(true)
        }
    }

    interface PermissionResultCallback {
        fun onResult(isGranted: Boolean)
    }
}
