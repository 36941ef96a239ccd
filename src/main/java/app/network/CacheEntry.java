package app.network;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheEntry {
    // 1 valid, 0 about to expire, -1 expired
    public int status;
    public JSONObject json;
    public long expireAt;
    public int cacheDuration;

    public CacheEntry() {
    }

    /**
     * Rebuilds an entry from the JSON that putEntry saved. Missing fields fall back to expireAt 0,
     * which reads treat as expired, status 1 and cacheDuration 0. An unknown requestType throws
     * IllegalArgumentException, which getEntry reports as no entry.
     */
    public CacheEntry(String cacheJson) {
        status = 1;

        try {
            json = new JSONObject(cacheJson);
            expireAt = json.optLong("expireAt", 0L);
            status = json.optInt("status", 1);
            // older request type names are mapped to the current ones; an unknown type throws
            ApiRequest.RequestType.valueOf(
                    json.optString("requestType")
                            .replace("ZONE_RESPONSE", "ZONE_MEDIATION")
                            .replace("INIT_RESPONSE", "INITIALIZATION"));
            // This line is reached only when the request type was recognised.
            cacheDuration = json.optInt("cacheDuration", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
