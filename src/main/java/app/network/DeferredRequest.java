/*
 * Wraps a request, a cache entry and two flags so that running it later calls
 * request.handleCacheEntry with them, always passing false as the third argument.
 */
package app.network;

public final class DeferredRequest implements Runnable {
    public final ApiRequest request;
    public final CacheEntry entry;
    public final boolean forceRefresh;
    public final boolean notifyOnComplete;

    public DeferredRequest(ApiRequest request, CacheEntry entry, boolean forceRefresh, boolean notifyOnComplete) {
        this.request = request;
        this.entry = entry;
        this.forceRefresh = forceRefresh;
        this.notifyOnComplete = notifyOnComplete;
    }

    @Override
    public final void run() {
        request.handleCacheEntry(entry, this.forceRefresh, false, this.notifyOnComplete);
    }
}
