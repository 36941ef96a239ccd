/*
 * Reacts to activity lifecycle events for the ad code. On most events it touches the
 * PrineRelManager singleton and every adapter in BiddingManager's map, and some events also change
 * shared state. Pausing clears the manager's activityReady flag and copies it into
 * AnalyticsSettings, resuming hands the activity to the manager, and starting refreshes
 * ConfigurationHolder. Creation and state saving do nothing.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;

import adapter.AdapterInfo;
import shared.ConfigurationHolder;

/**
 * Application.ActivityLifecycleCallbacks exists only from API level 14.
 */
@TargetApi(14)
public final class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Only reads the manager and each adapter value. getClass() forces a NullPointerException
        // if either is null, and nothing else changes on destroy.
        PrineRelManager prineRelManager = PrineRelManager.getInstance();
        prineRelManager.getClass();
        for (Map.Entry<String, AdapterInfo> entry : BiddingManager.getInstance().adapters.entrySet()) {
            entry.getValue().getClass();
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        PrineRelManager prineRelManager = PrineRelManager.getInstance();
        prineRelManager.getClass();
        for (Map.Entry<String, AdapterInfo> entry : BiddingManager.getInstance().adapters.entrySet()) {
            entry.getValue().getClass();
        }
        // The flag is written before it is read back, so AnalyticsSettings always receives false
        // here.
        prineRelManager.activityReady = false;
        AnalyticsSettings.getInstance().setActivityReady(prineRelManager.activityReady);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        // Resume, not start, is forwarded to the manager's onActivityStarted, so it runs on every
        // return to the foreground.
        PrineRelManager.getInstance().onActivityStarted(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        PrineRelManager prineRelManager = PrineRelManager.getInstance();
        prineRelManager.getClass();
        for (Map.Entry<String, AdapterInfo> entry : BiddingManager.getInstance().adapters.entrySet()) {
            entry.getValue().getClass();
        }
        // The configuration refresh runs after the adapter walk, on every activity start.
        ConfigurationHolder.getInstance().refresh();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        PrineRelManager prineRelManager = PrineRelManager.getInstance();
        prineRelManager.getClass();
        for (Map.Entry<String, AdapterInfo> entry : BiddingManager.getInstance().adapters.entrySet()) {
            entry.getValue().getClass();
        }
    }
}
