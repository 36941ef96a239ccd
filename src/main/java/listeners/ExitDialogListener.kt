package listeners

import android.app.Activity
import app.base.blur.ExitDialog

/** What the exit dialog's buttons do; [host] is the screen that asked to leave. */
abstract class ExitDialogListener(@JvmField val host: Activity) {
    abstract fun btnYes(dialog: ExitDialog)
    abstract fun btnNo(dialog: ExitDialog)
    abstract fun close()
}
