/*
 * Defers handing a waterfall request to AdManager.processRequest, so the call runs on whatever
 * thread or queue executes this runnable.
 */
package prinerel.core;

import adunit.WaterfallRequest;

public final class AdCallbackRunnable implements Runnable {
    public final AdManager manager;
    public final WaterfallRequest ad;

    public AdCallbackRunnable(AdManager manager, WaterfallRequest ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.manager.processRequest(this.ad);
    }
}
