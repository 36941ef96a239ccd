/*
 * Starts one WaterfallRequest bid with the same steps as the primary start task. The callback gets
 * the bid item as its listener and is attached before prepare and start. Event 11 is tracked and
 * the request's settings are marked silent before the bid begins.
 */
package prinerel.core;

import ads.server.AdData;
import ads.server.RequestParams;
import app.ads.AdEventDispatcher;
import app.ads.SdkLog;
import bidding.BidItem;
import bidding.WaterfallRequest;

public final class SecondaryBiddingStartTask implements Runnable {
    public final BiddingManager bidder;
    public final BidCallback callback;
    public final WaterfallRequest bid;
    public final AdData request;

    public SecondaryBiddingStartTask(BiddingManager bidder, BidCallback callback, WaterfallRequest bid, AdData request, RequestParams request2) {
        this.bidder = bidder;
        this.callback = callback;
        this.bid = bid;
        this.request = request;
    }

    @Override
    public final void run() {
        // The cast requires the waterfall bid to also be a BidItem.
        BidItem item = (BidItem) this.bid;
        this.callback.listener = item;
        BiddingManager.attachRequest(bidder, callback);
        SdkLog.logInfo(BiddingManager.class.getSimpleName() + " : " + "(" + this.request.tag + ") " + "BIDDING request started " + this.request.networkName + " " + this.request.priority + " " + this.request.format + "-ecpm:" + request.ecpm);
        AdEventDispatcher.getInstance().trackEvent(11, request);
        this.request.settings.silent = true;
        // prepare is called before start.
        item.prepare();
        item.start();
    }
}
