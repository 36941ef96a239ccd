/*
 * Holds one request's ad data, timeout, retry delay, method and tag, along with flags that onRetry
 * and onStatusChanged update. Subclasses add the rest.
 */
package app.callbacks2;

import ads.server.AdData;

import bidding.AdResult;

public abstract class BaseRequest {
    public long startTime;
    public final long timeoutMillis;
    public final AdData request;
    public final long retryDelayMillis;
    public final String method;
    public final String tag;
    public boolean active = true;
    public boolean cancelled = false;
    public boolean failed = false;

    public BaseRequest(AdData adData, long timeout, String method, String tag, long retryDelay) {
        // Non-positive timeouts fall back to 5 seconds
        this.timeoutMillis = timeout <= 0L ? 5000L : timeout;
        this.retryDelayMillis = retryDelay;
        this.request = adData;
        this.method = method;
        this.tag = tag;
    }

    public void onRetry(AdResult result, long retryDelay) {
        active = false;
    }

    public void onStatusChanged(int code, AdData result) {
        // Code 8 only sets cancelled and leaves the request active. Any other code clears active
        // and sets failed.
        if (code != 8) {
            active = false;
            failed = true;
        } else {
            cancelled = true;
        }
    }
}
