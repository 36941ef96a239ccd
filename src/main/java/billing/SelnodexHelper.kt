package billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.work.k_2
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.models.SelnodexProfile
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval
import app.ui.AnalyticsLogger
import app.ui.PaywallProductsCallback
import callback.PaywallFetchListener
import gp.PurchaseResultCallback
import gp.PurchaseResultCallback as StatusListener

/**
* Helper class for managing Selnodex SDK functionalities.
*
* This helper is used as an interface to call SelnodexSDK methods, suits the application requirements, and
* manage their flow.
*/
internal object SelnodexHelper {

    /**
     * Receives the fetched paywall, or an error message as a plain string.
     */
    interface PaywallCallback {
        fun onPaywallReceived(paywall: SelnodexPaywall?)
        fun onError(error: String?)
    }

    interface ProductsCallback {
        fun onProductsReceived(products: List<SelnodexPaywallProduct>?)
        fun onError(error: String?)
    }

    @JvmField
    var lastPlacementId: String? = null

    @JvmField
    var paywall: SelnodexPaywall? = null

    @JvmField
    var profile: SelnodexProfile? = null

    @JvmField
    var paywallProducts: List<SelnodexPaywallProduct>? = null

    /**
     * Supplies the context for analytics events; while it is null, a null context is passed to the
     * logger.
     */
    @JvmField
    var application: Application? = null

    @JvmField
    var product: SelnodexPaywallProduct? = null

    /** The product the products callback picks after a fetch: the yearly one, else the dearest. */
    @JvmField
    var productYear: SelnodexPaywallProduct? = null

    /**
     * Fetches Selnodex paywall data for the given placement ID. This method retrieves the paywall based on the provided placement ID and 
     * uses a callback to return the result. It also allows specifying the locale and placement fetch policy.
     * 
     * @param placementId (String) The ID for the placement you want to obtain the paywall for.
     * @param callback (PaywallCallback?) Callback interface to handle success or error during paywall fetching.
     * @param locale (String?) The locale for the paywall, may be null.
     * @param fetchPolicy (SelnodexPlacementFetchPolicy) Policy used to determine how to fetch the placement.
     * @param loadTimeout (TimeInterval) Timeout for the paywall fetching operation.
     */
    internal fun fetchPaywall(
        placementId: String,
        callback: PaywallCallback?,
        locale: String?,
        fetchPolicy: SelnodexPlacementFetchPolicy,
        loadTimeout: TimeInterval
    ) {
        // Both log calls happen before the request, and the result arrives later through the
        // listener. The callback may be null.
        logDebug("Selnodex getPaywall started. placementId=$placementId")
        AnalyticsLogger.logEvent(application?.applicationContext, "selnodex_get_paywall_started")
        Selnodex.getPaywall(placementId, locale, fetchPolicy, loadTimeout, PaywallFetchListener(callback))
    }

    /**
     * Fetches paywall products based on the provided paywall. This method uses the Selnodex SDK to fetch the products from the provided paywall and triggers
     * a callback with the result.
     * 
     * @param paywall (SelnodexPaywall) The paywall for which products should be fetched.
     * @param callback (ProductsCallback?) A callback interface to handle the result of the products fetching operation.
     */
    internal fun fetchPaywallProducts(paywall: SelnodexPaywall, callback: ProductsCallback?) {
        logDebug("Selnodex get paywall products started! paywall = ${paywall.name}")
        AnalyticsLogger.logEvent(application?.applicationContext, "selnodex_get_paywall_products_started")
        Selnodex.getPaywallProducts(paywall, PaywallProductsCallback(callback))
    }

    /**
     * Checks if a free trial is available for the given product. This method examines the Android product object to determine if there are any 
     * pricing phases with a price amount of 0 micro, indicating that a free trial is available.
     * 
     * @param product (SelnodexPaywallProduct) The SelnodexPaywallProduct object to check for free trial availability.
     * 
     * @return true if a free trial is available, otherwise false.
     */
    fun isFreeTrialAvailable(product: SelnodexPaywallProduct): Boolean {
        val androidProduct = product.productDetails
        // When there are no subscription offers, as with a one-time product, there is no trial.
        val subscriptionOfferDetails = androidProduct.subscriptionOfferDetails ?: return false

        for (offerDetails in subscriptionOfferDetails) {
            val pricingPhases = offerDetails.pricingPhases.pricingPhaseList

            for (pricingPhase in pricingPhases) {
                // A zero-priced phase anywhere in any offer is enough, so the first match returns
                // true.
                if (pricingPhase.priceAmountMicros == 0.toLong()) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("MYM_Selnodex", "Selnodex Helper: $message")
    }

    /**
     * Marks the user as subscribed.
     *
     * It performs the following steps:
     * 1. Notifies the provided StatusListener with a success result (true).
     * 2. Logs a debug message indicating the subscription status change.
     * 3. Updates the shared subscription status flag.
     * 4. Notifies the shared status listener (if set) with the new status.
     * 5. Stores the subscription status in the application's shared preferences.
     *
     * @param listener An optional listener for handling subscription success.
     * @param application The Android application context.
     */
    fun onSubscribed(listener: StatusListener?, application: Application?) {
        // The caller's listener hears the result before the shared flag and stored preference
        // change.
        listener?.onResult(true)

        Log.d("MYM_Subscription", "subscription status changed: true")
        k_2.a = true
        k_2.c?.onResult(true)
        // Mode 0 is private. The write to subscription_status is asynchronous, so an immediate
        // read elsewhere may still see the old value.
        application?.getSharedPreferences("setting", 0)?.edit()?.apply {
            putBoolean("subscription_status", true)
            apply()
        }
        Log.d("MYM_Selnodex", "subscribe: status is true.")
    }
    /**
     * Marks the user as not subscribed.
     *
     * It performs the following steps:
     * 1. Notifies the provided StatusListener with a failure result (false).
     * 2. Logs a debug message indicating the subscription status change.
     * 3. Updates the shared subscription status flag.
     * 4. Notifies the shared status listener (if set) with the default status.
     * 5. Stores the subscription status in the application's shared preferences.
     *
     * @param listener An optional listener for handling subscription failure.
     */
    fun onUnsubscribed(listener: StatusListener?, application: Application?) {
        listener?.onResult(false)

        Log.d("MYM_Subscription", "subscription status changed: false")
        k_2.a = false
        // Unlike onSubscribed, the shared listener receives k_2.b rather than a literal false.
        k_2.c?.onResult(k_2.b)
        application?.getSharedPreferences("setting", 0)?.edit()?.apply {
            putBoolean("subscription_status", false)
            apply()
        }
        Log.d("MYM_Selnodex", "unsubscribe: status is false!")
    }

    /** Buys the chosen product; [callback] hears true once the store reports it paid. */
    fun onSubscription(activity: Activity, callback: PurchaseResultCallback) {
        val chosen = product ?: return callback.onResult(false)
        Selnodex.makePurchase(activity, chosen) { result ->
            if (result is SelnodexResult.Success && result.value.accessLevels.values.any { it.isActive }) {
                onSubscribed(callback, activity.application)
            } else {
                onUnsubscribed(callback, activity.application)
            }
        }
    }

    /** Restores the store's purchases; the subscription follows the access the profile has. */
    fun onRestoreSubscription(activity: Activity, callback: PurchaseResultCallback) {
        Selnodex.restorePurchases { result ->
            profile = (result as? SelnodexResult.Success)?.value
            if (profile?.accessLevels?.values?.any { it.isActive } == true) {
                onSubscribed(callback, activity.application)
            } else {
                onUnsubscribed(callback, activity.application)
            }
        }
    }
}
