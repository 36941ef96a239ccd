/*
 * Tracks one ad network request inside an AdManager waterfall and writes its outcome back into
 * shared waterfall state. A status change updates the item's settings, the pending count and
 * network weights, then advances through processNextAd. A loaded result arriving through onRetry
 * is queued as a PendingShow and either flushed at once or flushed later, when the wait window
 * closes.
 */
package prinerel.core;

import ads.AdLog;
import adunit.AdResult;
import app.callbacks2.BaseRequest;
import ads.server.AdData;
import ads.server.AdSettings;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Vector;

public final class CachedAd extends BaseRequest {
    public final AdManager manager;
    public final AdData data;

    public CachedAd(AdManager waterfall, AdData request, long time, String id, String name, long timeout, AdData data) {
        super(request, time, id, name, timeout);
        this.manager = waterfall;
        this.data = data;
    }

    @Override
    public final void onStatusChanged(int status, AdData adData) {
        AdWaterfall waterfall = this.manager;
        AdData data = this.data;
        // Only an active request with a status other than 8, which the timeout thread posts,
        // counts a use and decrements pendingRequests.
        if (this.active && status != 8) {
            AdSettings adSettings = data.settings;
            adSettings.limit++;
            adSettings.expiresAt = System.currentTimeMillis();
            waterfall.pendingRequests--;
        }
        super.onStatusChanged(status, adData);
        if (status == 6) {
            ConcurrentHashMap<String, Integer> map = waterfall.networkWeights;
            String placementId = data.placementId;
            // Stores the lower of the item's weight and the stored weight, e.g. 3 against 5 stores
            // 3.
            map.put(placementId, data.weight <= waterfall.getWeight(placementId) ? data.weight : waterfall.getWeight(data.placementId));
        }
        // Runs after every status, so the waterfall always moves on.
        waterfall.processNextAd(false);
    }

    @Override
    public final void onRetry(AdResult adResult, long time) {
        // Decrementing only while active keeps an earlier status change or a repeat call from
        // counting the same request twice.
        boolean wasActive = this.active;
        AdWaterfall waterfall = this.manager;
        if (wasActive) {
            waterfall.pendingRequests--;
        }
        this.active = false;
        AdData data = this.data;
        AdSettings adSettings = data.settings;
        adSettings.limit++;
        adSettings.loggingEnabled = true;
        adSettings.lastUpdated = System.currentTimeMillis();
        if (AdLog.isLoggingEnabled()) {
            AdLog.logInfo(waterfall.logTag + " onAdLoaded : " + data.toString());
        }
        // Milliseconds left in the wait window; a window ending 500 ms from now gives 500, which
        // becomes the flush delay.
        long remaining = waterfall.requestWaitUntil - System.currentTimeMillis();
        Vector<AdWaterfall.PendingShow> vector = waterfall.pendingShows;
        // While the wait window is open, hold the loaded ad back
        if (remaining > 0) {
            vector.add(new AdWaterfall.PendingShow(time, adResult, String.valueOf(hashCode())));
            AdWaterfall.BoosterState boosterState = waterfall.boosterState;
            int weight = data.weight;
            // The highest-weight ad loaded during the window becomes the booster reference; an
            // equal weight keeps the earlier one.
            if (weight > boosterState.minWeight) {
                boosterState.minWeight = weight;
                boosterState.placementId = data.placementId;
                boosterState.priority = data.priority;
                boosterState.strictMatch = true;
            }
            if (waterfall.tryBoosterItem(false)) {
                waterfall.schedulePendingFlush(remaining);
                return;
            } else if (waterfall.pendingRequests <= 0) {
                if (waterfall.tryBoosterItem(true)) {
                    waterfall.schedulePendingFlush(remaining);
                    return;
                } else {
                    waterfall.flushPendingShows();
                    return;
                }
            } else {
                waterfall.schedulePendingFlush(remaining);
                return;
            }
        }
        // With the window closed, the ad is queued and flushed at once.
        vector.add(new AdWaterfall.PendingShow(time, adResult, String.valueOf(hashCode())));
        waterfall.flushPendingShows();
    }
}
