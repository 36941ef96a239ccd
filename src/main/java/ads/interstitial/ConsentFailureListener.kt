/*
 * Logs the failure with the milliseconds since startTimeMillis, then reports false, so the caller
 * treats the consent form as unavailable.
 */
package ads.interstitial

import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import java.util.Calendar

/** A failed consent check on the settings screen hides the ad-consent row. */
class ConsentFailureListener(
    private val startTimeMillis: Long,
    private val callback: GoogleConsentHelper.ConsentResultCallback
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        // The elapsed time is today's clock minus the start stamp taken when the check began.
        Log.d("MYM_GoogleConsent", "google consent check: error ${error.message} " + (Calendar.getInstance().timeInMillis - startTimeMillis))
        callback.onConsentResult(false)
    }
}
