/*
 * Handles a zone request response by copying the strings in its "Zones" array into the activity's
 * Q list and then calling the activity's m(). A missing or empty array, or any exception while
 * parsing, goes to onError. onError posts m() to the main thread instead, so m() runs on both
 * success and failure.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.d1_2;
import app.callbacks2.Callback;

public final class ZoneListener implements Callback {
    public final PrineRelTestSuiteActivity activity;

    public ZoneListener(PrineRelTestSuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object successObj) {
        JSONObject o = (JSONObject) successObj;
        PrineRelTestSuiteActivity testSuite = activity;
        try {
            JSONArray zones = o.getJSONArray("Zones");
            if (zones != null && zones.length() > 0) {
                // A new list replaces Q only when the array has entries, so on failure Q keeps its
                // earlier value.
                testSuite.Q = new ArrayList<>();

                for (int i = 0; i < zones.length(); i++) {
                    testSuite.Q.add(zones.getString(i));
                }
                // On success m() runs on the calling thread, not through the main-thread handler.
                testSuite.m();
            } else {
                onError("", null);
            }
        } catch (Exception ex) {
            // getJSONArray and getString throw when the key is missing or a value has the wrong
            // type.
            onError("", null);
        }
    }

    @Override
    public void onError(String errorMessage, Exception ex) {
        d1_2.i("PrineRelTestSuiteActivity : Zone request error", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PrineRelTestSuiteActivity testSuite = activity;
                testSuite.m();
            }
        });
    }
}
