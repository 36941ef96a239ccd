/*
 * Runs one ad-loading cycle as two legs, bidding and a waterfall, and picks the winner once both
 * legs finish. runWaterfall starts bidding through prepareBidding and startBidding, and starts the
 * waterfall at once or after the response's wait delay. processNextAd walks the waterfall as a
 * state machine: it takes placements from the waterfall list, the booster queue and the inhouse
 * list in turn, and scheduleBannerRun moves it between states. Each leg reports through
 * onWaterfallCompleted or onBiddingCompleted into tryDeliver. tryDeliver compares the waterfall
 * weight with the best bid score. Delayed steps run on a main-looper Handler, and the per-cycle
 * flags are cleared only by resetState.
 */
package mediation;

import prinerel.sdk.base.PrineRelDebugActivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.ads.AdEventDispatcher;
import app.ads.PrineRelLog;
import app.ads.PrineRelManager;
import app.ads.AdNetworkMapper;
import app.ads.BidderRegistry;
import app.ads.DeviceInfo;
import app.ads.FrequencyCapManager;
import app.ads.PlacementUtils;
import app.ads.TestSuiteRunner;
import app.callbacks2.BaseFail;
import app.callbacks2.TaskCallback;

import ads.server.AdData;
import ads.server.AdResponse;
import ads.server.AdSettings;
import ads.server.PlacementConfig;
import ads.server.RequestParams;
import ads.server.ServerConfig;

import adunits.AdResult;
import adunits.BidItem;
import adunits.BidRequest;
import adunits.WaterfallRequest;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Base class that manages the waterfall lifecycle, bidding, and ad delivery
 * decisions shared by both banner and interstitial controllers.
 */
public class AdWaterfall {

    /**
     * Only these three status values are named; 2 (LOADED) and 3 (SHOWN) appear as bare numbers,
     * for example in tryBoosterItem.
     */
    private static final int STATUS_NEW = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_DESTROYED = 4;

    public final String logTag;
    public AdResponse waterfallResponse;
    public AdResult loadingAd;
    public String excludedPlacementId;
    /**
     * Current waterfall stage: 1 is the waterfall list, 3 and 6 the booster queue, 4 a wait for
     * outstanding requests, 5 the inhouse list and 7 the final booster or finish step.
     */
    public int scheduleState = 1;
    /**
     * Position within whichever list the current stage reads; scheduleBannerRun sets it back to 0
     * on every stage change.
     */
    public int networkIndex = 0;
    public int errorCode = 0;
    /**
     * Count of network requests still outstanding; it picks longer delays in processNextAd and
     * schedulePendingFlush.
     */
    public int pendingRequests = 0;
    public String adKey;
    public String debugInfo = "";
    public boolean hasBooster = false;
    public boolean initialized;
    public boolean pendingFlushScheduled;
    /**
     * While true, processNextAd does not advance the state machine; the delayed run posted by
     * scheduleBannerRun clears it.
     */
    public boolean bannerRunScheduled;
    public int adStatus = STATUS_NEW;
    public long timeoutMillis;
    public TaskCallback waterfallListener;
    public AdResult waterfallResult;
    public AdResult biddingResult;
    /**
     * This flag and biddingCycleDone make tryDeliver record each leg once per cycle; resetState
     * clears both.
     */
    public boolean waterfallCycleDone;
    public boolean biddingCycleDone;
    /**
     * Bids started but not yet finished; it rises in startBidding and falls in the failure
     * callback, and the bidding leg completes when it reaches 0.
     */
    public int pendingBidCount = 0;
    public Vector<BidItem> biddingResults = new Vector<>();
    public TaskCallback biddingListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean waterfallStarted;
    public int biddingTimeout;
    public boolean resultDelivered = false;
    public long biddingCompletedAt;
    public long waterfallCompletedAt;
    /**
     * Absolute deadline in epoch milliseconds; booster attempts and waiting in stage 7 happen only
     * while it lies in the future.
     */
    public long requestWaitUntil;
    public String requestId = "";
    public int retryCount;
    /**
     * A placement with this id is skipped in processNextAd.
     */
    public String noFillPlacementId = "";
    public int noFillCount;
    /**
     * Shows held back until flushPendingShows; while it is non-empty, processNextAd stops
     * advancing the waterfall.
     */
    public Vector<PendingShow> pendingShows = new Vector<>();
    /**
     * Placements whose rank exceeds this cap are skipped; resetState sets it to 100.
     */
    public int weightCeiling;
    /**
     * Booster queue consumed from the front in stages 3 and 6.
     */
    public final ArrayList<AdData> boosterItems = new ArrayList<>();
    /**
     * Posted by runWaterfall when the response has a wait delay; startWaterfall removes it so the
     * waterfall cannot start twice.
     */
    public final Runnable waterfallRunnable = new Runnable() {
        @Override
        public final void run() {
            PrineRelLog.logInfo(logTag + " scheduleWaterfall !!!waterfallScheduleRunnable!!! running ..!");
            startWaterfall();
        }
    };
    public final BoosterState boosterState = new BoosterState();
    /**
     * Network names already used as boosters in this cycle; the other-network search skips them.
     */
    public ArrayList<String> boosterTried = new ArrayList<>();
    /**
     * Per-network weights; getWeight returns 999999 for a name absent here, so an unknown network
     * passes the booster weight check.
     */
    public ConcurrentHashMap<String, Integer> networkWeights = new ConcurrentHashMap<>();
    public String lastSessionId = "";
    public boolean isReloading = false;
    public boolean suspended = false;

    /** Criteria a not-in-waterfall booster placement has to meet. */
    public static final class BoosterState {
        /**
         * Compared with a candidate's network name, not its placement id, in the same-network
         * booster search.
         */
        public String placementId;
        public int minWeight;
        public int priority;
        /**
         * When false, a booster from another network need not have a rank equal to priority.
         */
        public boolean strictMatch;
    }

    /** Returns the minimum floor price of the current response. */
    public final int getMinFP() {
        // Rounding 0.0 gives 0, so the result is the response's minFP clamped to at least 0, and 0
        // when there is no response.
        return Math.max(waterfallResponse == null ? 0 : waterfallResponse.minFP, (int) Math.round(0.0d));
    }

    /** Returns the weight recorded for a network, or 999999 when none is known. */
    public final int getWeight(String networkName) {
        // A value of 999999 works as "no limit" in the booster check, where getWeight must exceed
        // the candidate's weight.
        try {
            if (networkWeights.containsKey(networkName)) {
                return networkWeights.get(networkName);
            } else {
                return 999999;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 999999;
    }

    /** Hook called before the first banner placement request; does nothing by default. */
    public void onBeforeRequest() {
    }

    /**
     * Its callers, tryBoosterItem and processNextAd, catch any exception thrown here: a booster
     * then counts as not loading, and the waterfall moves to the next placement.
     */
    public void loadPlacement(AdData data) throws Exception {
        throw null;
    }

    /**
     * Called by tryDeliver when both legs finished and neither produced a usable ad.
     */
    public void requestAd() {
        throw null;
    }

    /**
     * Called once per queued show by flushPendingShows, highest weight first.
     */
    public void showAd(long delay, AdResult ad, String requestKey) {
        throw null;
    }

    public void onAdReady(AdResult cachedAd, AdResult existingAd) {
        throw null;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Controllers are equal when their adKey strings match; the adKey of this instance must be
        // non-null when the other object is an AdWaterfall.
        return other instanceof AdWaterfall && ((AdWaterfall) other).adKey.equals(adKey);
    }

    /**
     * Field initializers have already run here, so mainHandler is bound to the main looper
     * whatever thread constructs the object.
     */
    public AdWaterfall() {
        String sb = "(PrineRelView)";
        // Subclass type alone sets the mode: an AdController is an interstitial, and anything else
        // is a banner.
        this.isInterstitial = this instanceof AdController;
        if (isInterstitial) sb = "(PrineRelInterstitial)";
        logTag = sb;
    }

    /** Whether this controller serves interstitials rather than banners. */
    public final boolean isInterstitial;

    /** Returns a readable name for an ad status value. */
    public static String getStatusName(int status) {
        // Maps 0 to 4 onto names, and any other value gives UNKNOWN.
        if (status == 0) {
            return "NEW";
        }
        if (status == 1) {
            return "LOADING";
        }
        if (status == 2) {
            return "LOADED";
        }
        if (status == 3) {
            return "SHOWN";
        }
        if (status == 4) {
            return "DESTROYED";
        }
        return "UNKNOWN";
    }

    /** Drops the delivered results and destroys the cached bidding ads. */
    public void reset() {
        // Nulling the listeners means a later tryDeliver in the same cycle reaches no one. The
        // done and delivered flags are left as they are.
        biddingResult = null;
        waterfallResult = null;
        biddingListener = null;
        waterfallListener = null;
        if (biddingResults != null) {
            // Each cached bid is destroyed before the vector is replaced, so no ad object stays
            // alive after the reset.
            for (int i = 0; i < biddingResults.size(); i++) {
                destroyAd(biddingResults.get(i));
            }
            biddingResults = new Vector<>();
        }
    }

    /** Destroys cached ad objects. */
    public static void destroyAd(BidItem bidItem) {
        // Each item must be a BidRequest or a WaterfallRequest, because any other BidItem fails
        // the cast in the else branch.
        if (bidItem instanceof BidRequest) {
            // Clears the manager's pending state before destroying a BidRequest; a
            // WaterfallRequest is destroyed directly.
            BiddingManager.getInstance().clearPending();
            ((BidRequest) bidItem).destroy();
        } else {
            ((WaterfallRequest) bidItem).destroy();
        }
    }

    /** Marks the waterfall leg as complete. */
    public final void onWaterfallCompleted(AdResult adResult, TaskCallback taskCallback) {
        PrineRelLog.logInfo(logTag + " waterfallCycleCompleted ** ");
        // The waterfall leg is recorded first; delivery happens only if bidding has also finished.
        tryDeliver(adResult, taskCallback, true);
    }

    /** Marks the bidding leg as complete and starts the waterfall if it is not running yet. */
    public final void onBiddingCompleted(BiddingResultHandler handler, AdResult adResult) {
        PrineRelLog.logInfo(logTag + " scheduleWaterfall biddingCycleCompleted " + (waterfallResponse != null ? waterfallResponse.waitDelay : "") + " adStatus : " + adStatus);
        // Starting the waterfall here lets a finished bid cut short the wait delay, because
        // startWaterfall also cancels the posted start.
        startWaterfall();
        tryDeliver(adResult, handler, false);
    }

    /**
     * Marks one leg of parallel execution complete and delivers the winner
     * when both bidding and waterfall finish.
     */
    public final void tryDeliver(AdResult adResult, TaskCallback taskCallback, boolean isWaterfall) {
        // Only the first report for each leg is stored; a repeat report for a leg already done
        // changes nothing, but it still reaches the delivery check below.
        if (isWaterfall) {
            if (!waterfallCycleDone) {
                waterfallCompletedAt = System.currentTimeMillis();
                waterfallListener = taskCallback;
                waterfallResult = adResult;
                waterfallCycleDone = true;
            }
        } else if (!biddingCycleDone) {
            biddingCompletedAt = System.currentTimeMillis();
            biddingListener = taskCallback;
            biddingResult = adResult;
            biddingCycleDone = true;
        }
        // resultDelivered keeps delivery to one per cycle until resetState clears it.
        if (biddingCycleDone && waterfallCycleDone && !resultDelivered) {
            resultDelivered = true;
            AdResult finalBiddingResult = biddingResult;
            // Waterfall wins ties. Weight 50 against bid score 50.0 delivers the waterfall ad, and
            // against 50.5 the bid ad. biddingResult must be a BidItem for the cast.
            if ((waterfallResult != null) && (waterfallResult.getData() != null) && ((finalBiddingResult == null) || (waterfallResult.getData().weight >= ((BidItem) finalBiddingResult).getScore()))) {
                if (biddingListener != null) {
                    // Both listeners receive the same winner, so each leg's caller learns the
                    // outcome.
                    biddingListener.onSuccess(waterfallResult);
                }
                if (waterfallListener != null) {
                    waterfallListener.onSuccess(waterfallResult);
                }
            } else if (finalBiddingResult != null) {
                if (biddingListener != null) {
                    // The losing waterfall result goes along with the winning bid, so receivers
                    // can handle both.
                    biddingListener.onChange(finalBiddingResult, waterfallResult);
                }
                if (waterfallListener != null) {
                    waterfallListener.onChange(finalBiddingResult, waterfallResult);
                }
            } else {
                // Neither leg produced an ad, so a new request is made.
                requestAd();
            }
        }
    }

    /** Tries to load a booster placement; returns whether one was requested. */
    public final boolean tryBoosterItem(boolean isOtherNetwork) {
        // Negative or zero once the deadline has passed, which disables boosters.
        long requestWaitDelay = requestWaitUntil - System.currentTimeMillis();
        // Boosters are tried only when not-in-waterfall placements exist, no ad is loaded yet
        // (status 2), and the deadline is still ahead.
        if (waterfallResponse != null && waterfallResponse.notInWaterfallNetworks != null && waterfallResponse.notInWaterfallNetworks.size() > 0 && adStatus != 2 && requestWaitDelay > 0) {
            AdData booster = null;
            boolean isLoading = false;
            int boosterSequence = 0;
            String boosterName = "";
            // Scans from the end of the list toward the start, so later entries are considered
            // first.
            for (int i = waterfallResponse.notInWaterfallNetworks.size() - 1; i >= 0; i = i - 1) {
                AdData adData = waterfallResponse.notInWaterfallNetworks.get(i);
                if ((adData.ignoreFcap || FrequencyCapManager.getInstance().canShowAd(waterfallResponse, adData))) {
                    AdSettings adSettings = adData.settings;
                    if (isOtherNetwork) {
                        // Other-network mode: needs a network not tried yet, a weight above the
                        // minimum and above zero, a matching rank unless strictMatch is false, and
                        // no secure setting.
                        if (adData.isOtherNetwork && adData.weight > boosterState.minWeight && adData.weight > 0.0d && !boosterTried.contains(adData.networkName) && (boosterState.priority == adData.rank || !boosterState.strictMatch) && !adSettings.secure) {
                            // Every candidate after the first qualifying one must share its
                            // network. It must also be outside both block lists, at or above the
                            // floor, and below the recorded network weight.
                            if (("".equals(boosterName) || adData.networkName.equals(boosterName)) && !appharbrBlocked.contains(adData.placementId) && !userBlocked.contains(adData.placementId) && adData.weight >= getMinFP() && getWeight(adData.networkName) > adData.weight) {
                                boosterSequence++;
                                TestSuiteRunner testSuiteRunner = TestSuiteRunner.getInstance();
                                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                                deviceInfo.load();
                                PlacementConfig placementConfig = testSuiteRunner.findPlacement(adData.networkName, null, false, false, deviceInfo.params);
                                // showCount (at least 1) sets how many qualifying items of one
                                // network are counted before one is taken. With showCount 3 and
                                // matches at indexes 5, 3 and 1, index 1 is picked. With only two
                                // matches, index 3 stays picked.
                                if (boosterSequence >= Math.max(placementConfig != null ? placementConfig.showCount : 1, 1)) {
                                    booster = adData;
                                    break;
                                } else {
                                    boosterName = adData.networkName;
                                    booster = adData;
                                }
                            }
                        }
                    } else {
                        // Same-network mode: the network name must equal boosterState.placementId,
                        // and the rank must equal priority exactly.
                        if ((adData.weight > boosterState.minWeight && adData.weight > 0.0d && adData.networkName.equals(boosterState.placementId) && boosterState.priority == adData.rank && !adSettings.secure)) {
                            if (("".equals(boosterName) || adData.networkName.equals(boosterName)) && !appharbrBlocked.contains(adData.placementId) && !userBlocked.contains(adData.placementId) && adData.weight >= getMinFP() && getWeight(adData.networkName) > adData.weight) {
                                boosterSequence++;
                                TestSuiteRunner testSuiteRunner = TestSuiteRunner.getInstance();
                                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                                deviceInfo.load();
                                PlacementConfig placementConfig = testSuiteRunner.findPlacement(adData.networkName, null, false, false, deviceInfo.params);
                                // Same counting as the other-network branch; break leaves the loop
                                // before the assignments below run.
                                if (boosterSequence >= Math.max(placementConfig != null ? placementConfig.showCount : 1, 1)) {
                                    booster = adData;
                                    break;
                                }
                                boosterName = adData.networkName;
                                booster = adData;
                            }
                        }
                    }
                } else {
                    PrineRelLog.logInfo(logTag + " FCAP worked for Booster ITEM - " + adData.toString());
                }
            }
            if (booster != null) {
                // The network is recorded before loading, so a failed load still keeps it out of
                // later other-network searches.
                boosterTried.add(booster.networkName);
                booster.tried = true;
                try {
                    loadPlacement(booster);
                    isLoading = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                }
            }
            if (PrineRelLog.isLoggingEnabled()) {
                PrineRelLog.logInfo(logTag + " getFPBoosterItem-" + boosterState.placementId + "-" + (isLoading ? " found-" : "-") + (isOtherNetwork ? "other_network-" : "-") + (booster != null ? booster.networkName : ""));
            }
            // True only when loadPlacement returned without throwing.
            return isLoading;
        } else {
            return false;
        }
    }

    /** Returns the S2S bidding placement matching a network and placement key, or null. */
    public final AdData findS2SPlacement(String networkName, String placementKey, RequestParams requestParams) {
        // The payload must be a list of AdData; the first placement matching both network name and
        // S2S key is returned.
        ArrayList<AdData> payload = (ArrayList<AdData>) requestParams.payload;
        for (int i = 0; i < payload.size(); i++) {
            AdData adData = payload.get(i);
            if (adData.networkName.equals(networkName) && PlacementUtils.getS2SPlacementKey(adData).equals(placementKey)) {
                PrineRelLog.logInfo(logTag + " getS2SNetworkPlacement - " + adData.networkName + " - " + adData.adFormat);
                return adData;
            }
        }
        return null;
    }

    /** Shows the pending ads, highest weight first, and clears the queue. */
    public final synchronized void flushPendingShows() {
        // An empty queue returns early, so no sort or reallocation happens.
        if (this.pendingShows.size() <= 0) {
            return;
        }
        // Sorted by descending weight; the queue is replaced only after every show has been
        // issued.
        Collections.sort(pendingShows, new AdWeightComparator());
        for (int i = 0; i < pendingShows.size(); i++) {
            PendingShow pendingShow = pendingShows.get(i);
            showAd(pendingShow.delay, pendingShow.ad, pendingShow.requestKey);
        }
        pendingShows = new Vector<>();
    }

    /** Sets the timeout, falling back to 5000 ms for non-positive values. */
    public final void setTimeoutMillis(long processingDelay) {
        // For example, 0 or -1 gives 5000, while 1200 stays 1200.
        timeoutMillis = (processingDelay <= 0L) ? 5000L : processingDelay;
    }

    /** Updates the ad status unless the ad is already destroyed. */
    public final void setAdStatus(int adStatus) {
        // DESTROYED is terminal: once set, no later status change takes effect.
        if (this.adStatus == STATUS_DESTROYED) {
            return;
        }
        this.adStatus = adStatus;
    }

    /** Clears bidding and waterfall state before a new cycle. */
    public final void resetState() {
        // Clears everything tryDeliver, startWaterfall and the booster search check.
        // scheduleState, networkIndex, adStatus and pendingShows are left as they are.
        pendingBidCount = 0;
        biddingCycleDone = false;
        waterfallCycleDone = false;
        resultDelivered = false;
        waterfallStarted = false;
        weightCeiling = 100;
        biddingResults = new Vector<>();
        biddingResult = null;
        waterfallResult = null;
        networkWeights = new ConcurrentHashMap<>();
        boosterTried = new ArrayList<>();
        boosterState.priority = 0;
        boosterState.minWeight = 0;
        boosterState.placementId = "";
        boosterState.strictMatch = false;
    }

    /**
     * Placement ids in this list and in userBlocked are left out of bidding, booster selection and
     * the waterfall.
     */
    public final Vector<String> appharbrBlocked = new Vector<>();
    public final Vector<String> userBlocked = new Vector<>();

    /** Starts bidding for the response's bidding networks, or completes the bidding leg at once. */
    public final void prepareBidding(String placementId) {
        // A previously loading ad is destroyed before a new bidding round begins.
        if (loadingAd != null) {
            loadingAd.destroy();
        }
        loadingAd = null;
        if (waterfallResponse != null && waterfallResponse.biddingNetworks != null
                && waterfallResponse.biddingNetworks.size() > 0) {
            boolean bidSent = false;
            boolean clientBidStarted = false;
            // First pass syncs the enabled-network set. Networks whose adapter status is not 0 are
            // removed, and ready ones are added if the test-suite placement config is active.
            for (int i = 0; i < waterfallResponse.biddingNetworks.size(); i++) {
                AdData bidNw = waterfallResponse.biddingNetworks.get(i);
                int bidAdapterStatus = BidderRegistry.getInstance().checkStatus(bidNw, true, !isInterstitial);
                if (bidAdapterStatus != 0) {
                    if (PrineRelLog.isLoggingEnabled()) {
                        PrineRelLog.logWarning(logTag + " Adapter Status not suitable for S2SBidding : (" + bidNw.networkName + ") status : " + bidAdapterStatus, null);
                    }
                    PrineRelManager.getInstance().config.getEnabledNetworks().remove(bidNw.networkName);
                } else if (!PrineRelManager.getInstance().config.getEnabledNetworks().contains(bidNw.networkName)) {
                    TestSuiteRunner testSuiteRunner = TestSuiteRunner.getInstance();
                    DeviceInfo deviceInfo = DeviceInfo.getInstance();
                    deviceInfo.load();
                    PlacementConfig placementConfig = testSuiteRunner.findPlacement(bidNw.networkName, null, false, false, deviceInfo.params);
                    if (placementConfig != null && placementConfig.active) {
                        PrineRelManager.getInstance().config.getEnabledNetworks().add(bidNw.networkName);
                    }
                }
            }
            ServerConfig.RemoteSettings remoteSettings = TestSuiteRunner.getInstance().getRemoteSettings(waterfallResponse.responseId, waterfallResponse.useCache);
            // A missing or non-positive remote bid timeout falls back to 2000 ms.
            biddingTimeout = (remoteSettings == null || remoteSettings.bidTimeout <= 0) ? 2000 : remoteSettings.bidTimeout;
            RequestParams s2sBiddingNws = new RequestParams();
            s2sBiddingNws.payload = new ArrayList<AdData>();
            for (int i = 0; i < waterfallResponse.biddingNetworks.size(); i++) {
                AdData bidNw = waterfallResponse.biddingNetworks.get(i);
                // Second pass: excluded, blocked or frequency-capped placements get no bid.
                if (!bidNw.placementId.equals(excludedPlacementId) && !appharbrBlocked.contains(bidNw.placementId)
                        && !userBlocked.contains(bidNw.placementId)) {
                    if (bidNw.ignoreFcap || FrequencyCapManager.getInstance().canShowAd(waterfallResponse, bidNw)) {
                        // Enabled networks are grouped into one server-side request; the others
                        // each start a client-side bid at once.
                        if (PrineRelManager.getInstance().config.getEnabledNetworks().contains(bidNw.networkName)) {
                            bidNw.settings.sound = true;
                            // For this one network, a match in the waterfall or not-in-waterfall
                            // lists flags those entries and the bid item. The second list is
                            // scanned only when the first has no match.
                            if (bidNw.networkName.equals("ADMOB")) {
                                boolean isAdmob = false;
                                if (waterfallResponse != null && ((waterfallResponse.waterfallNetworks != null && waterfallResponse.waterfallNetworks.size() > 0) || (waterfallResponse.notInWaterfallNetworks != null && waterfallResponse.notInWaterfallNetworks.size() > 0))) {
                                    if (waterfallResponse.waterfallNetworks != null) {
                                        for (int k = 0; k < waterfallResponse.waterfallNetworks.size(); k++) {
                                            if ("ADMOB".equals(AdNetworkMapper.mapName(waterfallResponse.waterfallNetworks.get(k).networkName)) || "ADMOB".equals(waterfallResponse.waterfallNetworks.get(k).networkName)) {
                                                isAdmob = true;
                                                waterfallResponse.waterfallNetworks.get(k).isAdmobPlacement = true;
                                            }
                                        }
                                    }
                                    if (!isAdmob && waterfallResponse.notInWaterfallNetworks != null) {
                                        for (int k = 0; k < waterfallResponse.notInWaterfallNetworks.size(); k++) {
                                            if ("ADMOB".equals(AdNetworkMapper.mapName(waterfallResponse.notInWaterfallNetworks.get(k).networkName)) || "ADMOB".equals(waterfallResponse.notInWaterfallNetworks.get(k).networkName)) {
                                                isAdmob = true;
                                                waterfallResponse.notInWaterfallNetworks.get(k).isAdmobPlacement = true;
                                            }
                                        }
                                    }
                                }
                                bidNw.isAdmobPlacement = isAdmob;
                                // A maxBids of exactly 90 also sets isLarge; an existing true
                                // value is kept.
                                bidNw.isLarge = (bidNw.maxBids == 90) || bidNw.isLarge;
                            }
                            ((ArrayList<AdData>) s2sBiddingNws.payload).add(bidNw);
                            bidSent = true;
                        } else {
                            startBidding(bidNw, placementId, null);
                            clientBidStarted = true;
                        }
                    }
                } else {
                    PrineRelLog.logWarning("Bidding item is a removedBiddingPlacement because of previous no fill or blocked by appharbr ..! " + bidNw.placementId + " " + bidNw.networkName, null);
                }
            }
            // One S2S request covers all grouped placements. If nothing was sent either way, the
            // bidding leg completes empty so the waterfall leg alone decides.
            if (bidSent) {
                startBidding(null, placementId, s2sBiddingNws);
            } else if (!clientBidStarted) {
                onBiddingCompleted(null, null);
            }
        } else {
            onBiddingCompleted(null, null);
        }
    }

    /** Cancels the scheduled start and runs the waterfall once per cycle. */
    public final synchronized void startWaterfall() {
        // Cancels any delayed start, so calls from the timer and from bidding completion run the
        // waterfall once.
        mainHandler.removeCallbacks(waterfallRunnable);
        if (!waterfallStarted) {
            waterfallStarted = true;
            PrineRelLog.logInfo(logTag + " Waterfall requests Started for " + (waterfallResponse != null ? (waterfallResponse.responseId + " - " + waterfallResponse.placementType) : " null waterfallResponse"));
            processNextAd(true);
        }
    }

    /**
     * Starts a client-side bid for one placement, or an S2S bid for all
     * placements in the given request parameters.
     */
    public final void startBidding(AdData bidData, String placementId, RequestParams s2sBiddingNws) {
        // S2S mode applies whenever request parameters are given. A null bidData without
        // parameters is rejected here.
        if (bidData == null || s2sBiddingNws != null) {
            if (s2sBiddingNws == null) {
                PrineRelLog.logSevere(logTag + " Invalid StartBidRequest call, check the case ..!", null);
                return;
            }
            PrineRelLog.logInfo(logTag + " Bidding Request started for S2S Bidding *** S2S Bidding List Size : " + ((ArrayList<AdData>) s2sBiddingNws.payload).size() + " - " + waterfallResponse.responseId);
            // Builds one synthetic placement that stands for the whole S2S request and copies
            // response-level limits onto it.
            bidData = new AdData();
            bidData.isS2S = true;
            bidData.isS2SBidding = true;
            bidData.networkName = "S2SBIDDING";
            bidData.placementId = "1111111-1111-1111-1111-111111111111";
            bidData.responseId = waterfallResponse.responseId;
            bidData.minFp = getMinFP();
            bidData.adLimit = waterfallResponse.adLimit;
            bidData.placementType = waterfallResponse.placementType;
            // Parsed only when bidLimit has more than one character: "10" gives 10, while "5" or
            // null gives 0.
            bidData.maxBids = (waterfallResponse.bidLimit != null && waterfallResponse.bidLimit.length() > 1) ? Integer.parseInt(waterfallResponse.bidLimit) : 0;
            // Rank comes from the first grouped placement, or 100 if the payload is empty.
            bidData.rank = ((s2sBiddingNws.payload != null) && (((ArrayList<AdData>) s2sBiddingNws.payload).size() > 0)) ? ((ArrayList<AdData>) s2sBiddingNws.payload).get(0).rank : 100;
            bidData.zoneId = waterfallResponse.zoneId;
            // A fullscreen response with format interstitial bids as banner, any other fullscreen
            // format as video, and non-fullscreen as banner.
            bidData.adFormat = waterfallResponse.placementType.equals("fullscreen") ? (waterfallResponse.format.equals("interstitial") ? "banner" : "video") : "banner";
            bidData.source = "S2SBIDDING";
            bidData.score = 100.0;
            // The synthetic placement is appended to the response's bidding list.
            waterfallResponse.biddingNetworks.add(bidData);
        } else {
            PrineRelLog.logInfo(logTag + " Bidding Request started (ClientSide) *** " + bidData.responseId + " - " + bidData.networkName);
        }
        final AdData bidPlacement = bidData;
        // Counted before any failure can be reported, so the failure callback's decrement stays
        // balanced.
        pendingBidCount = pendingBidCount + 1;
        BiddingManager biddingManager = BiddingManager.getInstance();
        final long bidTimeout = biddingTimeout;
        BaseFail bid = new BaseFail() {
            {
                inProgress = true;
                // biddingTimeout of 0 or less gives this bid 1000 ms.
                timeout = bidTimeout <= 0L ? 1000L : bidTimeout;
                adData = bidPlacement;
                placementKey = placementId;
            }

            @Override
            public void handleError(AdData data, String error) {
                PrineRelLog.logInfo(logTag + " Bidding onBiddingFail *** " + data.networkName + " - " + error + " (" + data.responseId + ")");
                // A failed bid is recorded in the frequency cap under a key built from response id
                // and placement id.
                String requestKey = "NFFC*" + data.responseId + "*" + data.placementId;
                FrequencyCapManager.getInstance().recordImpression(requestKey);
                // Reads inProgress before super.handleError runs, so only a bid still in progress
                // lowers the count.
                if (inProgress) {
                    pendingBidCount = pendingBidCount - 1;
                }
                super.handleError(data, error);
                // The last outstanding bid to fail closes the bidding leg, using the best cached
                // bid if any exist.
                if (pendingBidCount <= 0) {
                    BidItem item;
                    if (biddingResults != null && biddingResults.size() > 0) {
                        // Highest score first, so index 0 is the best bid.
                        Collections.sort(biddingResults, new ScoreComparator());
                        item = biddingResults.get(0);
                        AdData bestBid = item instanceof BidRequest ? ((BidRequest) item).data : ((WaterfallRequest) item).data;
                        // For an S2S winner, the event carries the real placement found in the
                        // request payload, not the synthetic one.
                        if ((bestBid != null) && (bestBid.isS2S)) {
                            AdData s2sData = findS2SPlacement(bestBid.s2sNetwork, bestBid.s2sPlacement, item.getRequestParams());
                            if (s2sData != null)
                                AdEventDispatcher.getInstance().dispatch(12, s2sData);
                        } else {
                            AdEventDispatcher.getInstance().dispatch(12, bestBid);
                        }
                    } else {
                        item = null;
                    }
                    // A null item makes the bidding leg complete with no bid, leaving the choice
                    // to the waterfall result.
                    onBiddingCompleted(new BiddingResultHandler(AdWaterfall.this), (AdResult) item);
                }
            }
        };
        // Callbacks are registered under their hash code so errors can be reported by key.
        String pid = String.valueOf(bid.hashCode());
        synchronized (biddingManager) {
            // Takes the manager's instance monitor, then the class-level lock, before registering
            // the callback.
            synchronized (BiddingManager.lock) {
                BiddingManager.callbacks.put(String.valueOf(bid.hashCode()), bid);
            }
        }
        // Banners bid through a WaterfallRequest, and interstitials through a BidRequest after a
        // status check.
        if (!isInterstitial) {
            try {
                WaterfallRequest waterfallRequest = BidderRegistry.getInstance().createWaterfallRequest(bidPlacement);
                if (waterfallRequest == null) {
                    // Every failure path reports through the same key, so the callback above runs
                    // and the pending count falls.
                    biddingManager.reportError(pid, "ERROR_ADAPTER_CANNOT_CREATED", bidPlacement);
                } else if (BidderRegistry.getInstance().getInitResult(bidPlacement).failed) {
                    biddingManager.reportError(pid, "ERROR_INITIALIZATION", bidPlacement);
                } else {
                    // The start is posted 10 ms later on the manager's handler, after this method
                    // has returned.
                    biddingManager.mainHandler.postDelayed(new SecondaryBiddingStartTask(biddingManager, bid, waterfallRequest, bidPlacement, s2sBiddingNws), 10L);
                }
            } catch (Exception e) {
                biddingManager.reportError(pid, "ERROR_UNKNOWN_REASON", bidPlacement);
                e.printStackTrace();
            }
        } else {
            try {
                int status = BidderRegistry.getInstance().checkStatus(bidPlacement, false, false);
                if (status != 0) {
                    // A non-zero adapter status is reported as the error text itself.
                    biddingManager.reportError(pid, String.valueOf(status), bidPlacement);
                    return;
                }
                final BidRequest bidRequest = BidderRegistry.getInstance().createBidRequest(bidPlacement, false, true);
                if (bidRequest == null) {
                    biddingManager.reportError(pid, "ERROR_ADAPTER_CANNOT_CREATED", bidPlacement);
                } else if (BidderRegistry.getInstance().getInitResult(bidPlacement).failed) {
                    // Unlike the banner branch, an initialization failure here also clears the
                    // manager's pending state.
                    biddingManager.clearPending();
                    biddingManager.reportError(pid, "ERROR_INITIALIZATION", bidPlacement);
                } else {
                    biddingManager.mainHandler.postDelayed(new BiddingStartTask(biddingManager, bid, bidRequest, bidPlacement, s2sBiddingNws), 10L);
                }
            } catch (Exception e) {
                biddingManager.reportError(pid, "ERROR_UNKNOWN_REASON", bidPlacement);
                e.printStackTrace();
            }
        }
    }

    /** Starts bidding, then starts the waterfall now or after the response's wait delay. */
    public final void runWaterfall(String placementId) {
        // Bidding starts first. If it completes before the delay, onBiddingCompleted starts the
        // waterfall early and startWaterfall drops the delayed start.
        prepareBidding(placementId);
        if (waterfallResponse != null && waterfallResponse.waitDelay > 0) {
            if (!waterfallStarted) {
                // With waitDelay 1500, the waterfall starts at 1500 ms or when bidding finishes,
                // whichever comes first.
                mainHandler.postDelayed(waterfallRunnable, waterfallResponse.waitDelay);
            }
        } else {
            startWaterfall();
        }
    }

    /**
     * Picks the next placement for the current schedule state and requests it.
     */
    public final void processNextAd(boolean canOverwriteTimeout) {
        AdData adNw = null;
        // The state machine runs only while loading, with no delayed run pending and no queued
        // shows.
        if ((adStatus == STATUS_LOADING) && (!bannerRunScheduled) && (pendingShows.size() <= 0)) {
            if (waterfallResponse == null) {
                if (!isInterstitial) {
                    // Keeps an existing 500, and otherwise sets 401. Both legs then complete
                    // empty, but only for banners.
                    errorCode = errorCode != 500 ? 401 : 500;
                    onWaterfallCompleted(null, null);
                    onBiddingCompleted(null, null);
                }
            } else if ((waterfallResponse.waterfallNetworks == null || waterfallResponse.waterfallNetworks.size() == 0)
                    && (waterfallResponse.inhouseNetworks == null || waterfallResponse.inhouseNetworks.size() == 0)
                    && (waterfallResponse.notInWaterfallNetworks == null || waterfallResponse.notInWaterfallNetworks.size() == 0)) {
                // With no waterfall, inhouse or not-in-waterfall placements, the waterfall leg
                // completes empty.
                onWaterfallCompleted(null, null);
            } else {
                if (scheduleState == 1) {
                    if (networkIndex < (waterfallResponse.waterfallNetworks == null ? 0 : waterfallResponse.waterfallNetworks.size())) {
                        adNw = waterfallResponse.waterfallNetworks == null ? null : waterfallResponse.waterfallNetworks.get(networkIndex);
                        networkIndex = networkIndex + 1;
                    } else {
                        // End of the waterfall list. Banners with requests still outstanding wait
                        // 2000 ms before the next stage.
                        scheduleBannerRun((pendingRequests > 0) && (!isInterstitial) ? 2000 : 0);
                    }
                } else if (scheduleState == 3) {
                    if (boosterItems.size() > 0) {
                        adNw = boosterItems.get(0);
                        boosterItems.remove(0);
                    } else {
                        scheduleBannerRun(0);
                    }
                } else if (scheduleState == 4) {
                    if (pendingRequests > 0) {
                        PrineRelLog.logInfo(logTag + " Response postponed 5 seconds for waiting network requests. Waiting Request Count : " + pendingRequests);
                    }
                    // Waits 5000 ms for interstitials or 3000 ms for banners when requests are
                    // outstanding, and otherwise moves on at once.
                    scheduleBannerRun((pendingRequests > 0) ? (isInterstitial ? 5000 : 3000) : 0);
                } else if (scheduleState == 5) {
                    if (networkIndex < (waterfallResponse.inhouseNetworks == null ? 0 : waterfallResponse.inhouseNetworks.size())) {
                        adNw = waterfallResponse.inhouseNetworks.get(networkIndex);
                        networkIndex = networkIndex + 1;
                    } else {
                        scheduleBannerRun((waterfallResponse.inhouseNetworks != null && waterfallResponse.inhouseNetworks.size() != 0) ? ((pendingRequests > 0) && (!isInterstitial) ? 2000 : 0) : 0);
                    }
                } else if (scheduleState == 6) {
                    if (boosterItems.size() > 0) {
                        adNw = boosterItems.get(0);
                        boosterItems.remove(0);
                    } else {
                        // canOverwriteTimeout picks the 2000 ms delay only on the first call of a
                        // run, not on the recursive skips.
                        scheduleBannerRun((waterfallResponse.inhouseNetworks != null && waterfallResponse.inhouseNetworks.size() != 0) ? (canOverwriteTimeout ? 2000 : 0) : 0);
                    }
                } else if (scheduleState == 7 && adStatus == STATUS_LOADING) {
                    long requestWaitDelay = requestWaitUntil - System.currentTimeMillis();
                    // The deadline has passed, so the leg ends with errorCode 0 and no ad.
                    if (requestWaitDelay <= 0) {
                        errorCode = 0;
                        onWaterfallCompleted(null, null);
                    } else if (!tryBoosterItem(true)) {
                        if (pendingRequests > 0 && !isInterstitial) {
                            PrineRelLog.logWarning(logTag + " Waiting for response and requestWaitDelay is (" + requestWaitDelay + "ms)", null);
                            // Waits at least 5000 ms. With 8000 ms left it waits 8000 ms, and with
                            // 1200 ms left it waits 5000 ms.
                            mainHandler.postDelayed(new WaterfallRestartTask(this), Math.max(5000L, requestWaitDelay));
                        } else {
                            errorCode = 0;
                            onWaterfallCompleted(null, null);
                        }
                    } else {
                        PrineRelLog.logWarning(logTag + " We have BOOSTER placements to try and requestWaitDelay is (" + requestWaitDelay + "ms)", null);
                    }
                }
            }
        } else {
            long requestWaitDelay = requestWaitUntil - System.currentTimeMillis();
            // Outside the state machine, queued shows are flushed once no requests remain or the
            // deadline has passed, unless a booster load starts instead.
            if (this.pendingShows.size() > 0 && ((pendingRequests <= 0) || (requestWaitDelay <= 0)) && !tryBoosterItem(true)) {
                flushPendingShows();
            }
        }
        if (adNw != null) {
            // Runs for each candidate while initialized is false.
            if ((!isInterstitial) && (!initialized)) {
                onBeforeRequest();
            }
            // Each rejected candidate recurses with false, so several skips in a row nest one call
            // per skipped placement.
            if (0.0d > adNw.weight) {
                processNextAd(false);
            } else if ((isInterstitial) && (adNw.skipOnReload) && (noFillCount > 0) && (this.isReloading)) {
                processNextAd(false);
            } else if (adNw.rank > weightCeiling) {
                processNextAd(false);
            } else if (adNw.adUnitId.equals("") || adNw.placementId.equals(noFillPlacementId)) {
                processNextAd(false);
            } else if (appharbrBlocked.contains(adNw.placementId)) {
                PrineRelLog.logWarning("Placement missed because of Appharbr block ..! " + adNw.placementId + " " + adNw.networkName, null);
                processNextAd(false);
            } else if (userBlocked.contains(adNw.placementId)) {
                PrineRelLog.logWarning("Placement missed because of USER block ..! " + adNw.placementId + " " + adNw.networkName, null);
                processNextAd(false);
            } else if (adNw.ignoreFcap || FrequencyCapManager.getInstance().canShowAd(waterfallResponse, adNw)) {
                // Placements below the response floor are skipped even when they pass the
                // frequency cap.
                if (adNw.weight < getMinFP()) {
                    PrineRelLog.logInfo(logTag + " Weight is LESS than MinFP - " + adNw.toString());
                    processNextAd(false);
                } else {
                    PrineRelLog.logConfig(logTag + " Request for " + adNw.toString());
                    try {
                        // Banners request only banner, native and native_install formats;
                        // interstitials request any format.
                        if (isInterstitial || (adNw.adFormat.equals("banner") || adNw.adFormat.equals("native") || adNw.adFormat.equals("native_install"))) {
                            loadPlacement(adNw);
                        } else {
                            processNextAd(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        processNextAd(false);
                    }
                }
            } else {
                PrineRelLog.logInfo(logTag + " FCAP worked for Ad - " + adNw.toString());
                processNextAd(false);
            }
        }
    }

    /** Moves to the next schedule state and continues now or after the given delay. */
    public final void scheduleBannerRun(long timeout) {
        // Each stage reads its list from the start.
        networkIndex = 0;
        if (scheduleState == 1) {
            // Banners go 1, 4, 5, 7 and interstitials 1, 3, 4, 5, 6, 7; states 6 and 7 both lead
            // to 7.
            scheduleState = isInterstitial ? 3 : 4;
        } else if (scheduleState == 3) {
            scheduleState = 4;
        } else if (scheduleState == 4) {
            scheduleState = 5;
        } else if (scheduleState == 5) {
            scheduleState = isInterstitial ? 6 : 7;
        } else {
            scheduleState = 7;
        }
        if (timeout > 0) {
            // Set before posting so processNextAd does nothing until the delayed run clears the
            // flag.
            bannerRunScheduled = true;
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PrineRelLog.logConfig(logTag + " ***New Run for Banner scheduled : " + scheduleState);
                    bannerRunScheduled = false;
                    processNextAd(true);
                }
            }, timeout);
        } else {
            PrineRelLog.logConfig(logTag + " ***New Run for Banner : " + scheduleState);
            // With no delay, the next stage runs at once in the same call stack.
            processNextAd(false);
        }
    }

    /** Flushes the pending shows, delayed while network requests are still running. */
    public final void schedulePendingFlush(long delay) {
        // One flush at a time, and only when something is queued.
        if (!pendingFlushScheduled && pendingShows.size() > 0) {
            pendingFlushScheduled = true;
            // With requests outstanding, the flush waits so their ads can join the weight sort;
            // otherwise it runs at once.
            if (pendingRequests > 0) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingFlushScheduled = false;
                        flushPendingShows();
                    }
                }, delay);
            } else {
                pendingFlushScheduled = false;
                flushPendingShows();
            }
        }
    }

    /**
     * Arguments for a deferred showAd call, kept until flushPendingShows issues it.
     */
    public static final class PendingShow {
        public final AdResult ad;
        public final long delay;
        public final String requestKey;

        public PendingShow(long pendingDelay, AdResult pendingAd, String key) {
            ad = pendingAd;
            delay = pendingDelay;
            requestKey = key;
        }
    }

    /** Orders pending shows by descending ad weight. */
    public static final class AdWeightComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            PendingShow first = (PendingShow) obj;
            PendingShow second = (PendingShow) obj2;
            // Pairs with any missing ad data compare equal and keep their relative order in the
            // stable sort.
            if (first != null && second != null && second.ad != null && first.ad != null && second.ad.getData() != null && first.ad.getData() != null) {
                // Operands are reversed for descending order: weights 30 and 80 sort as 80, then
                // 30.
                return Integer.valueOf(second.ad.getData().weight).compareTo(first.ad.getData().weight);
            }
            return 0;
        }
    }

    /** Orders bid items by descending score. */
    public static final class ScoreComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            // Reversed operands give descending score. Both items must be BidItems.
            return Double.compare(((BidItem) obj2).getScore(), ((BidItem) obj).getScore());
        }
    }

    /** Opens the debug screen listing the response's networks when logging is enabled. */
    public static void openDebugActivity(AdResponse adResponse) {
        // Opens only with logging enabled, a response present and the manager configured.
        if (PrineRelLog.isLoggingEnabled() && (adResponse != null)
                && PrineRelManager.getInstance().isConfigured()) {
            Intent intent = new Intent(PrineRelManager.getInstance().getContext(), PrineRelDebugActivity.class);
            ArrayList<AdData> networks = new ArrayList<>();
            ArrayList<AdData> inhouses = new ArrayList<>();
            ArrayList<AdData> notInWaterfall = new ArrayList<>();
            ArrayList<AdData> biddingNetworks = new ArrayList<>();
            // All four lists of the response must be non-null, because addAll on a null list
            // throws.
            networks.addAll(adResponse.waterfallNetworks);
            inhouses.addAll(adResponse.inhouseNetworks);
            notInWaterfall.addAll(adResponse.notInWaterfallNetworks);
            biddingNetworks.addAll(adResponse.biddingNetworks);
            intent.putParcelableArrayListExtra("NETWORK", networks);
            intent.putParcelableArrayListExtra("NETWORK_INHOUSE", inhouses);
            intent.putParcelableArrayListExtra("NETWORK_NOTINWATERFALL", notInWaterfall);
            intent.putParcelableArrayListExtra("NETWORK_BIDDING", biddingNetworks);
            // Needed because the activity is started from the manager's context instead of a
            // running activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PrineRelManager.getInstance().getContext().startActivity(intent);
        }
    }
}
