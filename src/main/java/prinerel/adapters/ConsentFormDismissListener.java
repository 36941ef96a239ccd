/*
 * Handles the UMP consent form closing: a clean dismissal finishes consent, while an error
 * triggers a bounded retry of showing the form.
 */
package prinerel.adapters;

import android.util.Log;

import androidx.annotation.Nullable;

import app.ads.ConfigResult;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager consentManager;
    public final ConfigResult callback;

    public ConsentFormDismissListener(ConsentManager consentManager, ConfigResult callback) {
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(@Nullable FormError formError) {
        Log.i("PRINEREL_LOG", "onConsentFormDismissed");
        if (formError == null) {
            this.consentManager.onConsentGathered(this.callback);
            return;
        }
        ConsentManager consentManager = this.consentManager;
        // retryCount sits on the shared ConsentManager, so errors add up across every form shown
        // through it.
        int i = consentManager.retryCount + 1;
        consentManager.retryCount = i;
        Log.w("PRINEREL_LOG", "onConsentFormDismissed " + formError.getErrorCode() + ": " + formError.getMessage());
        // The counter is raised before this check: errors one and two show the form again, and the
        // third falls through to onConsentGathered, so at most three failed forms occur before
        // initialisation continues.
        if (this.consentManager.retryCount < 3) {
            ConsentManager.showConsentFormIfRequired(this.consentManager, this.callback);
        } else {
            this.consentManager.onConsentGathered(this.callback);
        }
    }
}
