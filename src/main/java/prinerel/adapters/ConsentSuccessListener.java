/*
 * Success callback for a UMP consent-info update; it continues to the consent form step.
 */
package prinerel.adapters;

import app.ads.ConfigResult;

import com.google.android.ump.ConsentInformation;

public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager consentManager;
    public final ConfigResult callback;

    public ConsentSuccessListener(ConsentManager consentManager, ConfigResult callback) {
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // The form is loaded and shown only if UMP reports that one is required, and its dismissal
        // is handled by ConsentFormDismissListener.
        ConsentManager.showConsentFormIfRequired(this.consentManager, this.callback);
    }
}
