// Stand-in for the Selnodex billing SDK (a store service, not rebuilt). It serves the paywalls and
// products a test registered (none otherwise), answers every purchase "not paid" and every restore
// with a profile that has no access; nothing here ever grants premium.
package com.selnodex

import android.app.Activity
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.models.SelnodexProfile
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.utils.ErrorCallback
import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult
import com.selnodex.utils.TimeInterval

object Selnodex {
    private val paywalls = mutableMapOf<String, SelnodexPaywall>()
    private val products = mutableMapOf<String, List<SelnodexPaywallProduct>>()

    /** For tests: what the store would offer at [placementId]. */
    @JvmStatic
    fun register(placementId: String, paywall: SelnodexPaywall, paywallProducts: List<SelnodexPaywallProduct>) {
        paywalls[placementId] = paywall
        products[paywall.name] = paywallProducts
    }

    @JvmStatic
    fun getPaywall(
        placementId: String,
        locale: String?,
        fetchPolicy: SelnodexPlacementFetchPolicy,
        loadTimeout: TimeInterval,
        callback: ResultCallback<SelnodexResult<SelnodexPaywall>>
    ) {
        val paywall = paywalls[placementId]
        callback.onResult(if (paywall != null) SelnodexResult.Success(paywall) else SelnodexResult.Error(IllegalStateException("no paywall for $placementId")))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: SelnodexPaywall, callback: ResultCallback<SelnodexResult<List<SelnodexPaywallProduct>>>) {
        callback.onResult(SelnodexResult.Success(products[paywall.name].orEmpty()))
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
