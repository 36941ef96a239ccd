/*
 * Completion callback for a paywall fetch that hands control back to SelnodexDialogHelper. On
 * success it calls controlPaywall again with the placement, flags, purchase callback and dismiss
 * listener captured at construction. On error it shows a snackbar with the error text and ends the
 * flow through the dismiss listener.
 */
package app.selnodex.dialog

import android.content.DialogInterface
import android.util.Log

import selnodex.identity.SnackbarUtils
import selnodex.identity.showSnackbar
import billing.SelnodexHelper
import com.selnodex.models.SelnodexPaywall
import com.selvelix.pregnancytrackerapp22.R
import gp.PurchaseResultCallback as PaywallCallbackHolder
import common.FragmentUtils

class PaywallReceivedListener(
    private val dialogHelper: SelnodexDialogHelper,
    private val placement: String,
    private val forceShow: Boolean,
    private val shouldSkip: Boolean,
    private val callback: PaywallCallbackHolder,
    private val dismissListener: DialogInterface.OnDismissListener?
) : SelnodexHelper.PaywallCallback {

    override fun onPaywallReceived(paywall: SelnodexPaywall?) {
        Log.d(
            "MYM_Selnodex",
            "SelnodexHelper.paywall is null. onPaywallReceived. controlPaywall called."
        )
        // The paywall argument is not passed on; only the captured values reach controlPaywall.
        dialogHelper.controlPaywall(
            placement,
            forceShow,
            shouldSkip,
            callback,
            dismissListener
        )
    }

    override fun onError(error: String?) {
        Log.d("MYM_Selnodex", "SelnodexHelper.PaywallProductsReceivedListener error = $error")
        val act = dialogHelper.activity
        // If the activity is unusable, only the log line runs, so the dismiss listener is not
        // called.
        if (!FragmentUtils.isActivityUnusable(act)) {
            val message = "${act.getString(R.string.selnodex_an_error_occurred)} ($error)"
            val rootView = act.findViewById<android.view.View>(android.R.id.content)
            selnodex.identity.SnackbarUtils.showSnackbar(rootView, message)
            dismissListener?.onDismiss(null)
        }
    }
}
