/*
 * Turns one experiment definition from JSON into an ExperimentMeta and a list of named groups,
 * then answers three separate questions about it. isEligible weighs the per-user tracking window
 * against the experiment's end and expiry times, matchesState compares the state string with the
 * logging mode, and matchesAppVersion tests the running app version against the version rule.
 * ExperimentTarget pairs an id with a RequestRule and filters requests by type, zone and network,
 * and ExperimentPriorityComparator orders targets by rule priority. Parse problems are printed and
 * swallowed, so fields keep whatever was read before the failure.
 */
package ads.server;

import app.ads.AdActivityChecker;
import app.ads.AdLog;
import app.ads.AdManager;
import app.ads.DeviceInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Experiment {
    /**
     * Null only when the constructor got a null JSON object; a missing Meta key still yields an
     * ExperimentMeta with default fields.
     */
    public ExperimentMeta meta;
    /**
     * Empty, not null, when Groups is missing or not an array; null only for a null JSON object.
     */
    public Vector<ExperimentGroup> groups;

    public static final class ExperimentGroup {
        public String name;
    }

    public static final class ExperimentMeta {
        /**
         * Filled in order from AppVersion.Values; while it is empty, matchesAppVersion passes
         * every app.
         */
        public final ArrayList<String> appVersions = new ArrayList<>();
        public final ArrayList<String> countries = new ArrayList<>();
        public String audience;
        /**
         * Both times are scaled to milliseconds at parse time; isEligible uses whichever of endsAt
         * and expiresAt is later.
         */
        public long endsAt;
        public long expiresAt;
        public boolean isThirdParty;
        public int percentage;
        public String state;
        public long startedAt;
        /**
         * Days a user stays tracked after joining; zero or less turns the tracking window off in
         * isEligible.
         */
        public int trackDuration;
        /**
         * Null when AppVersion or its Values array is absent, which makes matchesAppVersion return
         * true.
         */
        public String versionCondition;
        public String id;
        public String thirdPartyId;

        /**
         * Each key is read with a fallback, so missing keys leave percentage 0, audience "all" and
         * state "enabled"; a null argument leaves every field at its Java default, id included.
         */
        public ExperimentMeta(JSONObject json) {
            if (json != null) {
                try {
                    this.id = json.optString("ID", "");
                    json.optString("Name", "");
                    this.percentage = json.optInt("Percentage", 0);
                    // The JSON value is multiplied by 1000, so a StartedAt of 5 is stored as 5000.
                    this.startedAt = json.optLong("StartedAt", 0L) * 1000;
                    this.endsAt = json.optLong("EndsAt", 0L) * 1000;
                    this.expiresAt = json.optLong("ExpiresAt", 0L) * 1000;
                    this.audience = json.optString("Audience", "all");
                    this.state = json.optString("State", "enabled");
                    this.trackDuration = json.optInt("TrackDuration", 0);
                    this.thirdPartyId = json.optString("ThirdPartyID", "");
                    this.isThirdParty = json.optBoolean("IsThirdParty", false);
                    JSONArray countryArray = json.optJSONArray("Countries");
                    if (countryArray != null) {
                        for (int i = 0; i < countryArray.length(); i++) {
                            this.countries.add(countryArray.getString(i));
                        }
                    }
                    JSONObject appVersionJson = json.optJSONObject("AppVersion");
                    if (appVersionJson != null) {
                        JSONArray versionArray = appVersionJson.optJSONArray("Values");
                        if (versionArray != null) {
                            // The condition is recorded only when Values exists, so a Condition
                            // without values leaves versionCondition null.
                            this.versionCondition = appVersionJson.optString("Condition", "");
                            for (int i = 0; i < versionArray.length(); i++) {
                                this.appVersions.add(versionArray.getString(i));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty or missing Zones or Networks list makes the rule match every zone or network.
     */
    public static final class RequestRule {
        public boolean allNetworks;
        public boolean allZones;
        public ArrayList<String> networks;
        public ArrayList<String> zones;
        public String requestType;
        public int priority;

        public RequestRule(JSONObject json) {
            if (json != null) {
                try {
                    this.requestType = json.optString("RequestType", "");
                    // Ranks the request type for sorting: firstNetwork 5, firstZone 4, firstInit
                    // 3, sessionFirst 2, and anything else, including the empty default, 1.
                    this.priority = this.requestType.equals("firstNetwork") ? 5 : this.requestType.equals("firstZone") ? 4 : this.requestType.equals("firstInit") ? 3 : this.requestType.equals("sessionFirst") ? 2 : 1;
                    this.zones = new ArrayList<>();
                    JSONArray zoneArray = json.optJSONArray("Zones");
                    try {
                        // A missing or empty array sets allZones and leaves zones empty.
                        if (zoneArray == null || zoneArray.length() <= 0) {
                            this.allZones = true;
                        } else {
                            for (int i = 0; i < zoneArray.length(); i++) {
                                this.zones.add(zoneArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        // If reading an entry fails, the rule falls back to all zones; entries
                        // added before the failure stay in zones but are ignored while allZones is
                        // set.
                        this.allZones = true;
                        e.printStackTrace();
                    }
                    this.networks = new ArrayList<>();
                    JSONArray networkArray = json.optJSONArray("Networks");
                    try {
                        if (networkArray == null || networkArray.length() <= 0) {
                            this.allNetworks = true;
                        } else {
                            for (int i = 0; i < networkArray.length(); i++) {
                                this.networks.add(networkArray.getString(i));
                            }
                        }
                    } catch (Exception e) {
                        // Same fallback for networks: a failed read widens the rule to every
                        // network.
                        this.allNetworks = true;
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * isAllowed reads both id and rule without null checks, so both must be set before it is
     * called.
     */
    public static final class ExperimentTarget {
        public String id;
        public JSONObject meta;
        public RequestRule rule;

        /**
         * Rejects the target when the request type needs a flag the caller did not pass, or when
         * the given zone or network lies outside the rule; a null zone or network skips that list
         * check. Example: id "network" with a firstInit rule and allowFirstInit false gives false;
         * with allowFirstInit true but zone "z2" against zones [z1], it is still false.
         */
        public final boolean isAllowed(String zone, String network, boolean allowFirstZone, boolean allowFirstNetwork, boolean allowFirstInit, boolean allowSessionFirst) {
            RequestRule requestRule = this.rule;
            String targetId = this.id;
            // First gate: a firstZone rule needs allowFirstZone, and for the four placement and
            // network inclusion or exclusion ids a sessionFirst rule needs allowSessionFirst.
            if ((allowFirstZone || !requestRule.requestType.equals("firstZone")) && ((!targetId.equals("placement_excl_client") && !targetId.equals("network_excl") && !targetId.equals("network_incl") && !targetId.equals("placement_incl_client")) || allowSessionFirst || !requestRule.requestType.equals("sessionFirst"))) {
                // Only fp and network targets are checked against allowFirstNetwork and the
                // network list.
                if (targetId.equals("fp") || targetId.equals("network")) {
                    if (!allowFirstNetwork && requestRule.requestType.equals("firstNetwork")) {
                        return false;
                    }
                    if (!requestRule.allNetworks && network != null) {
                        ArrayList<String> ruleNetworks = requestRule.networks;
                        if (ruleNetworks == null || !ruleNetworks.contains(network)) {
                            return false;
                        }
                    }
                }
                // firstInit rules restrict only network targets; the zone check passes on
                // allZones, a null zone or a listed zone.
                return (!targetId.equals("network") || allowFirstInit || !requestRule.requestType.equals("firstInit")) && (requestRule.allZones || zone == null || (requestRule.zones != null && requestRule.zones.contains(zone)));
            }
            return false;
        }
    }

    /**
     * A null argument leaves meta and groups null; isEligible and matchesState read meta without a
     * null check, so they need a non-null definition.
     */
    public Experiment(JSONObject json) {
        JSONArray groupArray;
        if (json != null) {
            try {
                JSONObject metaJson = json.optJSONObject("Meta");
                this.meta = new ExperimentMeta(metaJson);
                if (json.has("Groups")) {
                    groupArray = json.optJSONArray("Groups");
                } else {
                    groupArray = null;
                }
                // The Vector exists before any group is read, so a failure on a later element
                // keeps the groups already added.
                this.groups = new Vector<>();
                if (groupArray != null) {
                    for (int i = 0; i < groupArray.length(); i++) {
                        // getJSONObject throws on a non-object element, and the outer catch then
                        // ends the loop.
                        JSONObject groupJson = groupArray.getJSONObject(i);
                        ExperimentGroup experimentGroup = new ExperimentGroup();
                        if (groupJson != null) {
                            try {
                                experimentGroup.name = groupJson.optString("Name", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.groups.add(experimentGroup);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false only while all three hold: the later of expiresAt and endsAt has not passed,
     * at least one group exists, and the tracking window has not stopped; every other case returns
     * true. A joinDate or trackDuration of zero or less skips the tracking window entirely.
     */
    public final boolean isEligible(long joinDate) {
        ExperimentMeta experimentMeta = this.meta;
        int trackDuration = experimentMeta.trackDuration;
        boolean stopped = false;
        if (trackDuration > 0 && joinDate > 0) {
            // dayMillis is a long, so the product below is computed in long arithmetic rather than
            // int.
            long dayMillis = 86400000;
            // End of tracking, rounded down to a whole day
            long trackEndsAt = ((trackDuration + 1) * dayMillis) + joinDate;
            // Example: joinDate 90,000,000 and trackDuration 2 give 3 × 86,400,000 + 90,000,000 =
            // 349,200,000; subtracting the remainder 3,600,000 leaves 345,600,000, a whole
            // multiple of dayMillis since the epoch.
            trackEndsAt -= trackEndsAt % dayMillis;
            if (DeviceInfo.getInstance().getCurrentTime() >= trackEndsAt) {
                stopped = true;
            }
            // Both branches only log at warning level; the decision itself is carried by stopped.
            if (stopped) {
                StringBuilder sb = new StringBuilder("Experiment tracking STOPPED - experimentJoinDate : ");
                sb.append(joinDate);
                sb.append(" trackDuration : ");
                sb.append(trackDuration);
                sb.append(" trackEndsAt : ");
                sb.append(trackEndsAt);
                AdLog.logWarning(sb.toString(), null);
            } else {
                StringBuilder sb2 = new StringBuilder("Experiment tracking CONTINUE - experimentJoinDate : ");
                sb2.append(joinDate);
                sb2.append(" trackDuration : ");
                sb2.append(trackDuration);
                sb2.append(" trackEndsAt : ");
                sb2.append(trackEndsAt);
                AdLog.logWarning(sb2.toString(), null);
            }
        }
        // Math.max keeps the experiment counted as running until both the end and the expiry time
        // have passed.
        if (Math.max(experimentMeta.expiresAt, experimentMeta.endsAt) >= DeviceInfo.getInstance().getCurrentTime() && this.groups != null && this.groups.size() > 0 && !stopped) {
            return false;
        }
        return true;
    }

    /**
     * With testerOnly set, only tester_only matches; otherwise enabled always matches, live_only
     * matches while logging is off and tester_only while logging is on. A null or unknown state
     * matches nothing.
     */
    public final boolean matchesState(boolean testerOnly) {
        ExperimentMeta experimentMeta = this.meta;
        if (testerOnly) {
            return "tester_only".equals(experimentMeta.state);
        }
        String state = experimentMeta.state;
        String state2 = experimentMeta.state;
        return "enabled".equals(state) || ("live_only".equals(state2) && !AdLog.isLoggingEnabled()) || ("tester_only".equals(state2) && AdLog.isLoggingEnabled());
    }

    /**
     * Returns true when there is no usable version rule: no meta, no listed versions or no
     * condition. With a rule, an unknown condition, a miss under in, or between with fewer than
     * two values returns false.
     */
    public final boolean matchesAppVersion() {
        ExperimentMeta experimentMeta = this.meta;
        if (experimentMeta != null) {
            String condition = experimentMeta.versionCondition;
            ArrayList<String> versions = experimentMeta.appVersions;
            if (versions != null && versions.size() > 0 && condition != null) {
                AdManager.getInstance().prepare();
                String appVersion = AdActivityChecker.getAppVersion();
                switch (condition) {
                    // not_in passes unless the app version equals a listed one exactly as a
                    // string.
                    case "not_in": {
                        boolean found = false;
                        for (int i = 0; i < versions.size(); i++) {
                            if (versions.get(i).equals(appVersion)) {
                                found = true;
                                break;
                            }
                        }
                        return !found;
                    }
                    // between is inclusive at both ends and compares dot-separated parts as
                    // integers, padding the shorter version with zeros, so 1.2 equals 1.2.0.
                    // Example: app 2.5 with range 2.0 to 2.10 passes, since 5 > 0 at the lower
                    // bound and 5 < 10 at the upper, whereas a string comparison would put 2.10
                    // below 2.5.
                    case "between":
                        if (versions.size() >= 2) {
                            // Each version must be digits separated by dots; a null, a malformed
                            // value, or a part too large for int (parseInt throws) lands in the
                            // catch and returns false.
                            try {
                                if (appVersion == null) {
                                    throw new IllegalArgumentException("Version can not be null");
                                }
                                if (!appVersion.matches("[0-9]+(\\.[0-9]+)*")) {
                                    throw new IllegalArgumentException("Invalid version format");
                                }
                                String lowerVersion = versions.get(0);
                                if (lowerVersion == null) {
                                    throw new IllegalArgumentException("Version can not be null");
                                }
                                if (!lowerVersion.matches("[0-9]+(\\.[0-9]+)*")) {
                                    throw new IllegalArgumentException("Invalid version format");
                                }
                                String upperVersion = versions.get(1);
                                if (upperVersion == null) {
                                    throw new IllegalArgumentException("Version can not be null");
                                }
                                if (!upperVersion.matches("[0-9]+(\\.[0-9]+)*")) {
                                    throw new IllegalArgumentException("Invalid version format");
                                }
                                String[] split = appVersion.split("\\.");
                                String[] split2 = lowerVersion.split("\\.");
                                int max = Math.max(split.length, split2.length);
                                // Lower bound: a smaller part means below the range, a larger part
                                // ends the loop early, and equal all the way counts as inside.
                                for (int i2 = 0; i2 < max; i2++) {
                                    int parseInt = i2 < split.length ? Integer.parseInt(split[i2]) : 0;
                                    int parseInt2 = i2 < split2.length ? Integer.parseInt(split2[i2]) : 0;
                                    if (parseInt < parseInt2) {
                                        return false;
                                    }
                                    if (parseInt > parseInt2) {
                                        break;
                                    }
                                }
                                String[] split3 = appVersion.split("\\.");
                                String[] split4 = upperVersion.split("\\.");
                                int max2 = Math.max(split3.length, split4.length);
                                // Upper bound: decided by the first differing part, and fully
                                // equal versions pass.
                                for (int i3 = 0; i3 < max2; i3++) {
                                    int parseInt3 = i3 < split3.length ? Integer.parseInt(split3[i3]) : 0;
                                    int parseInt4 = i3 < split4.length ? Integer.parseInt(split4[i3]) : 0;
                                    if (parseInt3 < parseInt4) {
                                        return true;
                                    }
                                    if (parseInt3 > parseInt4) {
                                        return false;
                                    }
                                }
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                        break;
                    // in passes on an exact string match; no match falls through to the final
                    // return false.
                    case "in":
                        for (int i = 0; i < versions.size(); i++) {
                            if (versions.get(i).equals(appVersion)) {
                                return true;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Orders ExperimentTarget objects by rule priority, highest first, because it compares the
     * second argument to the first. Example: priorities 5 and 1 give compare(t5, t1) = -1, so t5
     * sorts ahead. Elements of any other type throw ClassCastException.
     */
    public static final class ExperimentPriorityComparator implements Comparator {
        @Override // java.util.Comparator
        public final int compare(Object first, Object second) {
            return Integer.valueOf(((ExperimentTarget) second).rule.priority).compareTo(Integer.valueOf(((ExperimentTarget) first).rule.priority));
        }
    }
}
