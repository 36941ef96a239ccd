/*
 * Starts one Google Mobile Ads query-info request per signal. collectSignal picks a signal key
 * from the signal type's ordinal and forwards it to generateSignal. generateSignal builds a fresh
 * AdRequest, wraps the group and listener in a new ScarSignalHolder, and hands QueryInfo.generate
 * a QueryInfoCallback carrying the key. The result comes back through that callback, which fills
 * the listener and counts the group down.
 */
package app.ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads.AdSignalType;

import requests.RequestBuilderProvider;

import signals.ScarCompletionHandler;
import signals.ScarSignalHolder;
import signals.ScarSignalListener;

public final class ScarSignalGenerator extends ScarCompletionHandler {
    public RequestBuilderProvider requestBuilder;

    @Override
    public final void collectSignal(Context context, AdSignalType adSignalType, com.unity3d.scar.adapter.common.a_2 group, ScarSignalListener scarSignalListener) {
        // Ordinals 1, 2 and 3 give the interstitial, rewarded and banner keys. Any other ordinal,
        // such as 0, gives an empty key, with getAdFormat returning UNKNOWN, and the request is
        // still sent.
        generateSignal(context, adSignalType.ordinal() != 1 ? adSignalType.ordinal() != 2 ? adSignalType.ordinal() != 3 ? "" : "gmaScarBiddingBannerSignal" : "gmaScarBiddingRewardedSignal" : "gmaScarBiddingInterstitialSignal", adSignalType, group, scarSignalListener);
    }

    @Override
    public final void generateSignal(Context context, String str, AdSignalType adSignalType, com.unity3d.scar.adapter.common.a_2 group, ScarSignalListener scarSignalListener) {
        AdRequest build = this.requestBuilder.newBuilder().build();
        ScarSignalHolder scarSignalHolder = new ScarSignalHolder(group, scarSignalListener);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback();
        queryInfoCallback.adUnitId = str;
        queryInfoCallback.signalHolder = scarSignalHolder;
        QueryInfo.generate(context, getAdFormat(adSignalType), build, queryInfoCallback);
    }

    public final AdFormat getAdFormat(AdSignalType adSignalType) {
        int ordinal = adSignalType.ordinal();
        // Uses the same ordinal mapping as collectSignal so that key and format stay paired; a
        // change to one must be made in the other.
        return ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? AdFormat.UNKNOWN : AdFormat.BANNER : AdFormat.REWARDED : AdFormat.INTERSTITIAL;
    }
}
