/*
 * Value holder that pairs a parsed RemoteConfig with the JSONObject it came from and a flag for
 * whether it was read from cache.
 */
package app.ads;

import org.json.JSONObject;

public final class ConfigResult {
    public final RemoteConfig config;
    public final JSONObject json;
    public final boolean fromCache;

    public ConfigResult(RemoteConfig config, JSONObject json, boolean fromCache) {
        this.config = config;
        this.json = json;
        this.fromCache = fromCache;
    }
}
