/*
 * Notifies the request tracked under adId that it moved to status 6 with the given ad data, then
 * drops that id from the loader's active requests.
 */
package prinerel.core;

import app.callbacks2.BaseRequest;
import ads.server.AdData;

public final class AdRemovalRunnable implements Runnable {
    public final AdLoader loader;
    public final String adId;
    public final AdData result;

    public AdRemovalRunnable(AdLoader loader, String adId, AdData result) {
        this.loader = loader;
        this.adId = adId;
        this.result = result;
    }

    @Override
    public final void run() {
        BaseRequest callback = loader.findRequest(adId);

        if (callback != null) {
            callback.onStatusChanged(6, result);
        }
        // Removal follows the lookup and happens even when no request was found.
        loader.activeRequests.remove(adId);
    }
}
