// Stand-in for the Selnodex billing SDK (a store service, not rebuilt). It serves a paywall for every
// placement asked, with the products of products.csv beside it, answers every purchase "not paid" and
// every restore with a profile that has no access; nothing here ever grants premium.
package com.selnodex

import android.app.Activity
import com.selnodex.models.ProductDetails
import com.selnodex.models.SelnodexDiscountPhase
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.models.SelnodexPrice
import com.selnodex.models.SelnodexProductSubscriptionDetails
import com.selnodex.models.SelnodexProductSubscriptionPeriod
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval
import java.math.BigDecimal

object Selnodex {
    /**
     * What the store offers on every paywall: a line of products.csv (on the class path) is id, period,
     * price in USD and, where the product starts with a free trial, its length in days.
     */
    private val products = Selnodex::class.java.getResourceAsStream("products.csv")!!.bufferedReader().readLines()
        .filter { it.isNotBlank() && !it.startsWith("#") }
        .map { line ->
            val fields = line.split(",")
            val (id, unit, price) = fields
            val trialDays = fields.getOrNull(3)?.toInt()
            val period = SelnodexProductSubscriptionPeriod(SelnodexPeriodUnit.valueOf(unit), 1)
            val phases = listOfNotNull(trialDays?.let { ProductDetails.PricingPhase(0) },
                ProductDetails.PricingPhase(BigDecimal(price).movePointRight(6).toLong()))
            val trial = trialDays?.let { listOf(SelnodexDiscountPhase(SelnodexProductSubscriptionPeriod(SelnodexPeriodUnit.DAY, it))) }
            SelnodexPaywallProduct(
                id, SelnodexPrice(BigDecimal(price), "USD", "$", "$$price"),
                SelnodexProductSubscriptionDetails(period,
                    if (trial != null) SelnodexEligibility.ELIGIBLE else SelnodexEligibility.INELIGIBLE, trial.orEmpty()),
                ProductDetails(listOf(ProductDetails.SubscriptionOfferDetails(ProductDetails.PricingPhases(phases))))
            )
        }

    @JvmStatic
    fun getPaywall(
        placementId: String,
        locale: String?,
        fetchPolicy: SelnodexPlacementFetchPolicy,
        loadTimeout: TimeInterval,
        callback: ResultCallback<SelnodexResult<SelnodexPaywall>>
    ) {
        callback.onResult(SelnodexResult.Success(SelnodexPaywall(placementId)))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>) {
        callback.onResult(SelnodexResult.Success(products))
    }

    @JvmStatic
    fun updateProfile(params: SelnodexProfileParameters, callback: ErrorCallback) {
        callback.onResult(null)
    }

    /** No store here: the purchase is never paid. */
    @JvmStatic
    fun makePurchase(activity: Activity, product: SelnodexPaywallProduct, callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        callback.onResult(SelnodexResult.Error(IllegalStateException("billing unavailable")))
    }

    /** The profile of this install: no access, no customer user id until identify sets one. */
    @JvmStatic
    fun getProfile(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        callback.onResult(SelnodexResult.Success(SelnodexProfile(emptyMap(), customerUserId)))
    }

    private var customerUserId: String? = null

    @JvmStatic
    fun identify(customerUserId: String, callback: ErrorCallback) {
        this.customerUserId = customerUserId
        callback.onResult(null)
    }

    @JvmStatic
    fun restorePurchases(callback: ResultCallback<SelnodexResult<SelnodexProfile>>) {
        callback.onResult(SelnodexResult.Success(SelnodexProfile(emptyMap())))
    }
}
