/*
 * Revenue tracking for LevelPlay: subscribe registers an impression listener once and triggers a
 * send from the base RevenueTrackingAdapter.
 */
package prinerel.adapters;

import app.ads.PrineRelLog;
import app.ads.TestSuiteRunner;

import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import server.RemoteConfig;

import tracking.RevenueTrackingAdapter;

public final class LevelPlayRevenueAdapter extends RevenueTrackingAdapter {
    /**
     * LevelPlayImpressionListener has an empty body, so registering it adds no PrineRel handling
     * of impressions.
     */
    public final LevelPlayImpressionDataListener impressionListener = new LevelPlayImpressionListener();

    @Override // tracking.RevenueTrackingAdapter
    public final void subscribe() {
        if (subscribed) {
            return;
        }
        try {
            PrineRelLog.logInfo("Ironsource Revenue API subscribed ..!");
            RemoteConfig.RemoteSettings settings = TestSuiteRunner.getInstance().getSettings("no_need", false);
            // Without settings the send period defaults to 15000.
            sendPeriod = settings != null ? settings.revenueSendPeriod : 15000;
            LevelPlay.addImpressionDataListener(this.impressionListener);
            // Set only after registration succeeds, so an exception leaves it false and a later
            // call tries again.
            subscribed = true;
            sendRevenue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
