// Stand-in for Firebase Analytics (not served here): events and consent are kept in memory and logged.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    enum class ConsentType { ANALYTICS_STORAGE, AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
    enum class ConsentStatus { GRANTED, DENIED }

    /** Names of the events logged so far, oldest first. */
    val events = mutableListOf<String>()
    val consent = mutableMapOf<ConsentType, ConsentStatus>()

    fun logEvent(name: String, params: Bundle?) {
        events.add(name)
        Log.d("FirebaseAnalytics", "event $name $params")
    }

    fun setConsent(settings: Map<ConsentType, ConsentStatus>) {
        consent.putAll(settings)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
