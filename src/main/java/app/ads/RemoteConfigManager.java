/*
 * Process-wide, lazily created holder that resolves the remote config JSON. Before SDK
 * initialization finishes it returns null if the SDK isn't configured, otherwise the config last
 * persisted under "KEY_LATEST_REMOTE_CONFIG", cached in cachedConfig. After initialization it
 * reuses ObservableStore's remoteConfig, or builds one from the stored "remote_config" JSON,
 * baseConfig and, while logging is on, debugConfig, and stores it there. The first non-null result
 * after initialization is written back to that preferences key, once per instance.
 */
package app.ads;

import android.util.Log;

import ads.server.AppConfig;

import java.util.Iterator;

import org.json.JSONObject;

public final class RemoteConfigManager {

    public JSONObject baseConfig;
    public JSONObject cachedConfig;
    public JSONObject debugConfig;
    public boolean configSaved;

    public static RemoteConfigManager instance;

    /**
     * The lock is taken only while instance is still null, and the second check stops two racing
     * callers from both creating one.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public final JSONObject getConfig() {
        if (!SdkManager.getInstance().initDone) {
            if (!SdkManager.getInstance().isConfigured()) {
                Log.w("PRINEREL_LOG", "Call PrineRel initialization before using PrineRel Remote Config ..!");
                return null;
            }
            // Before initialization completes, fall back to the last persisted config
            if (cachedConfig == null) {
                PreferenceStore prefs = PreferenceStore.getInstance();
                try {
                    // When the key is absent prefs.defaultConfig is parsed instead; a parse
                    // failure leaves an empty object, so this path never returns null.
                    String json = prefs.preferences.getString("KEY_LATEST_REMOTE_CONFIG", prefs.defaultConfig);
                    cachedConfig = new JSONObject(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    cachedConfig = new JSONObject();
                }
            }
            return cachedConfig;
        }

        JSONObject resolved = null;
        ObservableStore observableStore = ObservableStore.getInstance();
        JSONObject storeConfig = observableStore.remoteConfig;

        // A non-null storeConfig means an earlier call already resolved the config, and it is
        // reused as is.
        if (storeConfig == null) {
            boolean needsMerge = false;
            // needsMerge stays false when the store holds no server RemoteConfig.
            AppConfig.RemoteConfig serverConfig = ObservableStore.getInstance().getValue("no_need", false);
            if (serverConfig != null) {
                needsMerge = serverConfig.mergeRemoteConfig;
            }

            // mergeMissing keeps the target's values, so the stored config wins over baseConfig
            // and debugConfig wins over both: asset {a:1} and base {a:2,b:3} give {a:1,b:3}, and
            // debug {b:9} then gives {b:9,a:1}. The asset and debugConfig objects themselves
            // receive the added keys.
            if (needsMerge) {
                JSONObject asset = null;
                if (observableStore.isRemoteConfigAvailable()) {
                    asset = observableStore.loadJson("remote_config", null, null, false, false, false, false);
                }
                RemoteConfigManager mgr = getInstance();
                // With no stored config, resolved is baseConfig itself, which may be null.
                resolved = mgr.baseConfig;
                if (asset != null) {
                    resolved = mergeMissing(asset, resolved);
                }
                if (Logger2.isLoggingEnabled()) {
                    JSONObject debug = mgr.debugConfig;
                    if (debug != null) {
                        resolved = mergeMissing(debug, resolved);
                    }
                }
                observableStore.remoteConfig = resolved;
            } else {
                JSONObject fallback;
                RemoteConfigManager mgr1 = getInstance();
                // fallback is debugConfig while logging is on and it is set, else baseConfig.
                if (Logger2.isLoggingEnabled() && mgr1.debugConfig != null) {
                    fallback = mgr1.debugConfig;
                } else {
                    fallback = mgr1.baseConfig;
                }

                RemoteConfigManager mgr2 = getInstance();
                // With logging on and debugConfig set, it is used alone and the stored
                // "remote_config" is never read.
                if (Logger2.isLoggingEnabled() && mgr2.debugConfig != null) {
                    observableStore.remoteConfig = fallback;
                    resolved = fallback;
                } else if (!observableStore.isRemoteConfigAvailable()) {
                    observableStore.remoteConfig = fallback;
                    resolved = fallback;
                } else {
                    resolved = observableStore.loadJson("remote_config", null, null, false, false, false, false);
                    // A failed load yields null here, so the fallback is used instead.
                    if (resolved != null) {
                        observableStore.remoteConfig = resolved;
                    } else {
                        observableStore.remoteConfig = fallback;
                        resolved = fallback;
                    }
                }
            }
        } else {
            resolved = storeConfig;
        }

        // A null result leaves configSaved false, so a later call that resolves a config can still
        // persist it.
        if (resolved == null || configSaved) {
            return resolved;
        }

        // Persist the resolved config once per process
        configSaved = true;
        PreferenceStore prefs = PreferenceStore.getInstance();
        try {
            prefs.putString("KEY_LATEST_REMOTE_CONFIG", resolved.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resolved;
    }

    // Copies into target every key of source that target does not already have
    public static JSONObject mergeMissing(JSONObject target, JSONObject source) {
        // A null target becomes a new empty object and a null source returns target unchanged; if
        // reading a key throws, copying stops but keys already copied stay.
        if (target == null) {
            target = new JSONObject();
        }
        if (source == null) {
            return target;
        }

        Iterator<String> keys = source.keys();
        while (true) {
            try {
                if (!keys.hasNext()) break;
                String key = keys.next();
                if (!target.has(key)) {
                    target.put(key, source.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return target;
    }
}
