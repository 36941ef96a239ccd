package app.base.blur

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.selvelix.pregnancytrackerapp22.R
import common.FragmentUtils

/**
 * Base for the app's full-screen dialogs. Every subclass inherits the host-validity check in
 * show().
 */
abstract class BaseDialog(private val activity: FragmentActivity) : Dialog(activity, R.style.FullScreenDialogStyle) {
    // Skips showing once the host activity is no longer usable
    override fun show() {
        if (FragmentUtils.isContextInvalid(activity)) return
        super.show() // Show the dialog
    }
}
