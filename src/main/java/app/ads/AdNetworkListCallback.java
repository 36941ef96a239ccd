/*
 * Handles the JSON reply of a request that lists ad networks. On success it copies each entry's
 * name and adapter_version into a table on the activity. On error it only logs a warning.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import app.callbacks2.Callback;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdNetworkListCallback implements Callback {

    public final PrineRelTestSuiteActivity activity;

    public AdNetworkListCallback(PrineRelTestSuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject response = (JSONObject) result;
        try {
            // getJSONArray and getString throw JSONException when a key is missing, so one bad
            // entry ends the loop and keeps only the entries stored before it.
            JSONArray networks = response.getJSONArray("ad_networks");
            for (int i = 0; i < networks.length(); i++) {
                JSONObject network = networks.getJSONObject(i);
                String name = network.getString("name");
                String adapterVersion = network.getString("adapter_version");
                // Names are uppercased with Locale.ROOT so the keys do not depend on the device
                // locale; a repeated name overwrites the version stored earlier.
                this.activity.b_4.put(name.toUpperCase(Locale.ROOT), adapterVersion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(String message, Exception e) {
        TestSuiteLog.logWarning("PrineRelTestSuiteActivity : LATEST REQUEST ERROR", null);
    }
}
