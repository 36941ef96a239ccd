/*
 * Receives the result of a bidding round for one AdWaterfall and acts on that waterfall's shared
 * fields: biddingResults, biddingResult, waterfallResponse and waterfallResult. onSuccess is the
 * path where the waterfall beat the bids. onChange is the path where a bid won. onChange reads the
 * winner from the waterfall's biddingResult field, not from its first argument; it sends notices
 * 102 or 100, bumps the winner's orderIndex, and may swap a server-to-server winner for a matching
 * bid from the registry before delivery. Prices are kept in raw units and divided by 100 only when
 * a notice is sent.
 */
package prinerel.core;

import ads.server.AdData;
import ads.server.AdSettings;
import app.ads.AdActivityChecker;
import app.ads.AdEventDispatcher;
import app.ads.BidderRegistry;
import app.ads.SdkLog;
import app.callbacks2.TaskCallback;
import bidding.AdResult;
import bidding.BidItem;
import bidding.BidRequest;
import bidding.WaterfallRequest;

// Sends win/loss notices for the bids once bidding is complete, then either requests the waterfall
// (when its floor beats the winning bid) or hands the winning ad to onAdReady.
public final class BiddingResultHandler implements TaskCallback {
    /**
     * Waterfall whose bidding results, floor and response this handler reads and updates.
     */
    public final AdWaterfall waterfall;

    public BiddingResultHandler(AdWaterfall waterfall) {
        this.waterfall = waterfall;
    }

    @Override
    public final void onSuccess(AdResult winner) {
        AdWaterfall adWaterfall = waterfall;
        SdkLog.logInfo(adWaterfall.logTag.concat(" Bidding biddingCompletedForAll *** onWaterfallWins"));
        int index = 0;
        // The try wraps the whole loop, so an exception on one result stops notices for every
        // later result; it is printed and not rethrown.
        try {
            while (index < adWaterfall.biddingResults.size()) {
                BiddingManager.getInstance();
                // Each bid gets notice 103 at the winner's ecpm divided by 100, for example 250 is
                // sent as 2.5, and is then destroyed.
                BiddingManager.sendNotice(adWaterfall.biddingResults.get(index), winner.getAdData().ecpm / 100.0d, 103);
                AdWaterfall.destroyAd(adWaterfall.biddingResults.get(index));
                index++;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onChange(AdResult captureWinner, AdResult captureSecondaryWinner) {
        AdWaterfall adWaterfall = waterfall;
        AdResult winner = adWaterfall.biddingResult;
        // Nothing happens when there is no winner or the winner has no ad data.
        if (winner != null) {
            AdData adData = winner.getAdData();
            if (adData != null) {
                AdSettings adSettings = adData.settings;
                SdkLog.logInfo(adWaterfall.logTag.concat(" Bidding biddingCompletedForAll *** onBiddingWins"));
                // The cast requires every winner to also be a BidItem.
                BidItem item = (BidItem) winner;
                // For example, a price of 350 gives a capturePrice of 3.5.
                double capturePrice = item.getPrice() / 100.0d;
                double secondaryPrice = 0.0d;
                int index = 0;
                while (index < adWaterfall.biddingResults.size()) {
                    // The winner is skipped by identity. secondaryPrice keeps the highest loser
                    // price in raw units, for example losers at 200 and 300 leave 300.
                    if (winner != adWaterfall.biddingResults.get(index)) {
                        secondaryPrice = Math.max(secondaryPrice, adWaterfall.biddingResults.get(index).getPrice());
                        BiddingManager.getInstance();
                        BiddingManager.sendNotice(adWaterfall.biddingResults.get(index), capturePrice, 102);
                        AdWaterfall.destroyAd(adWaterfall.biddingResults.get(index));
                    }
                    index++;
                }
                // The second-place result's ecpm replaces it only when that ecpm is higher.
                if (!(captureSecondaryWinner == null || captureSecondaryWinner.getAdData() == null || captureSecondaryWinner.getAdData().ecpm <= secondaryPrice)) {
                    secondaryPrice = captureSecondaryWinner.getAdData().ecpm;
                }
                // The floor is compared in raw units. For example, a floor of 400 against 3.5 ×
                // 100 = 350 sends the winner notice 100 at 4.0 and requests the waterfall instead;
                // this path never reaches onAdReady.
                if (adWaterfall.waterfallResponse != null && adWaterfall.getMinFP() > capturePrice * 100.0d) {
                    BiddingManager.getInstance();
                    BiddingManager.sendNotice(item, adWaterfall.getMinFP() * 1.0d / 100.0d, 100);
                    adSettings.orderIndex = adSettings.orderIndex + 1;
                    adSettings.highestWaterfall = true;
                    adSettings.lastRequestTime = System.currentTimeMillis();
                    adWaterfall.requestAd();
                    return;
                }
                BiddingManager.getInstance();
                // This clearing price, for example 300 / 100 = 3.0, appears only in the log line
                // below.
                double secondaryPrice2 = secondaryPrice / 100.0d;
                if (item instanceof AdResult) {
                    AdData winData = ((AdResult) item).getAdData();
                    SdkLog.logInfo(new StringBuilder().append("Bidding").append(" sendWinNotice : ").append(winData != null ? winData.networkName : "null").append(" - clearingPrice : ").append(secondaryPrice2).toString());
                }
                item.sendWinNotice();
                // For server-to-server ads, event 17 is tracked on the placement found by
                // findS2SPlacement and is skipped when none matches; other ads track it on their
                // own data.
                if (adData.s2s) {
                    AdData secondAdData = adWaterfall.findS2SPlacement(adData.placementId, adData.adNetwork, item.getPlacement());
                    if (secondAdData != null) {
                        AdEventDispatcher.getInstance().trackEvent(17, secondAdData);
                    }
                } else {
                    AdEventDispatcher.getInstance().trackEvent(17, adData);
                }
                // Same settings bookkeeping as on the floor path, applied after the win notice.
                adSettings.orderIndex = adSettings.orderIndex + 1;
                adSettings.highestWaterfall = true;
                adSettings.lastRequestTime = System.currentTimeMillis();
                // onAdReady is reached only when a waterfall response exists; without one, the
                // method ends after the win notice.
                if (!(winner.getAdData() == null || adWaterfall.waterfallResponse == null)) {
                    AdData captureWaterfallData;
                    captureWaterfallData = winner.getAdData();
                    // For a server-to-server winner, the first waterfall entry with the same
                    // placementId and network name is badged, and the loop stops there.
                    if (captureWaterfallData != null && captureWaterfallData.s2s) {
                        for (int index2 = 0; index2 < adWaterfall.waterfallResponse.ads.size(); index2++) {
                            if (captureWaterfallData.placementId.equals(adWaterfall.waterfallResponse.ads.get(index2).placementId) && captureWaterfallData.adNetwork.equals(AdActivityChecker.getNetworkName(adWaterfall.waterfallResponse.ads.get(index2)))) {
                                adWaterfall.waterfallResponse.ads.get(index2).settings.badge = true;
                                AdResult finalResult;
                                // BidRequest winners are looked up with findBid and
                                // WaterfallRequest winners with findBidSimple. When a replacement
                                // is found, the original is notified lost and the replacement won,
                                // then removed. Other winner types keep the winner itself.
                                if (winner instanceof BidRequest) {
                                    finalResult = BidderRegistry.getInstance().findBid(adWaterfall.waterfallResponse.ads.get(index2), false, false);
                                    if (finalResult != null) {
                                        BidItem replacement = (BidItem) finalResult;
                                        item.notifyLost();
                                        replacement.notifyWon();
                                        item.getPrice();
                                        replacement.notifyRemoved();
                                    }
                                } else if (winner instanceof WaterfallRequest) {
                                    finalResult = BidderRegistry.getInstance().findBidSimple(adWaterfall.waterfallResponse.ads.get(index2));
                                    if (finalResult != null) {
                                        BidItem replacement = (BidItem) finalResult;
                                        item.notifyLost();
                                        replacement.notifyWon();
                                        item.getPrice();
                                        replacement.notifyRemoved();
                                    }
                                } else {
                                    finalResult = winner;
                                }
                                // loadingAd keeps the original winner, even when the delivered
                                // result becomes the replacement.
                                adWaterfall.loadingAd = winner;
                                winner = finalResult != null ? finalResult : winner;
                                break;
                            }
                        }
                    }
                    // If the activity is ready, the winner is delivered directly; otherwise
                    // delivery is posted to the main handler, using the final copy below that the
                    // anonymous Runnable needs.
                    if (AdActivityChecker.isActivityReady()) {
                        adWaterfall.onAdReady(winner, adWaterfall.waterfallResult);
                        return;
                    }
                    final AdResult finalWinner = winner;
                    adWaterfall.mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            AdWaterfall current = waterfall;
                            current.onAdReady(finalWinner, current.waterfallResult);
                        }
                    });
                }
            }
        }
    }
}
