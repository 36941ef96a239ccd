/*
 * Hands a loaded result and its delay to the request tracked under adId through onRetry; if no
 * such request exists and the result is a bid, the loader treats it as orphaned.
 */
package prinerel.core;

import adunit.AdResult;
import adunit.BidRequest;
import app.callbacks2.BaseRequest;

public final class AdResultRunnable implements Runnable {
    public final AdLoader loader;
    public final AdResult result;
    public final String adId;
    public final long delay;

    public AdResultRunnable(AdLoader loader, AdResult result, String adId, long delay) {
        this.loader = loader;
        this.result = result;
        this.adId = adId;
        this.delay = delay;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;
        BaseRequest callback = loader.findRequest(adId);

        if (callback != null) {
            callback.onRetry(result, delay);
        } else if (result instanceof BidRequest) {
            loader.handleOrphanBid();
        }
    }
}
