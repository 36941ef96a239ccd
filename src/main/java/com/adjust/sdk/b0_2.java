/*
 * Runnable that defers one of three calls, chosen by the kind in a. Kind 0 passes c and d as
 * strings to ActivityHandler.W with the handler in b. Kind 1 calls t2_2.j with a listener, an ad
 * and an ad view. Every other kind reports a Unity load error and message to a LoadOperationState.
 */
package com.adjust.sdk;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

public final class b0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;

    public b0_2(Object target, Object first, Object second, int kind) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    /**
     * Fixes the kind at 2 and puts the message in c and the error in d, matching the casts in the
     * default branch of run.
     */
    public b0_2(LoadOperationState target, UnityAds.UnityAdsLoadError error, String message) {
        a = 2;
        this.b = target;
        this.d = error;
        this.c = message;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0:
                ActivityHandler handler = (ActivityHandler) this.b;
                ActivityHandler.W((String) this.c, (String) this.d, handler);
                break;
            case 1:
                t2_2.j((AppLovinAdViewEventListener) this.b, (AppLovinAd) this.c, (AppLovinAdView) this.d);
                break;
            default:
                LoadOperationState state = (LoadOperationState) this.b;
                LoadOperationState.b(state, (UnityAds.UnityAdsLoadError) this.d, (String) this.c);
        }

    }
}
