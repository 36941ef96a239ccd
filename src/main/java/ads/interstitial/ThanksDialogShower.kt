package ads.interstitial

import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import app.base.blur.DialogRegistry
import com.selvelix.pregnancytrackerapp22.R
import m4.a0_2
import m4.d1_2
import m4.v0_2
import common.FragmentUtils

class ThanksDialogShower(
    private val activity: AppCompatActivity,
) {
    fun show() {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_base_thanks, null)
        val dialog = AlertDialog.Builder(activity, R.style.FullScreenDialogStyle)
            .setView(view)
            .create()
        // Not cancelable, so back presses and outside taps leave the dialog open.
        dialog.setCancelable(false)

        // Only show() is skipped for a finishing or destroyed activity; the window setup below and
        // the registration still run.
        if (!FragmentUtils.isFinishingOrDestroyed(activity)) {
            dialog.show()
        }

        dialog.window?.apply {
            v0_2.a(this, false)
            val decor = this.decorView
            val decorInsets = a0_2(decor)
            // Pick the insets controller implementation for the running API level
            val sdk = Build.VERSION.SDK_INT
            (if (sdk >= 35) d1_2.f_2(this, decorInsets)
            else if (sdk >= 30) d1_2.d_2(this, decorInsets)
            else if (sdk >= 26) d1_2.c_2(this, decorInsets)
            else d1_2.b_2(this, decorInsets)).a(519)
        }

        // Registered so ExitDialogDismisser can dismiss it and clear it later.
        DialogRegistry.alertDialog = dialog
    }
}
