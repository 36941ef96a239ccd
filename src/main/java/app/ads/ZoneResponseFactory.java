/*
 * Lazily created singleton that turns a zone's ad response into an AdResponse. ObservableStore
 * parses the raw JSON, and the parsed "algorithm" value picks AlgorithmTwoAdResponse for 2,
 * otherwise DefaultAdResponse, each built from "updatedData" and both first-request flags.
 * createResponse is synchronized, so calls run one at a time. Any failure, such as missing
 * "updatedData", is printed and yields null.
 */
package app.ads;

import ads.server.AdResponse;
import ads.server.AlgorithmTwoAdResponse;
import ads.server.DefaultAdResponse;

import org.json.JSONObject;

public final class ZoneResponseFactory {

    public static ZoneResponseFactory instance;
    public static final Object lock = new Object();

    public static ZoneResponseFactory getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZoneResponseFactory();
                }
            }
        }
        return instance;
    }

    public final synchronized AdResponse createResponse(JSONObject responseData, boolean isFirstRequest) {
        try {
            ObservableStore store = ObservableStore.getInstance();
            JSONObject parsed = store.parseResponse(responseData);

            // A missing flag reads as false and a missing algorithm as 1, so 1, 3 or an absent
            // value all produce a DefaultAdResponse.
            boolean firstRequest = parsed.optBoolean("isFirstRequestForZone");
            JSONObject updatedData = parsed.getJSONObject("updatedData");
            int algorithm = parsed.optInt("algorithm", 1);

            if (algorithm == 2) {
                return new AlgorithmTwoAdResponse(updatedData, firstRequest, isFirstRequest);
            }
            return new DefaultAdResponse(updatedData, firstRequest, isFirstRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
