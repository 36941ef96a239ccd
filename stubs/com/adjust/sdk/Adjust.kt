// Stand-in for the Adjust attribution SDK (an outside service): it keeps what the app reports in
// memory and sends nothing.
package com.adjust.sdk

import android.content.Context

object Adjust {
    var config: AdjustConfig? = null
        private set
    var pushToken: String? = null
        private set
    val events = mutableListOf<AdjustEvent>()
    val adRevenues = mutableListOf<AdjustAdRevenue>()

    @JvmStatic
    fun initSdk(config: AdjustConfig?) {
        this.config = config
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        events.add(event)
    }

    @JvmStatic
    fun trackAdRevenue(revenue: AdjustAdRevenue) {
        adRevenues.add(revenue)
    }

    @JvmStatic
    fun setPushToken(token: String?, context: Context) {
        pushToken = token
    }

    /** The SDK counts as enabled once it was started. */
    @JvmStatic
    fun isEnabled(context: Context, callback: OnIsEnabledListener) {
        callback.onIsEnabledRead(config != null)
    }
}

fun interface OnIsEnabledListener {
    fun onIsEnabledRead(isEnabled: Boolean)
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var logLevel: LogLevel = LogLevel.INFO
        private set
    var fbAppId: String? = null
        private set

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    /**
     * The listener is dropped here, so the app never hears of an attribution, unlike Adjust, which
     * calls it when attribution changes.
     */
    fun setOnAttributionChangedListener(listener: Any?) {}

    fun setFbAppId(id: String?) {
        fbAppId = id
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
        const val AD_REV_SOURCE_APPLOVIN_MAX = "applovin_max_sdk"
    }
}

class AdjustEvent(val eventToken: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }
}

class AdjustAdRevenue(val source: String) {
    var revenue: Double? = null
        private set
    var network: String? = null
        private set
    var placement: String? = null
        private set
    var unit: String? = null
        private set

    /**
     * The currency is ignored and only the amount is kept, unlike Adjust, which records both.
     */
    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
    }

    fun setAdRevenueNetwork(network: String) {
        this.network = network
    }

    fun setAdRevenuePlacement(placement: String?) {
        this.placement = placement
    }

    fun setAdRevenueUnit(unit: String?) {
        this.unit = unit
    }
}

object Util {
    /** Adjust's uninstall-tracking pushes carry the key "adjust_purpose" with the value "uninstall detection". */
    @JvmStatic
    fun isAdjustUninstallDetectionPayload(data: Map<String, String>): Boolean = data["adjust_purpose"] == "uninstall detection"
}
