/*
 * Shows a full-screen, non-cancelable thanks dialog and stores it in DialogRegistry, where
 * ExitDialogDismisser can later dismiss it.
 */
package ads.interstitial

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.base.blur.DialogRegistry
import com.selvelix.pregnancytrackerapp22.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import common.FragmentUtils

class ThanksDialogShower(
    private val activity: AppCompatActivity,
) {
    fun show() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_base_thanks, null)
        val dialog = AlertDialog.Builder(activity, R.style.FullScreenDialogStyle)
            .setView(view)
            .create()
        dialog.setCancelable(false)

        // The dialog is shown only while the activity is alive, but the window setup and
        // registration below still happen when it is not.
        if (!FragmentUtils.isFinishingOrDestroyed(activity)) {
            dialog.show()
        }

        dialog.window?.apply {
            // Lets the dialog content draw behind the system bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // Full screen: the system bars are hidden while the dialog shows.
            WindowCompat.getInsetsController(this, this.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }

        DialogRegistry.alertDialog = dialog
    }
}
