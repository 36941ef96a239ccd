package app.rating

import android.view.View
import appconfig.AppHolder

/**
 * The feedback dialog's yes button: from the store limit on, the store dialog follows; below it the
 * rating ends here as feedback.
 */
class RateYesClickListener(private val dialog: RateFeedbackDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val manager = dialog.rateManager
        if (manager.rating >= manager.minRateLimit) {
            RateStoreDialog(dialog.host, manager.rating).apply {
                application = AppHolder.instance?.application
                lifecycleCallbacks = manager.lifecycleCallbacks
                rateDialog = dialog
            }.show()
        } else {
            manager.dismissRateDialog()
        }
    }
}
