/*
 * When a DeleteDialog is dismissed, removes a tagged view from its host activity's decor view
 * through ViewUtils. Destroyed activities are skipped, and calls off the main thread post the
 * removal to the main looper.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import app.graphics.ViewUtils
import common.FragmentUtils

class DeleteDialogDismissListener(
    val dialog: DeleteDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        val activity = this.dialog.activity

        if (FragmentUtils.isActivityDestroyed(activity)) {
            return
        }

        // A missing window, or a decor view that is not a ViewGroup, ends the call without doing
        // anything.
        val rootView = activity.window?.decorView as? ViewGroup ?: return

        // Ensure removal happens on main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post {
                ViewUtils.removeTaggedView(rootView)
            }
        } else {
            ViewUtils.removeTaggedView(rootView)
        }
    }
}
