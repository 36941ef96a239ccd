package app.rating

import android.view.View

/** The feedback dialog's no (kind 0) and close (kind 1) buttons: both end the rate flow. */
class RateNoClickListener(private val dialog: RateFeedbackDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.rateManager.dismissRateDialog()
    }
}
