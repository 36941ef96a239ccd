/*
 * Failure callback for a UMP consent-info update.
 */
package prinerel.adapters;

import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.ConfigResult;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager consentManager;
    public final ConfigResult callback;

    public ConsentFailureListener(ConsentManager consentManager, ConfigResult callback) {
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
        Log.w("PRINEREL_LOG", "onConsentInfoUpdateFailure " + formError.getErrorCode() + ": " + formError.getMessage());
        // A failed update does not block initialisation: no form is shown, and onConsentGathered
        // proceeds with whatever canRequestAds reports.
        this.consentManager.onConsentGathered(this.callback);
    }
}
