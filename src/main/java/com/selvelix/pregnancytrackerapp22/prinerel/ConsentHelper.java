package com.selvelix.pregnancytrackerapp22.prinerel;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the choice made in PrineRelConsentDialogFragment for the ad SDK. The listener type is the
 * app's consent result callback.
 */
public final class ConsentHelper {

    public interface ConsentListener extends listeners.ConsentListener {
    }

    private ConsentHelper() {
    }

    public static void storeConsent(Activity activity, Boolean consent) {
        activity.getSharedPreferences("prinerel_consent", Context.MODE_PRIVATE).edit()
                .putBoolean("user_consent", consent).apply();
    }
}
