/*
 * Reads a placement's name, status, weight and time from JSON, with empty strings or 0 for missing
 * keys; a null object leaves the fields null or 0.
 */
package ads.server;

import org.json.JSONObject;

public final class PlacementStatus {
	public long time;
	public int weight;
	public String status;
	public String placementName;
	
	public PlacementStatus(JSONObject data) {
		if (null != data) {
			try {
				this.placementName = data.optString("placement", "");
				this.status = data.optString("status", "");
				this.weight = data.optInt("weight", 0);
				this.time = data.optLong("time", 0);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
