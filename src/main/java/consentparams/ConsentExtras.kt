package consentparams

import ads.interstitial.GoogleConsentHelper
import android.util.Log

/** Hears a failed consent info update on the splash: it is logged and the splash goes on. */
class ConsentExtras : GoogleConsentHelper.ConsentErrorCallback {
    override fun onConsentError(message: String) {
        Log.w("MYM_GoogleConsent", message)
    }
}
