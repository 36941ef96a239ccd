/*
 * Handles the outcome of one ad request on behalf of a single AdController, whose fields hold all
 * the state this callback reads and writes. On success it copies the timing, expiry and cache
 * values from the response into the controller, resets the failure bookkeeping, and may arm a
 * one-shot timer that later flushes pending shows or restarts the waterfall. It then reports any
 * stored anomaly for the response's zone, and only then calls finishLoad. Both paths through
 * onProgress end by scheduling step 161 with the code that was received.
 */
package prinerel.core;

import ads.server.AdConfig;
import ads.server.AdError;
import ads.server.AdResponse;
import app.ads.AdEventDispatcher;
import app.ads.AnomalyReportCallback;
import app.ads.AnomalyStore;
import app.ads.ConfigHolder;
import app.ads.DeviceInfo;
import app.ads.SdkLog;
import app.ads.SdkManager;
import app.callbacks2.ResultHandler;
import app.network.ApiRequest;

import java.util.Timer;
import java.util.TimerTask;

// Request callback for AdController. onResult stores the served response, starts the waterfall
// timer and sends an anomaly report for the zone if one is stored; onProgress handles failures
// and the 300 response code.
public final class AdLoadCallback implements ResultHandler {
    /**
     * Controller that receives every value this callback computes; the timer task also reads its
     * state when it fires.
     */
    public final AdController owner;

    public AdLoadCallback(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(AdResponse adResponse) {
        // The placement is looked up before the add on the next line, so isNew is true only when
        // the dispatcher's shared set did not yet hold it; swapping the two lines would make isNew
        // always false.
        adResponse.isNew = !AdEventDispatcher.getInstance().loadedPlacements.contains(owner.placement);
        AdEventDispatcher.getInstance().loadedPlacements.add(owner.placement);
        owner.setTimeoutSeconds(adResponse.timeoutSeconds);
        // Stored as an absolute time, for example now 1,000,000 ms plus expiryMillis 60,000 gives
        // 1,060,000.
        owner.expiresAt = System.currentTimeMillis() + adResponse.expiryMillis;
        owner.cacheDuration = adResponse.cacheDuration;
        owner.failures = 0;
        owner.loadState = 1;
        owner.waterfallResponse = adResponse;
        // A delay already set on the controller wins; the response's value is used only when the
        // controller's is 0, for example 0 and 5000 gives a 5000 ms timer.
        if (owner.timerDelay == 0) {
            owner.timerDelay = adResponse.timerDelay;
        }
        // A zero or negative delay arms no timer.
        if (owner.timerDelay > 0) {
            // A new java.util.Timer is created per response, so the task runs on that timer's own
            // thread rather than the main thread.
            owner.timer = new Timer();
            owner.timer.schedule(new TimerTask() {
                @Override
                public final void run() {
                    AdController c = owner;
                    // When the timer fires, the task does nothing unless the controller is still
                    // in state 1 and has a main handler.
                    if (c.state == 1 && c.mainHandler != null) {
                        // With no pending show, the task restarts the waterfall only if
                        // showOnReady and autoShow are set and at least one bidding result exists;
                        // otherwise it schedules step 161 with code 304.
                        if (c.pendingShow == null || c.pendingShows == null || c.pendingShows.size() <= 0) {
                            if (c.showOnReady && c.autoShow && (c.biddingResults != null ? c.biddingResults.size() : 0) > 0) {
                                c.startWaterfall(null, null);
                                return;
                            }
                            c.scheduleStep(161, 304);
                            return;
                        }
                        // Ads from these three network names have their orderIndex reset to 0
                        // before the pending shows are flushed.
                        if (c.pendingShow.ad.getAdData().networkName.equals("PRINEREL") || c.pendingShow.ad.getAdData().networkName.equals("CROSSPROMOTION") || c.pendingShow.ad.getAdData().networkName.equals("PREMIUM")) {
                            c.pendingShow.ad.getAdData().orderIndex = 0;
                        }
                        c.flushPendingShows();
                    }
                }
            }, owner.timerDelay);
        }
        // With no active ad, the ready flag is cleared and placement event 1 is tracked.
        if (owner.activeAd == null) {
            owner.ready = false;
            AdEventDispatcher.getInstance().trackPlacementEvent(1, 0, owner.placement);
        }
        // The anomaly check runs only for a non-null, non-empty zone id.
        if (!(adResponse.zoneId == null || adResponse.zoneId.length() <= 0)) {
            ConfigHolder holder = ConfigHolder.getInstance();
            String zoneId = adResponse.zoneId;
            if (SdkManager.getInstance().config.isAnomalyCheckEnabled()) {
                SdkLog.logFine("Checking Anomaly For Zone: " + zoneId);
                // A non-empty stored value for the zone means an anomaly is waiting to be
                // reported.
                if (!AnomalyStore.getInstance().get(zoneId).equals("")) {
                    SdkLog.logWarning("Anomaly Detected", null);
                    SdkLog.logFine("Sending Anomaly Report");
                    try {
                        // holder.enabled works as an in-flight flag. It is set before sending, so
                        // only one report starts while it stays set, and either catch block clears
                        // it again.
                        if (!holder.enabled) {
                            holder.enabled = true;
                            String[] strArr = new String[1];
                            String json = AnomalyStore.getInstance().get(zoneId);
                            AdConfig config = new AdConfig(json);
                            config.platform = "and";
                            config.appId = SdkManager.getInstance().getAppId();
                            config.userId = DeviceInfo.getInstance().getUserId();
                            // The config text is wrapped in braces and passed to execute as the
                            // single request argument.
                            strArr[0] = "{" + config.toString() + "}";
                            new ApiRequest<>(ApiRequest.RequestType.SEND_ANOMALY_REPORT, "", new AnomalyReportCallback(holder)).execute(strArr);
                            // The stored entry is removed right after execute, so the next
                            // response for this zone does not report it again.
                            AnomalyStore.getInstance().remove(zoneId);
                        }
                    } catch (IllegalStateException exception) {
                        exception.printStackTrace();
                        holder.enabled = false;
                    } catch (Exception exception2) {
                        exception2.printStackTrace();
                        holder.enabled = false;
                    }
                }
            }
        }
        // finishLoad runs last, after every controller field above has been set, whether or not a
        // report was sent.
        owner.finishLoad(owner.adKey);
    }

    @Override
    public final void onProgress(int value, AdResponse adResponse, AdError adError) {
        // Only code 300 with both a response and an error goes to handleResponse. Anything else is
        // a failure: the stored response is cleared and failures and loadState are reset.
        if (value != 300 || adResponse == null || adError == null) {
            AdController c = owner;
            c.waterfallResponse = null;
            owner.failures = 0;
            owner.loadState = 1;
            SdkLog.logWarning(owner.logTag.concat(" : Ad could not be called.. please check network state."), null);
        } else {
            owner.handleResponse(adResponse, adError.data);
        }
        // This runs on both branches with the original code, for example 300 or a failure code.
        owner.scheduleStep(161, value);
    }
}
