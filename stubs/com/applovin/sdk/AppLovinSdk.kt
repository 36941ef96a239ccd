// Stand-in for the AppLovin MAX ad SDK (an ad service, not rebuilt): initialisation completes at
// once and no ad ever fills, so every load reports "no ad" to its listener.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    var initialized = false
        private set

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener) {
        initialized = true
        Handler(Looper.getMainLooper()).post { listener.onSdkInitialized(AppLovinSdkConfiguration(configuration.sdkKey)) }
    }

    /** The SDK's debugging screen; there is none here. */
    fun showMediationDebugger() {
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context?): AppLovinSdk = instance
    }
}

class AppLovinSdkConfiguration(val sdkKey: String)

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {
    class Builder(private val sdkKey: String) {
        private var provider: String? = null

        fun setMediationProvider(provider: String): Builder = apply { this.provider = provider }

        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, provider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String) = Builder(sdkKey)
    }
}

object AppLovinMediationProvider {
    const val MAX = "max"
}
