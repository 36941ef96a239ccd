package app.selnodex.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import billing.SelnodexHelper
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.utils.TimeInterval
import gp.PurchaseResultCallback
import selnodex.identity.SnackbarUtils

/**
 * What a paywall opener hands to showPaywall through DialogHelperOwner; the custom paywall only keeps it.
 * For the SDK-rendered dashboard it runs the show flow: the paywall is fetched once while a countdown asks
 * again, the dashboard opens once a paywall is there, and after the timeout the caller goes on.
 */
class SelnodexDialogHelper(val activity: AppCompatActivity) {
    var isTimedOut = false
    var isTickTriggered = false
    private var timer: PaywallTimerCountDown? = null

    fun controlPaywall(
        placement: String,
        forceShow: Boolean,
        shouldSkip: Boolean,
        callback: PurchaseResultCallback,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        if (SelnodexHelper.paywall != null) {
            timer?.cancel()
            timer = null
            ShowDashboardTask(forceShow, activity, placement, this, shouldSkip, callback, dismissListener, DialogHelperOwner(this)).run()
        } else if (isTimedOut) {
            dismissListener?.onDismiss(null)
        } else if (timer == null) {
            timer = PaywallTimerCountDown(this, placement, forceShow, callback, dismissListener).also { it.start() }
            SelnodexHelper.fetchPaywall(
                placement,
                PaywallReceivedListener(this, placement, forceShow, shouldSkip, callback, dismissListener),
                SnackbarUtils.getAppLanguageTag(activity),
                SelnodexPlacementFetchPolicy.Default,
                TimeInterval.seconds(5)
            )
        }
    }
}
