package dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.selvelix.pregnancytrackerapp22.R

/**
 * Share row of the photo options dialog: sends the photo to any app that takes an image.
 */
class AnalyticsSettings(val dialog: PhotoOptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(dialog.photo.photoUriString))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, activity.getString(R.string.mym_an_error_occured), Toast.LENGTH_SHORT).show()
        }
    }
}
