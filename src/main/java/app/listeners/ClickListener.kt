/*
 * Provides one click handler shared by several screens, with the type code fixed at construction
 * choosing the branch. Any type other than 0, 1 or 2 makes a click do nothing.
 */
package app.listeners

import android.view.View

import androidx.lifecycle.b_2

import com.applovin.impl.jc_2
import com.facebook.appevents.n_2
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.selvelix.pregnancytrackerapp22.R

import app.progressbutton.UpdateDialog
import common.FragmentUtils
import dialogs.WeightDialog
import dialogs.DeleteDialog

/**
 * Dispatches on type: 0 is a button, 1 is a weight dialog, 2 is an update dialog. If target isn't
 * the matching class, the cast throws ClassCastException.
 */
class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> ComponentButton.a(target as ComponentButton, view)
            1 -> {
                val dialog = target as WeightDialog
                val activity = dialog.activity
                // The delete confirmation appears only when FragmentUtils reports the dialog's
                // activity as available; otherwise the click is ignored.
                if (!FragmentUtils.isUnavailable(activity)) {
                    DeleteDialog(
                        activity,
                        activity.getString(R.string.prt_delete)!!,
                        activity.getString(R.string.prt_are_you_sure_to_delete)!!,
                        b_2(dialog)
                    ).show()
                }
            }
            2 -> {
                val dialog = target as UpdateDialog
                dialog.buttonClickCallback.invoke(n_2(2))
                // This step is posted to the view's queue, so it runs after the click finishes. A
                // null view skips it, although the callback above still runs.
                view?.post(jc_2(dialog, 2))
            }
        }

    }
}
