/*
 * Builds the runtime configuration from one server JSON object: network configs, a RemoteSettings
 * block from Meta plus a few top-level keys, testers, log-user matching, randomizer, FP, S2S
 * server and AR settings, passive tags and experiments. Each section sits in its own try block, so
 * a failure in one is printed and the others still parse, while a failure inside a loop keeps the
 * entries read so far. settings is always replaced; other absent sections keep their initial
 * value, except testers and the randomizer, which have fallbacks. RemoteSettings.updateFromJson
 * later overlays a newer Meta onto existing settings.
 */
package ads.server;

import app.ads.AdActivityChecker;
import app.ads.AnomalyStore;
import app.ads.DeviceInfo;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteConfig {
    public boolean logUsers;
    public PlacementCounts arConfig;
    public FpConfig fpConfig;
    public ServerParams randomizerConfig;
    public ServerConfig s2sServerConfig;
    /**
     * True once at least one parsed network reports active; stays false with no Networks.
     */
    public boolean anyNetworkActive = false;
    /**
     * Keyed by network name in server order; a repeated name replaces the earlier config but keeps
     * its original position.
     */
    public final LinkedHashMap<String, NetworkConfig> networks = new LinkedHashMap<>();
    public RemoteSettings settings = null;
    /**
     * Keyed by the upper-cased tester id; ConcurrentHashMap rejects null keys, which TesterConfig
     * does not produce because its id falls back to an empty string.
     */
    public final ConcurrentHashMap<String, TesterConfig> testers = new ConcurrentHashMap<>();
    public final ArrayList passiveTags = new ArrayList();
    /**
     * Experiments without a third-party id, keyed by meta id; Hashtable rejects null keys, so an
     * experiment whose Meta is missing (id null) throws on insert and ends the experiment loop.
     */
    public final Hashtable<String, Experiment> experimentsById = new Hashtable<>();
    /**
     * Experiments flagged third-party with a non-empty third-party id, keyed by that id.
     */
    public final ConcurrentHashMap<String, Experiment> experimentsByThirdPartyId = new ConcurrentHashMap<>();
    /**
     * Raw Experiment array as received; stays empty when the key is absent or JSON null.
     */
    public JSONArray experimentsJson = new JSONArray();

    /**
     * Creates a default RemoteSettings on first use, which matters after the no-argument
     * constructor, where settings starts null.
     */
    public final RemoteSettings getSettings() {
        if (this.settings == null) {
            this.settings = new RemoteSettings();
        }
        return this.settings;
    }

    public RemoteConfig(JSONObject json) {
        if (json != null) {
            try {
                // The key must exist and not be JSON null before getJSONArray is called.
                if (json.has("Networks") && json.get("Networks") != null
                        && !json.get("Networks").equals(JSONObject.NULL)) {
                    JSONArray networkArray = json.getJSONArray("Networks");
                    for (int i = 0; i < networkArray.length(); i++) {
                        // A non-object entry throws and ends the loop; networks added before it
                        // are kept.
                        JSONObject networkJson = networkArray.getJSONObject(i);
                        NetworkConfig networkConfig = new NetworkConfig(networkJson);
                        this.anyNetworkActive = this.anyNetworkActive || networkConfig.active;
                        this.networks.put(networkConfig.name, networkConfig);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Starts from the bare constructor, so when Meta is missing every Meta-derived field
            // keeps its Java default rather than the fallbacks below: bidTimeout is 0, not 2000,
            // and adReportingPercentage is 0, not -1.
            RemoteSettings remoteSettings = new RemoteSettings(0);
            remoteSettings.remoteConfigVersion = 0;
            TesterConfig storedTester = null;
            try {
                JSONObject meta = json.optJSONObject("Meta");
                if (meta != null && !meta.equals(JSONObject.NULL)) {
                    remoteSettings.analyticsEnabled = meta.optBoolean("AnalyticsEnabled", false);
                    remoteSettings.impressionSendPeriod = meta.optInt("ImpressionSendPeriod", 0);
                    // Several fallbacks depend on AdActivityChecker.isDefaultOn(); for example
                    // BidFailToLoadCap falls back to 2 when it is true and 0 when it is false.
                    remoteSettings.impressionSendOnEach = meta.optBoolean("ImpressionSendOnEach", AdActivityChecker.isDefaultOn());
                    remoteSettings.bidTimeout = meta.optInt("BidTimeout", 2000);
                    remoteSettings.bidFailToLoadCap = meta.optInt("BidFailToLoadCap", AdActivityChecker.isDefaultOn() ? 2 : 0);
                    remoteSettings.failToShowOnFirstFail = meta.optBoolean("FailToShowOnFirstFail", false);
                    remoteSettings.adminMode = meta.optBoolean("AdminMode", false);
                    remoteSettings.debugPurchaseForTesters = meta.optBoolean("DebugPurchaseForTesters", false);
                    remoteSettings.adStatsEnabled = meta.optBoolean("AdStatsEnabled", false);
                    remoteSettings.adStatsPercentage = meta.optInt("AdStatsPercentage", 0);
                    remoteSettings.adjustDisabled = meta.optBoolean("AdjustDisabled", false);
                    meta.optBoolean("AdjRevenueShareEnabled", meta.optBoolean("AdjustRevenueShareEnabled", false));
                    meta.optBoolean("FirebaseRevenueShareEnabled", AdActivityChecker.isDefaultOn());
                    remoteSettings.appsflyerDisabled = meta.optBoolean("AppsflyerDisabled", false);
                    meta.optBoolean("AfyRevenueShareEnabled", false);
                    remoteSettings.airbridgeDisabled = meta.optBoolean("AirbridgeDisabled", false);
                    meta.optBoolean("AirbridgeRevenueShareEnabled", false);
                    remoteSettings.adStatusChangedDisabled = meta.optBoolean("DisableAdStatusChanged", false);
                    // RevenueSource sets at most one of the two revenue-source flags; any other
                    // value leaves both false.
                    remoteSettings.revenueFromMax = meta.optString("RevenueSource", "").equals("MAX");
                    remoteSettings.revenueFromIronSource = meta.optString("RevenueSource", "").equals("IRONSOURCE");
                    remoteSettings.revenueSendPeriod = meta.optInt("RevenueSendPeriod", 0);
                    remoteSettings.sendScoreDataToApi = meta.optBoolean("SendScoreDataToAPI", false);
                    remoteSettings.sendAppStatusToApi = meta.optBoolean("SendAppStatusToAPI", false);
                    remoteSettings.mergeRemoteConfig = meta.optBoolean("MergeRemoteConfig", false);
                    remoteSettings.externalRevenueDisabled = meta.optBoolean("ExternalRevenueDisabled", false);
                    remoteSettings.adjustNativeRatio = meta.optBoolean("AdjustNativeRatio", false);
                    remoteSettings.adReportingPercentage = meta.optInt("AdReportingPercentage", -1);
                    remoteSettings.autoCmpDetection = meta.optBoolean("AutoCMPDetection", false);
                    remoteSettings.appHarbrEnabled = meta.optBoolean("AppHarbrEnabled", AdActivityChecker.isDefaultOn());
                    remoteSettings.appHarbrLogEnabled = meta.optBoolean("AppHarbrLogEnabled", AdActivityChecker.isDefaultOn());
                    remoteSettings.appHarbrKey = meta.optString("AppHarbrKey", AdActivityChecker.isDefaultOn() ? "YOUR_APPHARBR_KEY" : "");
                    remoteSettings.appHarbrInterstitialTimeLimit = meta.optInt("AppHarbrInterstitialTimeLimit", AdActivityChecker.isDefaultOn() ? 40 : 0);
                    remoteSettings.appHarbrMuteAd = meta.optBoolean("AppHarbrMuteAd", false);
                    remoteSettings.autoCmpInitialization = meta.optBoolean("AutoCMPInitialization", AdActivityChecker.isDefaultOn());
                    remoteSettings.testerAdShowLogEnabled = meta.optBoolean("TesterAdShowLogEnabled", AdActivityChecker.isDefaultOn());
                    remoteSettings.remoteConfigVersion = meta.optInt("RemoteConfigVersion", 0);
                    meta.optBoolean("UseMedApiHttps", true);
                    remoteSettings.dynamicFpSamplePercentage = meta.optInt("DynamicFPSamplePercentage", 10);
                    remoteSettings.showDurationDivider = meta.optInt("ShowDurationDivider", -1);
                    remoteSettings.showDurationPercentage = meta.optInt("ShowDurationPercentage", 50);
                }
                // These top-level keys are read even without Meta, but an exception while reading
                // Meta skips them.
                remoteSettings.hasCampaign = json.optBoolean("HasCampaign", false);
                json.optBoolean("HasSubscription", false);
                storedTester = null;
                // Null, not empty, when SV is absent.
                remoteSettings.sdkVersion = json.optString("SV", null);
                json.optBoolean("ForceServerCampaignId", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Assigned even after a parse failure, holding whatever fields were read before it.
            this.settings = remoteSettings;
            try {
                // A Testers key replaces any saved tester; the stored tester is consulted only
                // when the key is missing or JSON null.
                if (json.has("Testers") && json.get("Testers") != null
                        && !json.get("Testers").equals(JSONObject.NULL)) {
                    JSONArray testerArray = json.getJSONArray("Testers");
                    for (int i = 0; i < testerArray.length(); i++) {
                        JSONObject testerJson = testerArray.getJSONObject(i);
                        TesterConfig testerConfig = new TesterConfig(testerJson);
                        this.testers.put(testerConfig.id, testerConfig);
                    }
                } else {
                    // No testers in the response: fall back to the tester saved on the device
                    AnomalyStore store = AnomalyStore.getInstance();
                    try {
                        // An empty stored value means nothing is saved; malformed saved JSON is
                        // printed and ignored, leaving storedTester null.
                        String storedMeta = store.preferences.getString("KEY_TESTER_META", "");
                        if (!"".equals(storedMeta)) {
                            JSONObject storedJson = new JSONObject(storedMeta);
                            storedTester = new TesterConfig(storedJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (storedTester != null) {
                        this.testers.put(storedTester.id, storedTester);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // logUsers turns on when any listed id equals this device's id exactly, and stays
                // false otherwise.
                if (json.has("LogUsers")) {
                    JSONArray userArray = json.getJSONArray("LogUsers");
                    for (int i = 0; i < userArray.length(); i++) {
                        if (DeviceInfo.getInstance().getDeviceId().equals(userArray.getString(i))) {
                            this.logUsers = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has("RandomizerConfig")) {
                    JSONObject randomizerJson = json.getJSONObject("RandomizerConfig");
                    this.randomizerConfig = new ServerParams(randomizerJson);
                } else {
                    // Without RandomizerConfig a built-in two-entry Params list is used;
                    // org.json's lenient parser accepts the unquoted Params key.
                    JSONObject randomizerJson = new JSONObject("{Params:[{\"P\":75,\"M\":10},{\"P\":50,\"M\":5}]}");
                    this.randomizerConfig = new ServerParams(randomizerJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // FPConfig, S2SServerConfig and ARConfig leave their fields null when the key is
                // absent.
                if (json.has("FPConfig")) {
                    JSONObject fpJson = json.getJSONObject("FPConfig");
                    this.fpConfig = new FpConfig(fpJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has("PassiveTags")) {
                    JSONArray tagArray = json.getJSONArray("PassiveTags");
                    for (int i = 0; i < tagArray.length(); i++) {
                        // Each index adds one element, with the empty string as the fallback for a
                        // missing value.
                        this.passiveTags.add(tagArray.optString(i, ""));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has("S2SServerConfig")) {
                    JSONObject serverJson = json.getJSONObject("S2SServerConfig");
                    this.s2sServerConfig = new ServerConfig(serverJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has("ARConfig")) {
                    JSONObject arJson = json.getJSONObject("ARConfig");
                    // Counts not present in ARConfig stay 0.
                    PlacementCounts placementCounts = new PlacementCounts();
                    if (arJson != null) {
                        try {
                            placementCounts.percentage = arJson.optInt("Percentage", 0);
                            placementCounts.waitForInterstitial = arJson.optInt("WaitForInterstitial", 0);
                            placementCounts.waitForRewarded = arJson.optInt("WaitForRewarded", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    this.arConfig = placementCounts;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (json.has("Experiment") && json.get("Experiment") != null
                        && !json.get("Experiment").equals(JSONObject.NULL)) {
                    JSONArray experimentArray = json.getJSONArray("Experiment");
                    // The raw array is stored before the entries are parsed, so it is kept even if
                    // an entry then fails.
                    this.experimentsJson = experimentArray;
                    for (int i = 0; i < experimentArray.length(); i++) {
                        JSONObject experimentJson = experimentArray.getJSONObject(i);
                        Experiment experiment = new Experiment(experimentJson);
                        Experiment.ExperimentMeta experimentMeta = experiment.meta;
                        // A third-party flag alone is not enough; without a non-empty thirdPartyId
                        // the experiment is filed by id. A later experiment with the same key
                        // replaces the earlier one.
                        if (experimentMeta.isThirdParty && !"".equals(experimentMeta.thirdPartyId)) {
                            this.experimentsByThirdPartyId.put(experiment.meta.thirdPartyId, experiment);
                        } else {
                            this.experimentsById.put(experiment.meta.id, experiment);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves every field at its initializer; settings stays null until getSettings is called.
     */
    public RemoteConfig() {
    }

    /**
     * Every field is a primitive or a String, so the shallow clone below shares no mutable state
     * with the original.
     */
    public static final class RemoteSettings implements Cloneable {
        public String appHarbrKey;
        public boolean appHarbrMuteAd;
        public boolean appsflyerDisabled;
        public String sdkVersion;
        public boolean analyticsEnabled;
        public int impressionSendPeriod;
        public boolean impressionSendOnEach;
        public int bidTimeout;
        public int bidFailToLoadCap;
        public boolean failToShowOnFirstFail;
        public boolean appHarbrEnabled;
        public boolean appHarbrLogEnabled;
        public int appHarbrInterstitialTimeLimit;
        public boolean hasCampaign;
        public boolean adminMode;
        public boolean debugPurchaseForTesters;
        public boolean adStatsEnabled;
        public int adStatsPercentage;
        public boolean adjustDisabled;
        public boolean airbridgeDisabled;
        public boolean adStatusChangedDisabled;
        public boolean revenueFromMax;
        public boolean revenueFromIronSource;
        public int revenueSendPeriod;
        public boolean sendScoreDataToApi;
        public boolean sendAppStatusToApi;
        public boolean mergeRemoteConfig;
        public boolean externalRevenueDisabled;
        public boolean adjustNativeRatio;
        public int adReportingPercentage;
        public boolean autoCmpDetection;
        public boolean autoCmpInitialization;
        public boolean testerAdShowLogEnabled;
        public int remoteConfigVersion;
        public int dynamicFpSamplePercentage;
        public int showDurationDivider;
        public int showDurationPercentage;

        public RemoteSettings() {
            this.remoteConfigVersion = 0;
        }

        // Bare instance; the caller fills in the fields
        public RemoteSettings(int unused) {
        }

        /**
         * Overlays a newer Meta: each key present replaces its field and each absent key keeps the
         * current value. Fields not named here, such as adminMode, adStatsEnabled and
         * remoteConfigVersion, keep their values, and a null argument or missing Meta changes
         * nothing.
         */
        public final void updateFromJson(JSONObject json) {
            try {
                JSONObject meta = json.optJSONObject("Meta");
                if (meta != null && !meta.equals(JSONObject.NULL)) {
                    this.bidTimeout = meta.optInt("BidTimeout", this.bidTimeout);
                    // getBoolean throws on a value it cannot read as a boolean, and the catch then
                    // skips every key after this one, with bidTimeout already updated.
                    this.failToShowOnFirstFail = meta.has("FailToShowOnFirstFail") ? meta.getBoolean("FailToShowOnFirstFail") : this.failToShowOnFirstFail;
                    this.impressionSendPeriod = meta.optInt("ImpressionSendPeriod", this.impressionSendPeriod);
                    this.impressionSendOnEach = meta.optBoolean("ImpressionSendOnEach", this.impressionSendOnEach);
                    this.revenueSendPeriod = meta.optInt("RevenueSendPeriod", this.revenueSendPeriod);
                    // The revenue flags are ORed with their old values, so they can be set here
                    // but not cleared; with revenueFromMax already true, a new source selecting
                    // the other flag leaves both true.
                    this.revenueFromMax = meta.optString("RevenueSource", "").equals("MAX") || this.revenueFromMax;
                    this.revenueFromIronSource = meta.optString("RevenueSource", "").equals("IRONSOURCE") || this.revenueFromIronSource;
                    this.sendScoreDataToApi = meta.optBoolean("SendScoreDataToAPI", this.sendScoreDataToApi);
                    this.sendAppStatusToApi = meta.optBoolean("SendAppStatusToAPI", this.sendAppStatusToApi);
                    this.mergeRemoteConfig = meta.optBoolean("MergeRemoteConfig", this.mergeRemoteConfig);
                    this.adjustNativeRatio = meta.optBoolean("AdjustNativeRatio", this.adjustNativeRatio);
                    this.externalRevenueDisabled = meta.optBoolean("ExternalRevenueDisabled", this.externalRevenueDisabled);
                    this.adReportingPercentage = meta.optInt("AdReportingPercentage", this.adReportingPercentage);
                    this.autoCmpDetection = meta.optBoolean("AutoCMPDetection", this.autoCmpDetection);
                    this.autoCmpInitialization = meta.optBoolean("AutoCMPInitialization", this.autoCmpInitialization);
                    this.appHarbrEnabled = meta.optBoolean("AppHarbrEnabled", this.appHarbrEnabled);
                    this.appHarbrKey = meta.optString("AppHarbrKey", this.appHarbrKey);
                    this.appHarbrLogEnabled = meta.optBoolean("AppHarbrLogEnabled", this.appHarbrLogEnabled);
                    this.appHarbrInterstitialTimeLimit = meta.optInt("AppHarbrInterstitialTimeLimit", this.appHarbrInterstitialTimeLimit);
                    this.appHarbrMuteAd = meta.optBoolean("AppHarbrMuteAd", this.appHarbrMuteAd);
                    this.dynamicFpSamplePercentage = meta.optInt("DynamicFPSamplePercentage", this.dynamicFpSamplePercentage);
                    this.showDurationDivider = meta.optInt("ShowDurationDivider", this.showDurationDivider);
                    this.showDurationPercentage = meta.optInt("ShowDurationPercentage", this.showDurationPercentage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override // java.lang.Object
        public final Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * enabled is true for every tester, and the other flags fall back to false.
     */
    public static final class TesterConfig {
        public final boolean adNetworkLogs;
        public final boolean enabled;
        public final String id;
        public final boolean isAdmin;
        public final boolean sandboxBidding;
        public final boolean testAds;

        public TesterConfig(JSONObject json) {
            // Upper-casing with Locale.ENGLISH gives the map key the same case whatever the device
            // locale; a missing ID becomes the empty key.
            this.id = json.optString("ID", "").toUpperCase(Locale.ENGLISH);
            this.enabled = true;
            this.isAdmin = json.optBoolean("IsAdmin", false);
            this.adNetworkLogs = json.optBoolean("AdNetworkLogs", false);
            this.testAds = json.optBoolean("TestAds", false);
            this.sandboxBidding = json.optBoolean("SandboxBidding", false);
        }
    }
}
