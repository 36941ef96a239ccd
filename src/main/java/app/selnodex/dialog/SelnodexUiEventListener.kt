/*
 * Receives Selnodex paywall UI events for one SelnodexDashboardDialog and turns them into dialog
 * actions, purchase-callback reports, analytics events and snackbars. Subscription outcomes go to
 * SelnodexHelper.onSubscribed or onUnsubscribed with dashboard.paywallCallback. Events carry
 * dashboard.placementTag as a suffix. Snackbars attach to dashboard.binding.root, so the
 * dashboard's view must already exist. Every snackbar is guarded by
 * FragmentUtils.isActivityUnusable, while callbacks and analytics run regardless.
 */
package app.selnodex.dialog

import android.content.Context

import selnodex.identity.DeviceIdManager
import selnodex.identity.SnackbarUtils
import selnodex.identity.showSnackbar
import androidx.fragment.app.FragmentActivity
import app.selnodex.dialog.SelnodexDashboardDialog.DashboardLog
import app.ui.AnalyticsLogger
import billing.SelnodexHelper
import com.selnodex.errors.SelnodexError
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.ui.SelnodexUI
import com.selnodex.ui.listeners.SelnodexUiDefaultEventListener
import com.selvelix.pregnancytrackerapp22.R
import text.TextJoiner
import common.FragmentUtils

class SelnodexUiEventListener(
    private val dashboard: SelnodexDashboardDialog,
    private val activity: FragmentActivity
) : SelnodexUiDefaultEventListener() {

    override fun onActionPerformed(
        action: SelnodexUI.Action,
        context:Context
    ) {
        DashboardLog.log("onActionPerformed = $action")
        // Close calls dismiss(), which reaches the dialog's dismissListener through onDismiss;
        // OpenUrl and Custom do nothing here.
        when (action) {
            SelnodexUI.Action.Close -> dashboard.dismiss()
            is SelnodexUI.Action.OpenUrl -> {

            }
            is SelnodexUI.Action.Custom -> {

            }
        }
    }

    /**
     * The return value comes from the dashboard's own counter, not SelnodexFlags.failureCount:
     * after failures one and two it returns true, after the third it returns false, and it keeps
     * counting after that.
     */
    override fun onLoadingProductsFailure(error: SelnodexError, context: Context): Boolean {
        DashboardLog.log("onLoadingProductsFailure error = ${error.message}")

        // The counter still increments when the activity is unusable and no snackbar is shown.
        if (!FragmentUtils.isActivityUnusable(activity)) {

            val message = TextJoiner.join(
                activity.getString(R.string.selnodex_loading_products_failed), " (", error.message, ")"
            )

            SnackbarUtils.showSnackbar(dashboard.binding.root, message)
        }
        // Keep retrying until the third failure.
        dashboard.failureCount++
        return dashboard.failureCount < 3
    }

    override fun onProductSelected(
        product: SelnodexPaywallProduct,
        context: Context
    ) {
        // A null placementTag makes the event end in "_click_null".
        DashboardLog.log("onProductSelected = ${product.productDetails.name}")
        // The product name goes into the event verbatim, e.g.
        // "selnodex_<name>_click_<placement>_placement".
        AnalyticsLogger.logEvent(dashboard.activity, "selnodex_${product.productDetails.name}_click_${dashboard.placementTag}")
    }

    override fun onPurchaseFailure(
        error: SelnodexError,
        product: SelnodexPaywallProduct,
        context: Context
    ) {
        // A failed purchase is reported as unsubscribed before any logging or snackbar.
        SelnodexHelper.onUnsubscribed(dashboard.paywallCallback, SelnodexHelper.application)
        DashboardLog.log("onPurchaseFailure error = ${error.message}")
        AnalyticsLogger.logEvent(SelnodexHelper.application?.applicationContext,"selnodex_purchase_error_${dashboard.placementTag}")
        if (!FragmentUtils.isActivityUnusable(activity)) {

            val message = TextJoiner.join(
                activity.getString(R.string.selnodex_make_purchase_is_not_completed), " (", error.message, ")"
            )

            SnackbarUtils.showSnackbar(dashboard.binding.root, message)
        }
    }

    override fun onPurchaseFinished(
        purchaseResult: SelnodexPurchaseResult,
        product: SelnodexPaywallProduct,
        context: Context
    ) {
        DashboardLog.log("onPurchaseFinished purchaseResult = $purchaseResult")
        // On success the dialog is dismissed even when the activity is unusable and the snackbar
        // is skipped.
        if (purchaseResult is SelnodexPurchaseResult.Success) {

            // Reports subscribed first. The PrineRel purchase record (billing/SelnodexPurchaseTracker.kt)
            // is not in the build: the mediation SDK it reports to is not.
            SelnodexHelper.onSubscribed(dashboard.paywallCallback, SelnodexHelper.application)

            DashboardLog.log("Selnodex make purchase completed successfully.")
            AnalyticsLogger.logEvent(SelnodexHelper.application?.applicationContext,"selnodex_purchase_success_${dashboard.placementTag}")

            if (!FragmentUtils.isActivityUnusable(activity)) {
                SnackbarUtils.showSnackbar(
                    dashboard.binding.root,
                    activity.getString(R.string.selnodex_make_purchase_is_completed_successfully)
                )
            }
            dashboard.dismiss()
        } else if (purchaseResult is SelnodexPurchaseResult.UserCanceled) {
            if (!FragmentUtils.isActivityUnusable(activity)) {
                SnackbarUtils.showSnackbar(
                    dashboard.binding.root,
                    activity.getString(R.string.selnodex_make_purchase_is_user_cancelled)
                )
            }
        }
    }

    override fun onPurchaseStarted(product: SelnodexPaywallProduct, context: Context) {
        DashboardLog.log("onPurchaseStarted")

        // Uses the context passed in by the SDK, not the stored activity.
        DeviceIdManager.ensureDeviceId(context)
    }

    override fun onRestoreFailure(error: SelnodexError, context: Context) {
        SelnodexHelper.onUnsubscribed(dashboard.paywallCallback, SelnodexHelper.application)
        DashboardLog.log("onRestoreFailure = ${error.message}")
        AnalyticsLogger.logEvent(SelnodexHelper.application?.applicationContext,"selnodex_restore_error_${dashboard.placementTag}")
        // The snackbar needs a non-null error message; the unsubscribed report and the analytics
        // event above run either way.
        error.message?.let {
            if (!FragmentUtils.isActivityUnusable(activity)) {

                val message = TextJoiner.join(
                    activity.getString(R.string.selnodex_restore_failed), " (", it, ")"
                )

                SnackbarUtils.showSnackbar(dashboard.binding.root, message)
            }
        }
    }

    override fun onRestoreStarted(context: Context) {
        DashboardLog.log("onRestoreStarted")
    }

    override fun onRestoreSuccess(profile: SelnodexProfile, context:Context) {

        // Access is keyed by SelnodexHelper.lastPlacementId: a null id, a missing key or an
        // inactive level all give false.
        val isSubscribed = if (SelnodexHelper.lastPlacementId != null) {
            profile.accessLevels[SelnodexHelper.lastPlacementId]?.isActive ?: false
        } else false

        if (isSubscribed) {
            // An active access level is reported as subscribed, logged with the placement and
            // confirmed by a snackbar, while the dialog stays open.
            SelnodexHelper.onSubscribed(dashboard.paywallCallback, SelnodexHelper.application)
            DashboardLog.log("Selnodex restore is completed successfully.")
            AnalyticsLogger.logEvent(SelnodexHelper.application?.applicationContext,"selnodex_restore_success_${dashboard.placementTag}")
            if (!FragmentUtils.isActivityUnusable(activity)) {
                SnackbarUtils.showSnackbar(
                    dashboard.binding.root,
                    activity.getString(R.string.selnodex_restore_successful)
                )
            }
        } else {

            // Unlike a successful restore, this branch shows no snackbar, and its event has no
            // placement suffix.
            SelnodexHelper.onUnsubscribed(dashboard.paywallCallback, SelnodexHelper.application)
            DashboardLog.log("Selnodex restore is not completed!. Access level key is null or inactive !")
            AnalyticsLogger.logEvent(
                SelnodexHelper.application?.applicationContext,
                "selnodex_restore_failed"
            )
        }
    }
}
