/*
 * Purchase result callback that reports success or failure with a toast through
 * PaywallDialog.showToast, using the activity of the dialog it was built with. Unlike
 * PaywallDialog.onResult, it dismisses nothing.
 */
package app.selnodex.dialog

import android.app.Activity
import com.selvelix.pregnancytrackerapp22.R
import gp.PurchaseResultCallback

class PurchaseResultListener(val dialog: Any) : PurchaseResultCallback {

    companion object {
        /**
         * Reading instance before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PurchaseResultListener
    }

    // Покупка завершена TRUE - успех. FALSE - что-то пошло не так.
    override fun onResult(success: Boolean?) {
        // dialog must be a PaywallDialog; any other value throws ClassCastException here.
        val activity: Activity = (dialog as PaywallDialog).activity
        if (success == true) {
            val text = activity.getString(R.string.selnodex_make_purchase_is_completed_successfully)
            PaywallDialog.showToast(activity, text)
        } else {
            val text = activity.getString(R.string.selnodex_make_purchase_is_not_completed)
            PaywallDialog.showToast(activity, text)
        }
    }
}
