package dialogs

import android.content.DialogInterface

/**
 * Dismiss hook of the photo options dialog; the dialog leaves nothing to undo when it closes.
 */
class PhotoDismissListener(val dialog: PhotoOptionsDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}
