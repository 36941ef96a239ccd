/*
 * Decides whether an ad may be shown under frequency caps and counts impressions against those
 * caps. canShowAd checks per-placement caps: hourly, daily, minimum interval and two NFFC windows.
 * computeZoneCapping checks per-zone caps, and canShowRandomized applies a burst limit per adKey.
 * The checks create missing states and set their limit fields, then read window starts and counts.
 * recordImpression, called with the same key, advances the windows and counts and saves the state
 * through AnomalyStore; all callers share one FrequencyConfig per key through the singleton.
 */
package app.ads;

import ads.server.AdData;
import ads.server.AdError;
import ads.server.AdResponse;
import ads.server.FrequencyConfig;
import ads.server.TimestampedCount;

import j$.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class FrequencyCapManager
{
    public static final Object LOCK = new Object();
    public static volatile FrequencyCapManager instance = null;
    /**
     * Maps cap keys (network*placement, NFFC*…, NFFC2*…, ZONE*adKey) to a FrequencyConfig that
     * holds their limits, window starts and counts.
     */
    public ConcurrentHashMap<String, FrequencyConfig> capStates;
    /**
     * Holds each adKey's burst window for canShowRandomized; an entry is restored from preferences
     * the first time its key is seen.
     */
    public ConcurrentHashMap<String, TimestampedCount> bypassStates;

    /**
     * Lazy double-checked creation under LOCK. Both maps are filled before the volatile write to
     * instance, so a thread that skips the lock never sees a manager without maps.
     */
    public static FrequencyCapManager getInstance()
    {
        if (instance == null)
        {
            synchronized (LOCK)
            {
                if (instance == null)
                {
                    FrequencyCapManager frequencyCapManager = new FrequencyCapManager();
                    frequencyCapManager.capStates = new ConcurrentHashMap<String, FrequencyConfig>();
                    frequencyCapManager.bypassStates = new ConcurrentHashMap<String, TimestampedCount>();
                    instance = frequencyCapManager;
                }
            }
        }
        return instance;
    }

    /**
     * Returns false if any configured cap for this network and placement is reached. Every
     * applicable check still runs and logs, and a cap of zero or less disables its check. Windows
     * are fixed, not sliding. With hourlyCap 3 and impressions at 0, 10 and 20 minutes, a call at
     * 30 minutes sees the window start within the last hour and 3 >= 3, so it refuses. At 61
     * minutes the window start is older than an hour, so it allows, and recordImpression then
     * starts a new window with count 1.
     */
    public final boolean canShowAd(AdResponse adResponse, AdData adData)
    {
        String capKey;
        ConcurrentHashMap<String, FrequencyConfig> cc = capStates;
        long cT = DeviceInfo.getInstance().currentTimeMillis();
        int capH = adData.hourlyCap;
        int nffcCap = adData.nffcCap;
        int capI = adData.impressionInterval;
        int capD = adData.dailyCap;
        boolean ret = true;

        if (capH > 0 || capD > 0 || capI > 0)
        {
            // The key joins network name and placement with "*". recordImpression advances this
            // state only when given the same string.
            capKey = adData.networkName + "*" + adData.placement;

            FrequencyConfig capState;

            // On first use an empty state is created, stored in capStates and registered with
            // AnomalyStore under the key.
            if (!cc.containsKey(capKey))
            {
                capState = new FrequencyConfig();
                cc.put(capKey, capState);
                AnomalyStore.getInstance().addCapState(capKey, capState);
            }
            else
            {
                capState = cc.get(capKey);
            }

            // Hourly check: rewardedCap holds the cap, interstitialLastShown the start of the
            // current hour window and bannerCap the impressions in it. The ad is refused while the
            // window is under an hour old and the count has reached the cap.
            if (capH > 0)
            {
                capState.rewardedCap = capH;
                if (capState.interstitialLastShown > cT - 3600000 && capState.bannerCap >= capH)
                {
                    AdLog.logFine("Ad will not be shown: FCap Hourly " + capState.rewardedCap + " ,capKey: " + capKey + " " + adData.debugInfo);
                    ret = false;

                }
            }
            // Daily check, same pattern: interstitialCap is the cap, rewardedLastShown the window
            // start and nativeCap the count, over 86,400,000 ms.
            if (capD > 0)
            {
                capState.interstitialCap = capD;
                if (capState.rewardedLastShown > cT - 86400000 && capState.nativeCap >= capState.interstitialCap)
                {
                    AdLog.logFine("Ad will not be shown: FCap Daily " + capState.interstitialCap + " ,capKey: " + capKey + " " + adData.debugInfo);
                    ret = false;

                }
            }

            // Interval check: interstitialCount holds the interval in seconds and interstitialTime
            // the last impression, so l is the time still to wait. Example: interval 30 with the
            // last impression 12 s ago gives l = 18,000 ms, and the ad is refused.
            if (capI > 0)
            {
                capState.interstitialCount = capI;
                long l = capState.interstitialTime - (cT - capI * 1000);
                if (l > 0)
                {
                    AdLog.logFine("Ad will not be shown: ImpressionInterval remaining time: " + l + " ,capKey: " + capKey + " " + adData.debugInfo);
                    ret = false;
                }
            }
        }
        // NFFC applies only when both nffcCap and nffcLimit are positive, and it uses its own key.
        // rewardedCount holds the cap, rewardedTime the window length in hours, bannerTime the
        // window start and bannerCount the count; nffcLimit 6 gives a window of 21,600,000 ms.
        if (nffcCap > 0)
        {
            if (adData.nffcLimit > 0)
            {
                capKey = "NFFC*" + adData.networkName + "*" + adData.placement;
                FrequencyConfig capState;
                if (!cc.containsKey(capKey))
                {
                    capState = new FrequencyConfig();
                    cc.put(capKey, capState);
                    AnomalyStore.getInstance().addCapState(capKey, capState);
                }
                else
                    capState = cc.get(capKey);

                capState.rewardedCount = nffcCap;
                capState.rewardedTime = adData.nffcLimit;

                if (capState.bannerTime > cT - capState.rewardedTime * 3600000 && capState.bannerCount >= nffcCap) {
                    ret = false;
                    AdLog.logFine("NFFC Cap reached. NffcCount: " + capState.bannerCount + " ,nffCapKey: " + capKey + " " + adData.debugInfo);
                }
            }
        }


        // NFFC2 needs nffc2Enabled on the ad and a positive nffc2Limit in the global settings.
        // weeklyCount holds that limit, weeklyTime the window start and weeklyLimit the count,
        // over a 24-hour window.
        if(adData.nffc2Enabled && AdManager.getInstance().config.settings.getSettings().nffc2Limit > 0)
        {
            capKey = "NFFC2*" + adData.networkName + "*" + adData.placement;
            FrequencyConfig capState;
            if (!cc.containsKey(capKey))
            {
                capState = new FrequencyConfig();
                cc.put(capKey, capState);
                AnomalyStore.getInstance().addCapState(capKey, capState);
            }
            else
                capState = cc.get(capKey);

            capState.weeklyCount = AdManager.getInstance().config.settings.getSettings().nffc2Limit;

            if (capState.weeklyTime > cT - 86400000 && capState.weeklyLimit >= capState.weeklyCount) {
                AdLog.logFine("NFFC2 Cap reached. Nffc2Count: " + capState.weeklyLimit + " ,nff2CapKey: " + capKey + " " + adData.debugInfo);
                ret = false;
            }
        }

        return ret;
    }

    /**
     * Burst limit per adKey: it returns true only once more than bypassCount calls fall inside one
     * bypassSeconds window. With bypassCount 2 and bypassSeconds 60, calls at 0 s and 10 s return
     * false (count 1, then 2). A call at 20 s returns true, and a call at 61 s starts a new window
     * with count 1 and returns false.
     */
    public final boolean canShowRandomized(AdResponse adResponse)
    {
        ConcurrentHashMap<String, TimestampedCount> cc = bypassStates;

        int bypassCount = adResponse.bypassCount;
        int bypassSeconds = adResponse.bypassSeconds;

        // A bypassCount of 0 always returns true. Only when the count is nonzero does a
        // bypassSeconds of 0 always return false.
        if (bypassCount == 0)
        {
            return true;
        }

        if (bypassSeconds == 0)
        {
            return false;
        }

        boolean ret = false;
        long newTimestamp = DeviceInfo.getInstance().currentTimeMillis();

        TimestampedCount bypassData;
        if (!cc.containsKey(adResponse.adKey))
        {
            bypassData = new TimestampedCount();
            cc.put(adResponse.adKey, bypassData);

            // restore the persisted bypass counter for this zone
            AnomalyStore store = AnomalyStore.getInstance();
            try
            {
                String json = store.preferences.getString("KEY_RANDOMIZER_BYPASS_VALUES", store.defaultJson);
                JSONObject values = new JSONObject(json);
                if (values.has(adResponse.adKey))
                {
                    JSONObject entry = values.optJSONObject(adResponse.adKey);
                    bypassData.count = entry.optInt("count", 0);
                    bypassData.timestamp = entry.optLong("startedAt", 0L);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
            bypassData = cc.get(adResponse.adKey);

        // A missing or expired window starts again at now with count 1; this call counts as the
        // first one and returns false.
        if (bypassData.timestamp == 0 || newTimestamp > (bypassData.timestamp + bypassSeconds * 1000))
        {
            bypassData.timestamp = newTimestamp;
            bypassData.count = 1;
        }
        else
        {
            // Inside the window the count grows up to bypassCount. After that it stops changing,
            // and every further call in the window returns true.
            if (bypassData.count < bypassCount)
                bypassData.count++;
            else
                ret = true;
        }

        // Only false results are written back, as {count, startedAt} under the adKey inside the
        // KEY_RANDOMIZER_BYPASS_VALUES JSON. A failure to parse or write is printed and ignored,
        // and the in-memory counter stays in effect.
        if (!ret)
        {
            AnomalyStore store = AnomalyStore.getInstance();
            try
            {
                String json = store.preferences.getString("KEY_RANDOMIZER_BYPASS_VALUES", store.defaultJson);
                JSONObject values = new JSONObject(json);
                String entry = "{\"count\":" + bypassData.count + ",\"startedAt\":" + bypassData.timestamp + "}";
                values.put(adResponse.adKey, new JSONObject(entry));
                store.putString("KEY_RANDOMIZER_BYPASS_VALUES", values.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Checks zone caps for the response's adKey and returns an AdError. Its capped flag says
     * whether the ad is blocked, and waitMillis is the longest remaining wait among the caps that
     * tripped. For example, a reached hourly cap whose window started 50 min ago gives 600,000 ms,
     * and a 30 s interval last used 5 s ago gives 25,000 ms, so waitMillis is 600,000. Nothing is
     * counted here. With no zone cap set, the result is not capped and the wait is 0.
     */
    public final AdError computeZoneCapping(AdResponse adResponse, boolean overrideBypass)
    {
        ConcurrentHashMap<String, FrequencyConfig> cc = capStates;
        long cT = DeviceInfo.getInstance().currentTimeMillis();
        boolean showAd = true;
        long assumedWaitingTime = 0;


        SingletonHolder.getInstance();
        if(AdManager.getInstance().config !=null)
            AdManager.getInstance().config.settings.getSettings();

        int zoneCapD = adResponse.dailyCap;
        int zoneCapH = adResponse.hourlyCap;
        int zoneCapI = adResponse.impressionInterval;
        int zoneImpDelay = adResponse.impressionDelay;
        if (zoneCapD > 0 || zoneCapH > 0 || zoneCapI > 0 || zoneImpDelay > 0)
        {
            String capKey = "ZONE*" + adResponse.adKey;
            FrequencyConfig capState;
            if (!cc.containsKey(capKey))
            {
                capState = new FrequencyConfig();
                cc.put(capKey, capState);
                AnomalyStore.getInstance().addCapState(capKey, capState);
            }
            else
            {
                capState = cc.get(capKey);
            }
            AdLog.logFine("You have capping in zone named : { " + adResponse.zoneName + " }");

            // Impression delay compares the total time in the app with zoneImpDelay. The shortfall
            // is scaled by 1000 so it matches the millisecond waits below.
            if (zoneImpDelay > 0)
            {
                if (DeviceInfo.getInstance().getTotalTimeInApp() < zoneImpDelay )
                {
                    AdLog.logFine("ImpDelay CAP Found and it is :[" + zoneImpDelay + "] - Total time in app now is : " + DeviceInfo.getInstance().getTotalTimeInApp());
                    assumedWaitingTime = (zoneImpDelay - DeviceInfo.getInstance().getTotalTimeInApp()) * 1000;
                    if(assumedWaitingTime > 0 )
                    {
                        assumedWaitingTime = (assumedWaitingTime < 0) ? 0 : assumedWaitingTime;
                        showAd = false;

                    }
                    else
                    {
                        assumedWaitingTime = 0;
                        showAd = true;
                    }
                }
            }
            // Zone hourly check: nativeLimit holds the cap, nativeTime the window start and
            // sessionCount the count. tmp is the time left in the window, and it counts only once
            // the cap is reached.
            if (zoneCapH > 0)
            {
                AdLog.logFine("Hourly FCAP Found and it is :[" + zoneCapH + "]");
                capState.nativeLimit = zoneCapH;

                long tmp = capState.nativeTime + 3600000 - cT;
                if (tmp > 0 && capState.sessionCount >= zoneCapH)
                {
                    showAd = false;
                    if (assumedWaitingTime < tmp)
                        assumedWaitingTime = tmp;
                }
            }

            // Zone daily check: nativeCount holds the cap, sessionStart the window start and
            // sessionLimit the count, over 86,400,000 ms.
            if (adResponse.dailyCap > 0)
            {
                AdLog.logFine("Daily FCAP Found and it is :[" + adResponse.dailyCap + "]");
                capState.nativeCount = adResponse.dailyCap;
                long tmp = capState.sessionStart + 86400000 - cT;
                if (tmp > 0 && capState.sessionLimit >= capState.nativeCount)
                {
                    showAd = false;

                    if (assumedWaitingTime < tmp)
                        assumedWaitingTime = tmp;
                }
            }

            // Zone interval check: dailyCount holds the seconds and dailyTime the last impression,
            // so any time left blocks the ad.
            if (adResponse.impressionInterval > 0)
            {
                AdLog.logFine("Impression Interval Found and it is :[" + adResponse.impressionInterval + "]");
                capState.dailyCount = adResponse.impressionInterval;
                long tmp = capState.dailyTime + capState.dailyCount * 1000 - cT;
                if (tmp > 0)
                {
                    showAd = false;
                    if (assumedWaitingTime < tmp)
                        assumedWaitingTime = tmp;
                }
            }

            // A bypassable response with overrideBypass unblocks the ad but keeps the computed
            // waitMillis.
            if (!showAd && overrideBypass && adResponse.bypassable)
            {
                showAd = true;
            }
        }
        AdError ret = new AdError();
        ret.capped = !showAd;
        ret.waitMillis = assumedWaitingTime;
        return ret;
    }

    /**
     * Counts one impression against the state stored under capKey; an unknown key does nothing.
     * Each block runs only if a check has set its cap. A window whose start is older than its
     * length first resets to start at now with count 0, and then the count is incremented.
     * Example: an hourly window that started at minute 0 with count 3 gets an impression at minute
     * 65, which leaves start 65 and count 1.
     */
    public final void recordImpression(String capKey)
    {
        long cT = DeviceInfo.getInstance().currentTimeMillis();
        FrequencyConfig cs = capStates.get(capKey);

        if (cs != null)
        {
            // The placement hourly and daily caps also stamp interstitialTime, which the interval
            // check reads.
            if (cs.rewardedCap > 0)
            {
                if (cs.interstitialLastShown < cT - 3600000)
                {
                    cs.interstitialLastShown = cT;
                    cs.bannerCap = 0;
                }
                cs.interstitialTime = cT;
                cs.bannerCap++;
            }

            if (cs.interstitialCap > 0)
            {
                if (cs.rewardedLastShown < cT - 86400000)
                {
                    cs.rewardedLastShown = cT;
                    cs.nativeCap = 0;
                }
                cs.interstitialTime = cT;
                cs.nativeCap++;

            }

            if (cs.interstitialCount > 0)
                cs.interstitialTime = cT;

            // The NFFC window lasts rewardedTime hours.
            if (cs.rewardedCount > 0 && cs.rewardedTime > 0)
            {
                if (cs.bannerTime < cT - cs.rewardedTime * 3600000)
                {
                    cs.bannerTime = cT;
                    cs.bannerCount = 0;
                }
                cs.bannerCount++;
            }

            // The NFFC2 window is 24 hours, matching the check in canShowAd.
            if (cs.weeklyCount > 0)
            {
                if(cs.weeklyTime < cT - 86400000 )
                {
                    cs.weeklyTime = cT;
                    cs.weeklyLimit = 0;
                }
                cs.weeklyLimit++;
            }

            // Zone hourly and daily counters, matching computeZoneCapping.
            if (cs.nativeLimit > 0)
            {
                if (cs.nativeTime < cT - 3600000)
                {
                    cs.nativeTime = cT;
                    cs.sessionCount = 0;
                }
                cs.sessionCount++;
            }
            if (cs.nativeCount > 0)
            {
                if (cs.sessionStart < cT - 86400000)
                {
                    cs.sessionStart = cT;
                    cs.sessionLimit = 0;
                }
                cs.sessionLimit++;
            }

            // Zone interval: only the time of the last impression is kept.
            if (cs.dailyCount > 0)
            {
                cs.dailyTime = cT;
            }

            // The state is saved when any cap or interstitialTime is set, or when an NFFC or NFFC2
            // count is still within its limit.
            if (cs.rewardedCap > 0 || cs.interstitialCap > 0 || cs.interstitialTime > 0 || cs.nativeLimit > 0 || cs.nativeCount > 0 || cs.dailyCount > 0 ||
                    (cs.rewardedCount > 0 && cs.rewardedTime > 0 && cs.bannerCount <= cs.rewardedCount)
                    || (cs.weeklyCount >0 && cs.weeklyLimit <= cs.weeklyCount)
                )

            {
                AnomalyStore.getInstance().updateCapState(capKey, cs);
            }
        }
    }

    /**
     * Stamps now as the last-impression time without changing any count. interstitialTime is set
     * when any placement hourly, daily or interval cap is set, and dailyTime when a zone interval
     * is set. The state is saved only if one of them changed, and unknown keys are ignored.
     */
    public final void touchCapState(String capKey)
    {
        FrequencyConfig cs = capStates.get(capKey);
        long cT = DeviceInfo.getInstance().currentTimeMillis();
        boolean isUpdated = false;
        if (cs != null)
        {
            if (cs.rewardedCap > 0 || cs.interstitialCap > 0 || cs.interstitialCount > 0)
            {
                cs.interstitialTime = cT;
                isUpdated = true;
            }

            if (cs.dailyCount > 0)
            {
                cs.dailyTime = cT;
                isUpdated = true;
            }

            if (isUpdated)
                AnomalyStore.getInstance().updateCapState(capKey, cs);

        }

    }


}
