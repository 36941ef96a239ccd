/*
 * Holds ad request settings read from a JSON object and writes them back out as a fragment of
 * quoted JSON-style key/value pairs. The JSON constructor keeps only the first character of
 * ZoneType and URL-encodes AdInfo. toString applies that same truncation and encoding again to
 * whatever the fields hold at that moment.
 */
package ads.server;

import java.net.URLEncoder;

import org.json.JSONObject;

import app.ads.ThrowUtils;

public final class AdConfig {
    public String network;
    public String placementId;
    public String zoneType;
    public String adInfo;
    public String platform;
    public String zoneId;
    public String appId;
    public String userId;

    public AdConfig(){}

    /**
     * Missing keys become "" through optString. Any exception, such as invalid JSON, is only
     * printed and leaves the later fields null.
     */
    public AdConfig(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            network = jsonObject.optString("Network");
            placementId = jsonObject.optString("PlacementID");
            zoneType = jsonObject.optString("ZoneType");
            // substring(0, 1) would throw on an empty string, so "" is kept as it is; for example
            // "Banner" becomes "B".
            zoneType = zoneType.isEmpty() ? zoneType : zoneType.substring(0, 1);
            adInfo = jsonObject.optString("AdInfo");
            // The one-argument encode uses the platform default charset and turns spaces into "+",
            // so "a b" becomes "a+b".
            adInfo = URLEncoder.encode(adInfo);
            platform = jsonObject.optString("Platform");
            appId = jsonObject.optString("AppID");
            userId = jsonObject.optString("UserID");
            zoneId = jsonObject.optString("ZoneID");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        // Null fields are appended as the text null. The zoneType guard stops substring from being
        // called on null or empty values.
        String s= ThrowUtils.appendTwo(
                new StringBuilder("\"UserID\": \"").append(userId)
                        .append("\", \"Network\": \"").append(network)
                        .append("\", \"PlacementID\": \"").append(placementId)
                        .append("\", \"ZoneType\": \"").append(zoneType == null || zoneType.isEmpty() ? zoneType : zoneType.substring(0, 1))
                        .append("\", \"AdInfo\": \"").append(adInfo == null ? null : URLEncoder.encode(adInfo))
                        .append("\", \"Platform\": \"").append(platform)
                        .append("\", \"ZoneID\": \"").append(zoneId)
                        .append("\", \"AppID\": \""), appId, "\"");
        return s;
    }
}
