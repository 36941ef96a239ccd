/*
 * Routes a click by kind to an action on its target. Kinds 0 and 1 post a dismiss of an album or
 * photo-options dialog. Kinds 2 to 4 send the dialog's photo as a JPEG to one app named by
 * package. target must be the dialog type its kind casts to, or the cast throws.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.selvelix.pregnancytrackerapp22.R
import dialogs.AlbumOkDialog
import dialogs.PhotoOptionsDialog
import toast.ToastUtils

/**
 * The album branches of the shared click listeners: app.listeners2.HistoryDeleteListener (kind 0:
 * album OK), app.ui.listeners ButtonClickListener (1: photo dialog back), DispatchClickListener
 * (2: WhatsApp), MultiActionClickListener (3: Facebook) and the Instagram row (4).
 */
class PrtAlbumClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other kind does nothing.
        when (kind) {
            // Posted, so the dialog closes after this click is handled.
            0 -> v?.post { (target as AlbumOkDialog).dismiss() }
            1 -> v?.post { (target as PhotoOptionsDialog).dismiss() }
            2 -> share(target as PhotoOptionsDialog, "com.whatsapp")
            3 -> share(target as PhotoOptionsDialog, "com.facebook.katana")
            4 -> share(target as PhotoOptionsDialog, "com.instagram.android")
        }
    }

    private fun share(dialog: PhotoOptionsDialog, packageName: String) {
        val activity = dialog.activity
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        // setPackage limits the share to one app, so a missing app raises
        // ActivityNotFoundException instead of showing a chooser.
        intent.setPackage(packageName)
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(dialog.photo.photoUriString))
        // Grants the receiving app read access to the photo's URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The message names the package, for example com.whatsapp.
            Toast.makeText(activity, activity.getString(R.string.prt_an_error_occurred_package_not_installed, packageName), Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            // A SecurityException shows a generic error instead of the package message.
            ToastUtils.show(activity, R.string.mym_an_error_occured, activity, 0)
        }
    }
}
