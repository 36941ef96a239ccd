/*
 * Starts one BidRequest bid. The bid item becomes the callback's listener and the callback is
 * attached to the manager before prepare and start, so the callback is in place before the bid
 * begins. Event 11 is tracked and the request's settings are marked silent before starting.
 */
package prinerel.core;

import ads.server.AdData;
import ads.server.RequestParams;
import app.ads.AdEventDispatcher;
import app.ads.SdkLog;
import bidding.BidItem;
import bidding.BidRequest;

public final class BiddingStartTask implements Runnable {
    public final BiddingManager bidder;
    public final BidCallback callback;
    public final BidRequest bid;
    public final AdData request;

    public BiddingStartTask(BiddingManager bidder, BidCallback callback, BidRequest bid, AdData request, RequestParams request2) {
        this.bidder = bidder;
        this.callback = callback;
        this.bid = bid;
        this.request = request;
    }

    @Override
    public final void run() {
        // The cast requires the bid to also be a BidItem.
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
