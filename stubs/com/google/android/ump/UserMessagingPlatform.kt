// Stand-in for Google's User Messaging Platform (consent service, not served here). Consent is required
// where the request places the user in the EEA (the app's debug geography); showing the form records
// the user's consent, and then ads may be requested. Elsewhere no consent is required.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(form: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(error: FormError)
    }

    private val information = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = information

    @JvmStatic
    fun loadConsentForm(context: Context, success: OnConsentFormLoadSuccessListener, failure: OnConsentFormLoadFailureListener) {
        Handler(Looper.getMainLooper()).post {
            if (information.isConsentFormAvailable) success.onConsentFormLoadSuccess(ConsentForm(information))
            else failure.onConsentFormLoadFailure(FormError(FormError.ErrorCode.INTERNAL_ERROR, "No consent form is required"))
        }
    }
}

class ConsentInformation internal constructor() {
    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }

    /** One of the ConsentStatus values; unknown until the first info update. */
    var consentStatus = ConsentStatus.UNKNOWN
        internal set
    private var inEea = false

    val isConsentFormAvailable: Boolean
        get() = inEea

    fun canRequestAds(): Boolean = consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        success: OnConsentInfoUpdateSuccessListener,
        failure: OnConsentInfoUpdateFailureListener
    ) {
        Handler(Looper.getMainLooper()).post {
            // No consent server is asked: only the debug geography decides whether consent is
            // needed, and the failure listener is never called, unlike the real User Messaging
            // Platform, which fetches the status over the network and can fail.
            inEea = params.debugSettings?.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
            if (!inEea) consentStatus = ConsentStatus.NOT_REQUIRED
            else if (consentStatus != ConsentStatus.OBTAINED) consentStatus = ConsentStatus.REQUIRED
            success.onConsentInfoUpdateSuccess()
        }
    }
}

object ConsentStatus {
    const val UNKNOWN = 0
    const val NOT_REQUIRED = 1
    const val REQUIRED = 2
    const val OBTAINED = 3
}

/** The consent form; the user's choice is recorded when it closes. */
class ConsentForm internal constructor(private val information: ConsentInformation) {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener) {
        // No form is shown and no choice is made: consent always becomes OBTAINED, unlike the real
        // form, where the user may decline or leave it.
        information.consentStatus = ConsentStatus.OBTAINED
        listener.onConsentFormDismissed(null)
    }
}

class FormError(val errorCode: Int, val message: String) {
    object ErrorCode {
        const val INTERNAL_ERROR = 1
    }
}

class ConsentRequestParameters private constructor(val debugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings): Builder = apply { debugSettings = settings }

        fun build() = ConsentRequestParameters(debugSettings)
    }
}

class ConsentDebugSettings private constructor(val debugGeography: Int) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED

        fun setDebugGeography(geography: Int): Builder = apply { this.geography = geography }

        fun build() = ConsentDebugSettings(geography)
    }
}
