/*
 * Lazily creates one adapter per third-party SDK (Airbridge, AppHarbr, Adjust, AppsFlyer) inside a
 * process-wide singleton, and remembers why an adapter could not be made. Every getter follows the
 * same path: it returns a cached adapter or an already disabled result, refuses while
 * PrineRelManager is not configured, honours a remote or settings switch, probes for an SDK class
 * by name, and then constructs the adapter. Every refusal except the not-configured one sets the
 * matching disabled flag, so later calls return null at once, and a status string records the
 * reason. PrineRelManager must be configured before any getter can yield an adapter.
 */
package prinerel.adapters;

import android.util.Log;

import app.ads.AdActivityChecker;
import app.ads.PrineRelLog;
import ads.PrineRelManager;
import app.ads.TestSuiteRunner;

import server.RemoteConfig;

import tracking.AdjustAdapter;

public final class AdapterManager {
    /**
     * Published through double-checked locking in getInstance; volatile makes the fully set-up
     * manager visible to threads that skip the lock.
     */
    public static volatile AdapterManager instance;
    /**
     * Guards only the creation of instance.
     */
    public static final Object lock = new Object();
    public AdjustAdapter adjustAdapter;
    /**
     * The status strings start empty and stay empty while an adapter is created normally; they
     * hold the reason text once that SDK is turned off or cannot be found.
     */
    public String adjustStatus;
    public AppHarbrAdapter appHarbrAdapter;
    public String appHarbrStatus;
    public AppsFlyerAdapter appsFlyerAdapter;
    public String appsFlyerStatus;
    public ConsentManager consentHandler;
    public AirbridgeAdapter airbridgeAdapter;
    public String airbridgeStatus;
    /**
     * Once a flag is true, the matching getter returns null without further checks; no code in
     * this class sets a flag back to false.
     */
    public boolean adjustDisabled;
    public boolean appsFlyerDisabled;
    public boolean airbridgeDisabled;
    public boolean appHarbrDisabled;
    public boolean initialized;

    public static AdapterManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two managers.
                if (instance == null) {
                    AdapterManager manager = new AdapterManager();
                    // The manager is filled in before it is assigned to instance, so no reader
                    // sees null status fields; they start as empty strings.
                    manager.initialized = false;
                    manager.appHarbrStatus = "";
                    manager.adjustStatus = "";
                    manager.appsFlyerStatus = "";
                    manager.airbridgeStatus = "";
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * There are three outcomes: a cached or new adapter; null with airbridgeDisabled set (remote
     * switch off, class missing, or constructor exception); or null without setting the flag when
     * PrineRel is not yet configured, in which case the next call tries again.
     */
    public final AirbridgeAdapter getAirbridgeAdapter() {
        if (airbridgeAdapter == null && !airbridgeDisabled) {
            if (!PrineRelManager.getInstance().isConfigured()) {
                String msg = "PrineRel must be init with configuration before using";
                Log.w("PRINEREL_LOG", msg);
                return null;
            }
            RemoteConfig remoteConfig = PrineRelManager.getInstance().config.remoteConfig;
            // A null remote config counts as enabled, so only an explicit remote disable stops
            // creation here.
            if (remoteConfig != null && remoteConfig.getSettings().airbridgeDisabled) {
                this.airbridgeStatus = "Airbridge disabled ..! Airbridge Id cannot be read ..!";
                String logInfo = "Airbridge disabled ..! Airbridge Id cannot be read ..!";
                PrineRelLog.logWarning(logInfo, null);
                this.airbridgeDisabled = true;
                return null;
            }
            if (this.airbridgeAdapter == null) {
                try {
                    // The SDK is detected by probing for one of its classes by name, so the
                    // adapter, which calls Airbridge classes, is built only when they are present.
                    if (AdActivityChecker.classExists("co.ab180.airbridge.event.Event")) {
                        this.airbridgeAdapter = new AirbridgeAdapter();
                    } else {
                        this.airbridgeStatus = "Airbridge class not found ..!";
                        String msg = "Airbridge class not found ..!";
                        Log.w("PRINEREL_LOG", msg);
                        this.airbridgeDisabled = true;
                    }
                } catch (Exception e) {
                    // Construction exceptions disable Airbridge but leave airbridgeStatus
                    // unchanged.
                    this.airbridgeDisabled = true;
                    e.printStackTrace();
                }
            }
            return this.airbridgeAdapter;
        }
        return this.airbridgeAdapter;
    }

    /**
     * Unlike the other getters, the switch comes from TestSuiteRunner settings and is opt-in:
     * AppHarbr stays off unless appHarbrEnabled is true or the app id is allowed, a non-empty key
     * is present, and the SDK class exists. The not-configured check here logs through PrineRelLog
     * and, as elsewhere, does not set the disabled flag.
     */
    public final AppHarbrAdapter getAppHarbrAdapter() {
        if (this.appHarbrAdapter == null && !this.appHarbrDisabled) {
            if (!PrineRelManager.getInstance().isConfigured()) {
                PrineRelLog.logWarning("PrineRel must be init with configuration before using", null);
                return null;
            }
            RemoteConfig.RemoteSettings settings = TestSuiteRunner.getInstance().getSettings("no_need", false);
            // Null settings are treated the same as appHarbrEnabled being false.
            if (settings == null || !settings.appHarbrEnabled) {
                // In debug mode AppHarbr stays available for the listed apps
                boolean allowedApp = false;
                // The allowed-app check runs only while PrineRel logging is enabled; otherwise
                // allowedApp stays false and AppHarbr is disabled.
                if (PrineRelLog.isLoggingEnabled()) {
                    try {
                        String appId = PrineRelManager.getInstance().getAppId();
                        allowedApp = "YOUR_PRINEREL_APP_ID_1".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_2".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_3".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_4".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_5".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_6".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_7".equals(appId)
                                || "YOUR_PRINEREL_APP_ID_8".equals(appId);
                    } catch (Exception e) {
                        // If reading the app id throws, allowedApp stays false, so AppHarbr is
                        // disabled.
                        e.printStackTrace();
                    }
                }
                if (!allowedApp) {
                    this.appHarbrStatus = "AppHarbr disabled ..!";
                    PrineRelLog.logMessage("AppHarbr disabled ..!");
                    this.appHarbrDisabled = true;
                    return null;
                }
            }
            RemoteConfig.RemoteSettings keySettings = TestSuiteRunner.getInstance().getSettings("no_need", false);
            // When the settings are null the key falls back to the empty string, which the next
            // check treats as missing.
            String apiKey = keySettings != null ? keySettings.appHarbrKey : "";
            // Both null and empty keys reach the "api key is null" branch and set
            // appHarbrDisabled.
            if (apiKey != null && !"".equals(apiKey)) {
                if (this.appHarbrAdapter == null) {
                    try {
                        if (AdActivityChecker.classExists("com.appharbr.sdk.engine.listeners.OnAppHarbrInitializationCompleteListener")) {
                            this.appHarbrAdapter = new AppHarbrAdapter();
                        } else {
                            this.appHarbrStatus = "AppHarbr class not found ..!";
                            PrineRelLog.logMessage("AppHarbr class not found ..!");
                            this.appHarbrDisabled = true;
                        }
                    } catch (Exception e) {
                        // Unlike the other getters, this one stores the exception message as the
                        // status; that message may be null.
                        this.appHarbrStatus = e.getMessage();
                        this.appHarbrDisabled = true;
                        e.printStackTrace();
                    }
                }
                return this.appHarbrAdapter;
            }
            this.appHarbrStatus = "AppHarbr api key is null ..!";
            PrineRelLog.logMessage("AppHarbr api key is null ..!");
            this.appHarbrDisabled = true;
            return null;
        }
        return this.appHarbrAdapter;
    }

    /**
     * Chooses between two Adjust adapters according to which SDK classes are on the classpath. A
     * remote disable, missing classes or a failed instantiation set adjustDisabled, while an
     * unconfigured PrineRel returns null without setting it.
     */
    public final AdjustAdapter getAdjustAdapter() {
        if (adjustAdapter == null && !adjustDisabled) {
            if (!PrineRelManager.getInstance().isConfigured()) {
                String msg = "PrineRel must be init with configuration before using";
                Log.w("PRINEREL_LOG", msg);
                return null;
            }
            RemoteConfig remoteConfig = PrineRelManager.getInstance().config.remoteConfig;
            // As with the other remote switches, a null remote config lets creation proceed.
            if (remoteConfig != null && remoteConfig.getSettings().adjustDisabled) {
                this.adjustStatus = "Adjust disabled ..! Adjust Id cannot be read ..!";
                String logInfo = "Adjust disabled ..! Adjust Id cannot be read ..!";
                PrineRelLog.logWarning(logInfo, null);
                this.adjustDisabled = true;
                return null;
            }
            if (this.adjustAdapter == null) {
                try {
                    // OnAdidReadListener is treated as the marker of Adjust v5. With v5 present
                    // but no PrineRel v5 network adapter, Adjust is disabled instead of falling back
                    // to v4.
                    if (AdActivityChecker.classExists("com.adjust.sdk.OnAdidReadListener")) {
                        // Creating the v5 adapter depends on this named class being present;
                        // instantiation is then reflective, and any exception from it sets the
                        // status and disables Adjust.
                        if (AdActivityChecker.classExists("prinerel.sdk.networkadapter.PrineRelAdjustv5Adapter")) {
                            try {
                                Class<AdjustV5Adapter> clazz = AdjustV5Adapter.class;
                                Object instance = clazz.newInstance();
                                this.adjustAdapter = (AdjustAdapter) instance;
                            } catch (Exception e) {
                                e.printStackTrace();
                                this.adjustStatus = "ADJUST v5 adapter class can not be instantiated ..!";
                                String msg = "ADJUST v5 adapter class can not be instantiated ..!";
                                Log.w("PRINEREL_LOG", msg);
                                this.adjustDisabled = true;
                            }
                        } else {
                            this.adjustStatus = "ADJUST v5 adapter can not be found ..!";
                            String msg = "ADJUST v5 adapter can not be found ..!";
                            Log.w("PRINEREL_LOG", msg);
                            this.adjustDisabled = true;
                        }
                    } else if (AdActivityChecker.classExists("com.adjust.sdk.Adjust") && AdActivityChecker.classExists("com.adjust.sdk.AdjustAdRevenue")) {
                        this.adjustAdapter = new AdjustV4Adapter();
                    } else {
                        this.adjustStatus = "ADJUST class not found ..!";
                        String msg = "ADJUST class not found ..!";
                        Log.w("PRINEREL_LOG", msg);
                        this.adjustDisabled = true;
                    }
                } catch (Exception e) {
                    // Only exceptions from the class probes or from the v4 constructor reach this
                    // point; the status text is left as it was.
                    this.adjustDisabled = true;
                    e.printStackTrace();
                }
            }
            return this.adjustAdapter;
        }
        return this.adjustAdapter;
    }

    /**
     * Same sequence as the Airbridge getter: a cached or disabled result comes first, an
     * unconfigured PrineRel returns null without setting the flag, and both a remote
     * appsflyerDisabled and a missing AppsFlyerLib class set appsFlyerDisabled along with a
     * status.
     */
    public final AppsFlyerAdapter getAppsFlyerAdapter() {
        if (this.appsFlyerAdapter == null && !this.appsFlyerDisabled) {
            if (!PrineRelManager.getInstance().isConfigured()) {
                Log.w("PRINEREL_LOG", "PrineRel must be init with configuration before using");
                return null;
            }
            RemoteConfig remoteConfig = PrineRelManager.getInstance().config.remoteConfig;
            if (remoteConfig != null && remoteConfig.getSettings().appsflyerDisabled) {
                this.appsFlyerStatus = "Appsflyer disabled ..! Appsflyer Id cannot be read ..!";
                String logInfo = "Appsflyer disabled ..! Appsflyer Id cannot be read ..!";
                PrineRelLog.logWarning(logInfo, null);
                this.appsFlyerDisabled = true;
                return null;
            }
            if (this.appsFlyerAdapter == null) {
                try {
                    if (AdActivityChecker.classExists("com.appsflyer.AppsFlyerLib")) {
                        this.appsFlyerAdapter = new AppsFlyerAdapter();
                    } else {
                        this.appsFlyerStatus = "Appsflyer class not found ..!";
                        Log.w("PRINEREL_LOG", "Appsflyer class not found ..!");
                        this.appsFlyerDisabled = true;
                    }
                } catch (Exception e) {
                    this.appsFlyerDisabled = true;
                    e.printStackTrace();
                }
            }
            return this.appsFlyerAdapter;
        }
        return this.appsFlyerAdapter;
    }
}
