/*
 * Process-wide manager that holds the loaded RemoteConfig, per-vendor consents, a main-looper
 * Handler and readiness flags. Accessors such as getActivity and getContext call checkInit first,
 * so config must be set before they are used. markReady gathers four signals: CONFIGURATION,
 * EXPERIMENT, UMP and REMOTE_CONFIG. Once all are set it schedules ad network initialization with
 * staggered delays, selects a revenue tracking adapter, sets initDone and publishes code 1 on
 * ObservableBus. setCustomVendors records consents and can restart config loading.
 */
package app.ads;

import prinerel.core.PrineRelConfigurationHolder;

import prinerel.adapters.AdapterManager;
import prinerel.adapters.AppHarbrAdapter;
import prinerel.adapters.AppLovinMaxRevenueAdapter;
import prinerel.adapters.LevelPlayRevenueAdapter;

import adapters.AdapterInfo;
import adapters.RevenueTrackingAdapter;

import ads.server.AdServerConfig;
import ads.server.ServerConfig.RemoteSettings;

import app.prinerel.PrineRelInitCallback;

import score.ScoreReporter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PrineRelManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile PrineRelManager instance;
    /**
     * Null until configured; isConfigured, checkInit and PrineRelLog.isLoggingEnabled all test it.
     */
    public RemoteConfig config;
    public PrineRelInitCallback remoteSettings;
    /**
     * ConfigObserver removes itself from the bus and nulls this field after it fires.
     */
    public ConfigObserver configObserver;
    public HashMap vendorConsents;
    /**
     * Bound to the main looper, so runnables posted here, such as ConfigObserver's, run on the UI
     * thread.
     */
    public final Handler mainHandler;
    public boolean initDone;
    public boolean initStarted;
    public AdLoadObserver adapterFactory;
    public ExperimentApplyObserver adapterRegistry;
    public boolean vendorsReady;
    public boolean consentReady;
    /**
     * This flag and the next three are set by markReady; completion needs all four.
     */
    public boolean configurationReady;
    public boolean experimentReady;
    public boolean umpReady;
    public boolean remoteConfigReady;
    public boolean sessionStarted;
    public boolean activityReady;
    public int initState;

    public PrineRelManager() {
        this.vendorConsents = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.vendorsReady = false;
        this.consentReady = false;
        this.configurationReady = false;
        this.experimentReady = false;
        this.umpReady = false;
        this.remoteConfigReady = false;
        this.initState = -1;
    }

    /**
     * The unsynchronized first check avoids taking the lock once the instance exists.
     */
    public static PrineRelManager getInstance() {
        if (instance == null) {
            synchronized (PrineRelManager.class) {
                if (instance == null) {
                    instance = new PrineRelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once when config is set; otherwise it passes the missing-configuration message to
     * d_2.i.
     */
    public final void checkInit() {
        if (config != null) return;
        androidx.recyclerview.widget.d_2.i("PrineRel must be init with configuration before using");
    }

    public final Activity getActivity() {
        checkInit();
        return config.activity;
    }

    public final String getAppId() {
        checkInit();
        return config.appId;
    }

    /**
     * Returns the activity's application context. It returns null when there is no activity or the
     * activity has no application context.
     */
    public final Context getContext() {
        checkInit();
        if (config.activity != null && config.activity.getApplicationContext() != null) {
            return config.activity.getApplicationContext();
        }
        return null;
    }

    /**
     * Recreates an empty map if the field was nulled, so callers never get null.
     */
    public final Map<String, Boolean> getVendorConsents() {
        if (vendorConsents == null) {
            vendorConsents = new HashMap<String, Boolean>();
        }
        return vendorConsents;
    }

    /**
     * The result is discarded; the only effect is the checkInit inside getContext.
     */
    public final void touchContext() {
        getContext();
    }

    /**
     * With extra set, it only publishes code 0 and returns true, leaving the flags untouched. UMP
     * and REMOTE_CONFIG are accepted once, and a repeat returns false. CONFIGURATION and
     * EXPERIMENT may repeat. Every accepted call that finds all four flags set reruns the
     * completion block.
     */
    public final boolean markReady(String tag, boolean extra) {
        if (extra) {
            ObservableBus.INSTANCE.publish(0, false);
            return true;
        }
        if (tag.equals("UMP") && this.umpReady) return false;
        if (tag.equals("REMOTE_CONFIG") && this.remoteConfigReady) return false;

        if (tag.equals("CONFIGURATION")) {
            this.configurationReady = true;
        } else if (tag.equals("EXPERIMENT")) {
            this.experimentReady = true;
        } else if (tag.equals("UMP")) {
            this.umpReady = true;
        } else if (tag.equals("REMOTE_CONFIG")) {
            this.remoteConfigReady = true;
        }

        // For reports in the order CONFIGURATION, EXPERIMENT, UMP, REMOTE_CONFIG, only the fourth
        // call gets here.
        if (experimentReady && configurationReady && umpReady && remoteConfigReady) {
            // Network initialization runs only when this status is 1.
            int result = AdActivityChecker.getStatus(getContext());
            if (result == 1) {
                config.networkInitStarted = true;
                AbstractMap networks = config.remoteConfig.networks;
                if (networks != null && networks.size() > 0) {
                    int totalDelay = 0;
                    Iterator<String> iter = networks.keySet().iterator();
                    while (iter.hasNext()) {
                        String name = iter.next();
                        if (!"AFA".equals(name)) {
                            final TestSuiteRunner testSuiteRunner = TestSuiteRunner.getInstance();
                            DeviceInfo deviceInfo = DeviceInfo.getInstance();
                            // Refreshes the device data before its networkFilter is passed to
                            // getServerConfig.
                            deviceInfo.update();
                            AdServerConfig serverConfig = testSuiteRunner.getServerConfig(name, null, false, false, deviceInfo.networkFilter);
                            if (serverConfig != null && serverConfig.enabled) {
                                // Each enabled network starts at the sum of the delays before it,
                                // so the first one starts at 0.
                                config.scheduleNetworkInit(totalDelay, name);
                                // values below 11 are taken as seconds
                                if (serverConfig.delay < 11) {
                                    // 3 becomes 3000 and -5 becomes 0, while 2000 stays. The
                                    // converted value is written back, so a later run sees 3000
                                    // and leaves it. Three networks with delays 3, 2000 and 1
                                    // start at 0, 3000 and 5000.
                                    serverConfig.delay = Math.max(serverConfig.delay, 0) * 1000;
                                }
                                totalDelay += serverConfig.delay;
                            }
                        }
                    }
                }
                // Runs after scheduling, and also when no network was enabled.
                config.initNetworks(false);
            }
            if (result == 1 || (result == -2 && AdActivityChecker.getStatus(getContext()) == 1)) {
                config.getClass();
            }
            config.getClass();
            RemoteSettings config1 = TestSuiteRunner.getInstance().getSettings("no_need", false);
            // revenueFromMax is checked first; revenueFromIronSource is read only when it is
            // unset.
            if (config1 != null && config1.revenueFromMax) {
                DeviceInfo analytics = DeviceInfo.getInstance();
                analytics.getClass();
                if (!getInstance().isConfigured()) {
                    PrineRelLog.logWarning("PrineRel must be init with configuration before using", null);
                } else {
                    PrineRelLog.logInfo("Applovin MAX revenue share enabled..!");
                    // An existing AppLovinMaxRevenueAdapter is resubscribed. A null adapter is
                    // created after checking that the subscriber class is present. Any other
                    // adapter type is left in place.
                    RevenueTrackingAdapter adapter = analytics.revenueAdapter;
                    if (adapter instanceof AppLovinMaxRevenueAdapter) {
                        ((AppLovinMaxRevenueAdapter) adapter).subscribe();
                    } else if (adapter == null) {
                        try {
                            if (AdActivityChecker.isClassAvailable("com.applovin.communicator.AppLovinCommunicatorSubscriber")) {
                                analytics.revenueAdapter = new AppLovinMaxRevenueAdapter();
                                ((AppLovinMaxRevenueAdapter) analytics.revenueAdapter).subscribe();
                            } else {
                                Log.w("PRINEREL_LOG", "Applovin Max Revenue API classes not found..!");
                                // Storing DefaultConfig makes the adapter non-null, so later runs
                                // of this block skip the class lookup.
                                analytics.revenueAdapter = new DefaultConfig();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // A failure while creating or subscribing also stores a non-null
                            // adapter, FallbackRevenueAdapter.
                            analytics.revenueAdapter = new FallbackRevenueAdapter();
                        }
                    }
                }
            } else {
                config1 = TestSuiteRunner.getInstance().getSettings("no_need", false);
                if (config1 != null && config1.revenueFromIronSource) {
                    DeviceInfo analytics = DeviceInfo.getInstance();
                    analytics.getClass();
                    if (!getInstance().isConfigured()) {
                        PrineRelLog.logWarning("PrineRel must be init with configuration before using", null);
                    } else {
                        // Same pattern as above for LevelPlayRevenueAdapter. NoLevelPlayAdapter is
                        // stored when the listener class is absent, and FailedLevelPlayAdapter on
                        // any exception.
                        RevenueTrackingAdapter adapter = analytics.revenueAdapter;
                        if (adapter instanceof LevelPlayRevenueAdapter) {
                            adapter.subscribe();
                        } else if (adapter == null) {
                            try {
                                if (AdActivityChecker.isClassAvailable("com.unity3d.mediation.impression.LevelPlayImpressionDataListener")) {
                                    analytics.revenueAdapter = new LevelPlayRevenueAdapter();
                                    analytics.revenueAdapter.subscribe();
                                } else {
                                    analytics.revenueAdapter = new NoLevelPlayAdapter();
                                }
                            } catch (Exception ex) {
                                analytics.revenueAdapter = new FailedLevelPlayAdapter();
                            }
                        }
                    }
                }
            }
            // initDone and code 1 on the bus come after network scheduling and adapter choice;
            // ConfigObserver reacts to code 1.
            this.initDone = true;
            ObservableBus.INSTANCE.publish(1, false);
            // AppHarbrAdapter.initializeSdk runs only when AdapterManager returns an adapter for
            // it.
            if (AdapterManager.getInstance().getAppHarbrAdapter() != null) {
                AppHarbrAdapter.initializeSdk();
            }
            // Score reporting failures are printed and do not undo initDone or the published
            // event.
            try {
                RemoteSettings config2 = TestSuiteRunner.getInstance().getSettings("no_need", false);
                if (config2 != null && config2.sendScoreDataToApi) {
                    ScoreReporter.getInstance();
                    ScoreReporter.report("DeviceScore", "DeviceScore Log");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // True for every accepted report, whether or not completion ran.
        return true;
    }

    public final boolean isConfigured() {
        return this.config != null;
    }

    /**
     * Returns false for a null or empty name and when activeNetworks is null or empty. With
     * activeNetworks [A, B], A gives true and C gives false.
     */
    public final boolean isNetworkEnabled(String network) {
        checkInit();
        RemoteConfig config = this.config;
        if (network != null && !network.equals("")) {
            ArrayList activeNetworks = config.remoteConfig.activeNetworks;
            if (activeNetworks != null && activeNetworks.size() > 0) {
                return config.remoteConfig.activeNetworks.contains(network);
            }
        }
        return false;
    }

    /**
     * Null activities are ignored. The activity's class hash is always stored, but the activity
     * itself only when ignoreActivity is off; otherwise currentActivity is cleared before refresh.
     */
    public final void onActivityStarted(Activity act) {
        if (act == null) return;
        BiddingManager config = BiddingManager.getInstance();
        for (Map.Entry<String, AdapterInfo> entry : config.adapterMap.entrySet()) {
            entry.getValue().getClass();
        }
        PrineRelConfigurationHolder conf = PrineRelConfigurationHolder.getInstance();
        conf.getClass();
        conf.activityHash = act.getClass().hashCode();
        if (!conf.ignoreActivity) {
            conf.currentActivity = act;
        } else {
            conf.currentActivity = null;
        }
        PrineRelConfigurationHolder.getInstance().refresh();
        this.activityReady = true;
        DeviceInfo telemetry = DeviceInfo.getInstance();
        telemetry.setActivityStarted(this.activityReady);
    }

    public final void setCustomVendors(HashMap<String, Boolean> hashMap) {
        // Both flags are set even for a null map, which keeps the previous consents.
        this.consentReady = true;
        this.vendorsReady = true;
        if (hashMap == null) {
            return;
        }
        for (String obj : hashMap.keySet()) {
            Log.v("PRINEREL_LOG", "setCustomVendors - Vendor name : " + obj + " consent : " + hashMap.get(obj));
        }
        // The caller's map is stored by reference, so later changes to it show up here.
        this.vendorConsents = hashMap;
        // Config loading resumes only when PRINEREL consent is explicitly true and a config exists.
        if (this.vendorConsents.containsKey("PRINEREL") && ((Boolean) this.vendorConsents.get("PRINEREL")).booleanValue() && this.config != null) {
            RemoteConfig config = this.config;
            // Clears the waiting-for-consent state on the config, then starts loadConfig.
            config.setWaitingForConsent(false);
            this.config.loadConfig();
        }
    }

}
