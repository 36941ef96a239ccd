/*
 * Lets a fragment pick a single image. The constructor registers a PickVisualMedia launcher whose
 * result reaches the given UriCallback through FragmentUriCallback. It also registers a permission
 * request whose launcher is not kept. launchIntent starts the image-only picker; if no activity
 * can handle it, a toast is shown unless the activity is finishing.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selvelix.pregnancytrackerapp22.R
import common.FragmentUtils
import toast.ToastUtils

class IntentLauncher(
    fragment: Fragment,
    callback: UriCallback
) {
    interface UriCallback {
        fun accept(uri: Uri?)
    }

    private var launcher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * AndroidX requires registerForActivityResult before the fragment reaches STARTED, so this
     * object must be built during fragment setup.
     */
    init {
        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            FragmentUriCallback(fragment, this, callback)
        )

        fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            @Suppress("UNCHECKED_CAST")
            (PaywallProductsCallback(fragment, this, callback) as ActivityResultCallback<Boolean>)
        )
    }

    fun launchIntent(context: FragmentActivity) {
        try {
            launcher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: ActivityNotFoundException) {
            if (FragmentUtils.isFinishing(context).not()) {
                ToastUtils.show(context, R.string.mym_no_activity_found_to_handle_intent, context, 0)
            }
        }
    }

}
