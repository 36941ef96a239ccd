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
import com.selnodex.models.SelnodexPurchaseResult
import com.selnodex.utils.TimeInterval
import app.ads.PrineRelLog
import app.ads.PrineRelManager
import app.ads.DeviceInfo
import app.ads.ExperimentApplyObserver
import app.ads.ObservableBus
import app.ui.AnalyticsLogger
import app.ui.PaywallProductsCallback
import callback.PaywallFetchListener
import ui.serial.AbstractDecoder
import java.math.BigDecimal
import org.json.JSONObject

/**
* Helper class for managing Selnodex SDK functionalities.
*
* This helper is used as an interface to call SelnodexSDK methods, suits the application requirements, and
* manage their flow.
*/
internal object SelnodexHelper : AbstractDecoder() {

    /**
     * Receives the fetched paywall, or an error message as a plain string.
     */
    interface PaywallCallback {
        fun onSuccess(paywall: SelnodexPaywall)
        fun onError(error: String)
    }

    interface ProductsCallback {
        fun onSuccess(products: List<SelnodexPaywallProduct>)
        fun onError(error: String)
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
    fun purchaseProduct(
        activity: Activity,
        product: SelnodexPaywallProduct?,
        success: SelnodexPurchaseResult.Success,
        placementId: String
    ) {
        val purchase = success.purchase

        val prineRel = PrineRelManager.getInstance()
        val origionalJson = purchase?.originalJson
        val signature = purchase?.signature
        // product must be non-null here. The price is scaled to micros, so 4.99 becomes 4990000.0.
        val priceAmountMicros = product!!.price.amount
            .multiply(BigDecimal.valueOf(1_000_000L))
            .toDouble()
        val priceCurrencyCode = product.price.currencyCode
        // The counter defaults to 0 when absent and becomes a suffix of the placement id, e.g.
        // "main_3".
        val appEnterCounter = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
            ?.getInt("app_enter_counter", 0) ?: 0

        val pl = arrayOf("${placementId}_$appEnterCounter")

        // While an earlier purchase is pending, this one is dropped with a warning rather than
        // queued.
        if (prineRel.sessionStarted) {
            PrineRelLog.logWarning(
                "There is an ongoing purchase, please wait to send a new one..!",
                null
            )
            return
        }

        // Prepare the additional data as a JSON object
        val jsonObject = JSONObject()
        // If the price data cannot be put into the JSON, nothing is tracked.
        try {
            jsonObject.put("price_amount_micros", priceAmountMicros)
            jsonObject.put("price_currency_code", priceCurrencyCode)
        } catch (exception: Exception) {
            Log.e(
                "PRINEREL_LOG",
                "trackIAP Something went wrong with your Purchase data " +
                        "(priceAmountMicros :$priceAmountMicros - currency : $priceCurrencyCode)"
            )
            exception.printStackTrace()
            return
        }
        val dataString = jsonObject.toString() // JSON string

        // Check again for ongoing session before proceeding
        if (prineRel.sessionStarted) {
            PrineRelLog.logWarning(
                "There is an ongoing purchase, please wait to send a new one..!",
                null
            )
            return
        }

        // Once initialization is done, the purchase is tracked at once. Otherwise sessionStarted
        // is set first, so later calls return early while it stays set.
        if (prineRel.initDone) {
            DeviceInfo.getInstance().trackPurchase(
                origionalJson,
                signature,
                dataString,
                pl
            )
        } else {
            // Defer tracking to an observer
            prineRel.sessionStarted = true
            val observer = ExperimentApplyObserver(
                prineRel,
                origionalJson,
                signature,
                dataString,
                pl
            )
            // The observer is held by the manager as well as registered on the bus.
            prineRel.adapterRegistry = observer
            ObservableBus.instance.addObserver(observer)
        }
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
}
