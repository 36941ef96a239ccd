/*
 * Carries a response code and an error code read from the JSON response body, and logs a warning
 * when it is built.
 */
package ads.server;

import app.ads.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdServerException extends Exception {
	public AdServerException(int responseCode, String responseMessage) {
		Logger2.logWarning("PrineRelServerException : " + responseCode + " response : " + responseMessage, null);
		this.responseCode = responseCode;
		this.errorCode = "0";
		
		try {
			JSONObject json = new JSONObject(responseMessage); 		
			// A body that is not JSON, or JSON without an "Error" key, leaves errorCode at "0".
			this.errorCode = json.optString("Error", "0");	
			json.optString("Message", "");
		} catch (JSONException e) {			
				
		}
	}
	
	public String errorCode;
	public final int responseCode;
}
