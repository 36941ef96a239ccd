/*
 * Dismisses any dialog stored in DialogRegistry, clears the slot, then finishes the wrapped
 * activity.
 */
package ads.interstitial

import androidx.appcompat.app.AppCompatActivity
import app.base.blur.DialogRegistry

class ExitDialogDismisser(
    private val activity: AppCompatActivity,
) {
    fun dismissAndFinish() {
        DialogRegistry.alertDialog?.dismiss()
        DialogRegistry.alertDialog = null
        activity.finish()
    }
}
