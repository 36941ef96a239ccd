/*
 * Receives a final ad response, and progress updates that carry a maximum value, a response and an
 * error.
 */
package app.callbacks2;

import ads.server.AdError;

import ads.server.AdResponse;

public interface ResultHandler {
    void onResult(AdResponse adResponse);

    void onProgress(int maxProgress, AdResponse response, AdError error);
}
