/*
 * Turns a server ad response into one outcome for a ResultHandler. A transport error becomes
 * progress code 500. On success, checks run in a fixed order and stop at the first that fails,
 * which reports its code and the response through onProgress; only a response that passes every
 * check reaches onResult.
 */
package prinerel.core;

import ads.AdLog;
import ads.AdSdk;
import app.ads.DeviceScore;
import app.ads.FrequencyCapManager;
import app.callbacks2.Callback;
import app.callbacks2.ResultHandler;
import ads.server.AdData;
import ads.server.AdError;
import ads.server.AdResponse;

import java.util.ArrayList;

public final class AdResponseHandler implements Callback {
    public final ResultHandler listener;

    public AdResponseHandler(ResultHandler resultHandler) {
        this.listener = resultHandler;
    }

    @Override
    public final void onError(String message, Exception exception) {
        this.listener.onProgress(500, null, null);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Any object that is not an AdResponse throws ClassCastException here.
        AdResponse adResponse = (AdResponse) obj;
        int minScore = adResponse.minDeviceScore;
        String appId = adResponse.appId;
        int status = adResponse.status;
        ResultHandler resultHandler = this.listener;
        if (status == -1) {
            resultHandler.onProgress(401, adResponse, null);
            return;
        }
        ArrayList<AdData> waterfallItems = adResponse.waterfallItems;
        // A response counts as empty only when all four item lists are null or empty; a single
        // non-empty list, such as only fallback items, passes on to the app id check.
        if (waterfallItems == null || waterfallItems.size() <= 0) {
            ArrayList<AdData> biddingItems = adResponse.biddingItems;
            if (biddingItems == null || biddingItems.size() <= 0) {
                ArrayList<AdData> boosterItems = adResponse.boosterItems;
                if (boosterItems == null || boosterItems.size() <= 0) {
                    ArrayList<AdData> fallbackItems = adResponse.fallbackItems;
                    if (fallbackItems == null || fallbackItems.size() <= 0) {
                        resultHandler.onProgress(401, adResponse, null);
                        return;
                    }
                }
            }
        }
        // A null or empty app id skips this check, so only a set id that differs from the SDK's is
        // rejected with 402.
        if (appId != null && !appId.equals("") && !appId.equals(AdSdk.getInstance().getAppId())) {
            resultHandler.onProgress(402, adResponse, null);
            AdLog.logSevere("Application ID and Zone ID is not compatible, please CHECK your definitions..!", null);
            return;
        }
        // A minimum of 0 or less disables the check; with a minimum of 50 and a computed score of
        // 40, the request fails with 306.
        if (minScore > 0 && minScore > DeviceScore.compute(AdSdk.getInstance().getContext())) {
            resultHandler.onProgress(306, adResponse, null);
            AdLog.logSevere("PrineRelView banner request failed because of device score. Min Device Score for Zone : " + minScore + " Zone : " + adResponse.zoneId, null);
            return;
        }
        AdError capping = FrequencyCapManager.getInstance().computeZoneCapping(adResponse, true);
        // A capped zone also passes the capping details as the third argument.
        if (capping.capped) {
            resultHandler.onProgress(300, adResponse, capping);
        } else {
            resultHandler.onResult(adResponse);
        }
    }
}
