/*
 * Base for request handlers. handleError always clears inProgress and then reacts only to the
 * timeout error string.
 */
package app.callbacks2;

import auction.BiddingManager;

import app.ads.AdEventDispatcher;

import ads.server.AdData;

import bidding.BidItem;

public abstract class RequestErrorHandler {
    public long startTime;
    public long timeoutMillis;
    public boolean inProgress;
    public AdData request;
    public String errorCode;
    public BidItem listener;

    public void handleError(AdData adData, String str) {
        this.inProgress = false;
        // On a timeout it flags the ad data, sends a 0.0 bid with code 2 for the listener and
        // dispatches event 13. A null message throws NullPointerException here.
        if (str.equals("ERROR_REQUEST_TIMEOUT")) {
            adData.status.timedOut = true;
            BiddingManager.getInstance().getClass();
            BiddingManager.sendBid(this.listener, 0.0, 2);
            AdEventDispatcher.getInstance().dispatch(13, adData);
        }
    }
}
