/*
 * Reports a completed store purchase to PrineRel: the purchase's original JSON and signature (null
 * when the result carries no purchase), the price in micros with its currency, and a tag of
 * placement and app-enter counter. A call made while sessionStarted is set stops with a warning.
 * After init the report goes straight to DeviceInfo; before it, an ExperimentApplyObserver holding
 * the same data is stored as adapterRegistry and added to ObservableBus, with sessionStarted set.
 */
package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPurchaseResult
import app.ads.PrineRelLog
import app.ads.PrineRelManager
import app.ads.DeviceInfo
import app.ads.ExperimentApplyObserver
import app.ads.ObservableBus
import java.math.BigDecimal
import org.json.JSONObject

/**
 * Purchase tracking through the PrineRel mediation SDK, once called by the SDK-rendered dashboard
 * paywall (moved here from SelnodexHelper); it stays out of the build with the SDK internals it uses.
 */
fun SelnodexHelper.purchaseProduct(
    activity: Activity,
    product: SelnodexPaywallProduct?,
    success: SelnodexPurchaseResult.Success,
    placementId: String
) {
    val purchase = success.purchase

    val prineRel = PrineRelManager.getInstance()
    val origionalJson = purchase?.originalJson
    val signature = purchase?.signature
    // product must not be null, as !! throws NullPointerException; micros are price times one
    // million, so 4.99 becomes 4990000.0.
    val priceAmountMicros = product!!.price.amount
        .multiply(BigDecimal.valueOf(1_000_000L))
        .toDouble()
    val priceCurrencyCode = product.price.currencyCode
    // A missing counter key reads as 0.
    val appEnterCounter = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
        ?.getInt("app_enter_counter", 0) ?: 0

    // Example: placement "onboarding" with counter 3 gives the single tag "onboarding_3".
    val pl = arrayOf("${placementId}_$appEnterCounter")

    if (prineRel.sessionStarted) {
        PrineRelLog.logWarning(
            "There is an ongoing purchase, please wait to send a new one..!",
            null
        )
        return
    }

    // Prepare the additional data as a JSON object
    val jsonObject = JSONObject()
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

    // sessionStarted is set only on the deferred path below; the direct path leaves it as it was.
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
        prineRel.adapterRegistry = observer
        ObservableBus.instance.addObserver(observer)
    }
}
