/*
 * Single-method callback interface that is handed a bid request object.
 */
package app.callbacks2;

import bidding.BidRequest;

public interface ResponseCallback {
    void onResponse(BidRequest bidRequest);
}
