package app.selnodex.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import gp.PurchaseResultCallback as PaywallCallbackHolder

/**
 * Builds the dashboard and either shows it or reports an immediate dismiss.
 */
class ShowDashboardTask(
    private val showLoadingPage: Boolean,
    private val activity: AppCompatActivity,
    private val placement: String,
    private val helper: SelnodexDialogHelper,
    private val skipIfVisible: Boolean,
    private val paywallCallback: PaywallCallbackHolder,
    private val dismissListener: DialogInterface.OnDismissListener?,
    private val helperWrapper: DialogHelperOwner,
) {

    fun run() {
        val args = Bundle()
        args.putBoolean("isShowLoadingPage", showLoadingPage)
        val dashboard = SelnodexDashboardDialog().apply { arguments = args }
        val fragmentManager = activity.supportFragmentManager
        // Set before show so onCreate sees it, e.g. "home" becomes "home_placement".
        dashboard.placementTag = "${placement}_placement"
        dashboard.paywallCallback = this@ShowDashboardTask.paywallCallback
        dashboard.dismissListener = dismissListener
        dashboard.helperWrapper = helperWrapper
        // Nothing is shown here; the dialog was never shown, so the listener receives a null
        // dialog.
        if (androidx.work.k_2.a || androidx.work.k_2.b) {
            dismissListener?.onDismiss(dashboard.dialog)
        } else {
            // With skipIfVisible set, a paywall already marked as shown skips this one.
            if (skipIfVisible && SelnodexFlags.isPaywallShown) {
                dismissListener?.onDismiss(dashboard.dialog)
            } else if (!fragmentManager.isStateSaved) {
                dashboard.show(fragmentManager, "selnodex_dashboard_dialog")
            }
        }
    }
}
