/*
 * Builds a list of servers from a JSON config, with every server sharing the config's failure
 * limit and backoff. Each server counts its own errors, is marked down after too many, and counts
 * as available again once the backoff interval since its last error has passed.
 */
package ads.server;

import app.ads.Logger2;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ServerConfig {
	
	public static final class Server {
		public boolean down;
		public int maxErrors;
		public int failures;
		public int weight;
		public long backoffMillis;
		public String url;
		public long lastErrorTime;
		
		public final boolean isAvailable() {
			// With maxErrors 3 and a 60000 ms backoff, a server marked down at its third error
			// counts as available again once more than 60 seconds pass without another error,
			// provided its url has at least two characters.
			if (null != url && url.length() > 1 && this.lastErrorTime < (System.currentTimeMillis() - this.backoffMillis)) {
				this.down = false;
				this.failures = 0;
			}
			return !this.down;
		}
		
		public final void recordError() {
			if ((this.lastErrorTime < (System.currentTimeMillis() - this.backoffMillis))) {
				this.down = false;
				this.failures = 0;	
			}
			this.failures += 1;		
			
			long timePassed = (System.currentTimeMillis() - this.lastErrorTime)/1000;
			Logger2.logWarning("S2S onError Host " + url + " - " + this.failures + " isServerDown :" + this.down + " timePassedSinceLastError : " + timePassed, null);
				
			this.lastErrorTime = System.currentTimeMillis();
			// A failure limit of 0, the default when NRFC is missing, marks the server down on its
			// first error.
			if (this.failures >= maxErrors) {
				this.down = true;
			} else {
				this.down = false;
			}
		}
	}
	
	public ServerConfig(JSONObject config) {
		if (null != config) {			
			failureLimit = config.optInt("NRFC", 0);
			// BackoffInt is in seconds, so 30 becomes 30000 ms.
			backoffMillis = config.optLong("BackoffInt", 0) * 1000;
			
			if (config.optJSONArray("Servers") != null) {
				servers = new ArrayList();
				for (int i = 0; i < config.optJSONArray("Servers").length();i++) {
					JSONObject serverConfig = config.optJSONArray("Servers").optJSONObject(i);		
					Server server = new Server();
					if (serverConfig != null) {
						server.url = serverConfig.optString("URL", "");
						server.weight = serverConfig.optInt("Weight", 0);
						server.backoffMillis = backoffMillis;
						server.maxErrors = failureLimit;
					}
					// A non-object entry still adds a Server with default fields.
					servers.add(server);
				}
			}
		}
	}
	
	public int failureLimit;
	public long backoffMillis;
	public Server activeServer;
	public ArrayList servers;	
}
