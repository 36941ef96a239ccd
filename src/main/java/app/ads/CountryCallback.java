/*
 * Resolves the device country and stores it in the AnomalyStore. onSuccess takes the country and a
 * cache state from the response JSON. onError derives a two-letter code from telephony ISO values
 * and defaults to DE. Either path then notifies ConsentNotifier with the code and calls
 * AnomalyStore.onCountryResolved.
 */
package app.ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.callbacks2.Callback;

import java.util.Locale;

import org.json.JSONObject;

public final class CountryCallback implements Callback {

    public final Context context;
    public final AnomalyStore settings;

    public CountryCallback(AnomalyStore settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject jObject = (JSONObject) data;
        // optString yields an empty string when Country is absent, and that empty value is stored
        // as is.
        String countryCode = jObject.optString("Country");

        settings.setCountry(countryCode);

        String cacheState = jObject.optString("State", "");
        // The cache state goes into the field and into persisted storage in one step; a missing
        // State becomes an empty string.
        settings.putString("KEY_AD_CACHE_STATE", settings.adCacheState = cacheState);
        settings.putString("KEY_AD_STATE_REQUESTED_BEFORE", "1");

        ConsentNotifier.INSTANCE.dispatchUpdate(countryCode);
        AnomalyStore.onCountryResolved();
    }

    @Override
    public void onError(String s, Exception e) {
        String countryCode = "DE";
        try {
            final TelephonyManager telManager = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            String simCountry = telManager.getSimCountryIso();

            // CDMA phones take the SIM country, all others the network country
            if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                final String networkCountry = telManager.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    countryCode = networkCountry.toUpperCase(Locale.US);
                }
            } else {
                if (simCountry != null && simCountry.length() == 2) {
                    countryCode = simCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception x) {
            // Any failure, such as a null TelephonyManager, keeps the DE default.
            x.printStackTrace();
        }
        // ISO 3166 uses GB, so a network ISO of uk first becomes UK and then GB.
        if ("UK".equals(countryCode)) {
            countryCode = "GB";
        }
        settings.setCountry(countryCode);
        ConsentNotifier.INSTANCE.dispatchUpdate(countryCode);
        AnomalyStore.onCountryResolved();
    }
}
