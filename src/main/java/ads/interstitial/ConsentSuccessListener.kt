package ads.interstitial

import android.util.Log
import com.google.android.ump.ConsentInformation
import java.util.Calendar

/** The settings screen's consent check: the ad-consent row shows when a consent form is available. */
class ConsentSuccessListener(
    private val startTimeMillis: Long,
    private val consentInformation: ConsentInformation,
    private val callback: GoogleConsentHelper.ConsentResultCallback
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        Log.d("MYM_GoogleConsent", "google consent check: done " + (Calendar.getInstance().timeInMillis - startTimeMillis))
        callback.onConsentResult(consentInformation.isConsentFormAvailable)
    }
}
