package permission

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for permissions through the activity's result registry and reports the answer to
 * onRequestPermissionsResultCallback: granted when none is denied. The texts are kept for a
 * settings prompt after a denial.
 */
class AlertDialogBuilder(val context: Context) {
    var onRequestPermissionsResultCallback: PermissionListener? = null
    var actionPositive: CharSequence? = null
    var title: CharSequence? = null
    var message: CharSequence? = null
    var permissions: Array<String> = emptyArray()

    fun request() {
        val activity = context as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + permissions.joinToString(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = permissions.filter { result[it] != true }
            if (denied.isEmpty()) onRequestPermissionsResultCallback?.onGranted()
            else onRequestPermissionsResultCallback?.onDenied(denied)
        }
        launcher.launch(permissions)
    }
}
