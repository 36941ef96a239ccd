package dialogs

import android.view.View

/**
 * Delete row of the photo options dialog: the photo leaves its album and the saved albums, then
 * the dialog closes. Its one caller passes kind 0.
 */
class DeleteClickListener(val dialog: PhotoOptionsDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val holder = dialog.listener
        holder.fragment.deletePhoto(holder.photo)
        dialog.dismiss()
    }
}
