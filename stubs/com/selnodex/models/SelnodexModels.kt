// Stand-in models of the Selnodex billing SDK (see com.selnodex.Selnodex): only the fields the app reads.
package com.selnodex.models

import java.math.BigDecimal

/**
 * Plain value holders with no logic of their own, except that SelnodexPrice prints as its
 * localized string and the profile-parameter builder collects custom attributes, a repeated key
 * replacing the earlier value, into a copied map.
 */
class SelnodexPaywall(val name: String)

enum class SelnodexPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

enum class SelnodexEligibility { ELIGIBLE, INELIGIBLE, NOT_APPLICABLE }

enum class SelnodexPlacementFetchPolicy { Default }

class SelnodexPrice(val amount: BigDecimal, val currencyCode: String, val currencySymbol: String, val localizedString: String) {
    override fun toString() = localizedString
}

data class SelnodexProductSubscriptionPeriod(val unit: SelnodexPeriodUnit, val numberOfUnits: Int)

class SelnodexDiscountPhase(val subscriptionPeriod: SelnodexProductSubscriptionPeriod)

class SelnodexProductSubscriptionDetails(
    val subscriptionPeriod: SelnodexProductSubscriptionPeriod?,
    val introductoryOfferEligibility: SelnodexEligibility,
    val introductoryOfferPhases: List<SelnodexDiscountPhase>
)

/** The store's own product details: one offer per base plan or trial, each with its price phases. */
class ProductDetails(val subscriptionOfferDetails: List<SubscriptionOfferDetails>?, val name: String = "") {
    class SubscriptionOfferDetails(val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val priceAmountMicros: Long)
}

class SelnodexPaywallProduct(
    val vendorProductId: String,
    val price: SelnodexPrice,
    val subscriptionDetails: SelnodexProductSubscriptionDetails?,
    val productDetails: ProductDetails
)

class SelnodexAccessLevel(val isActive: Boolean)

class SelnodexProfile(val accessLevels: Map<String, SelnodexAccessLevel>, val customerUserId: String? = null)

/** How a paywall purchase ended; the stand-in never reports Success. */
sealed class SelnodexPurchaseResult {
    class Success(val profile: SelnodexProfile) : SelnodexPurchaseResult()
    object UserCanceled : SelnodexPurchaseResult()
}

class SelnodexProfileParameters private constructor(val customAttributes: Map<String, String>) {
    class Builder {
        private val attributes = mutableMapOf<String, String>()
        fun withCustomAttribute(key: String, value: String) = apply { attributes[key] = value }
        fun build() = SelnodexProfileParameters(attributes.toMap())
    }
}
