/*
 * Shows an app-open ad when the whole process comes back to the foreground, subject to a chain of
 * checks. Activity lifecycle callbacks keep track of the current activity and a showable flag. The
 * process-level ON_START then runs its checks in a fixed order and, if all of them pass, registers
 * the activity with PrineRel and shows the stored ad. Construct the helper with the application,
 * optionally chain withCustomFrequency and withInitial, and call setAd; until setAd runs, every
 * start is skipped with a null-ad log.
 */
package com.selvelix.pregnancytrackerapp22.prinerel;

import prinerel.sdk.base.PrineRel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import admediation.AdContainer;
import admediation.AppOpenAd;

import java.util.List;

public class PrinerelAppOpenHelper implements LifecycleObserver {
    private String tag;

    /**
     * Cleared when an ad activity pauses and set again on any resume. After an ad activity pauses,
     * the next process start is skipped, and the resume that follows re-enables showing.
     */
    private boolean showable = true;

    private AppOpenAd openApp;

    private final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            currentActivity = activity;
            showable = true;
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (isAdActivity(activity)) {
                showable = false;
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {

        }
    };

    /**
     * Stays 0 unless withInitial is called, and is passed to show along with frequencyKey.
     */
    private int initial;

    private String frequencyKey = "inters_frequency_key";


    private Activity currentActivity;
    private final List<Class<?>> activitiesWithNoAd;

    public PrinerelAppOpenHelper(Application application, List<Class<?>> activitiesWithNoAd) {
        this.activitiesWithNoAd = activitiesWithNoAd;
        application.registerActivityLifecycleCallbacks(CALLBACKS);
        // Registers for both per-activity callbacks and process-wide events, so currentActivity
        // and showable are kept up to date by the same instance that reads them in onStart.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public PrinerelAppOpenHelper withCustomFrequency(String key) {
        this.frequencyKey = key;
        return this;
    }

    public PrinerelAppOpenHelper withInitial(int initial) {
        this.initial = initial;
        return this;
    }

    /**
     * Matches only by substring of the fully qualified class name. For example,
     * com.example.ads.FullActivity contains ".ads." and counts as an ad activity.
     */
    private boolean isAdActivity(Activity activity) {
        String name = activity.getClass().getName();
        if (name.contains(".ads.")) {
            return true;
        }
        if (name.contains("bytedance")) {
            return true;
        }

        return false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        writeLog("App Open onStart");
        if (currentActivity == null) {
            writeLog("App Open skipped - null currentActivity");
            return;
        }

        if (!showable) {
            writeLog("App Open skipped - on inters !showable");
            return;
        }

        if (isAdActivity(currentActivity)) {
            writeLog("App Open skipped - ads activity");
            return;
        }

        // The list holds exact classes, so a subclass of a listed activity is not excluded.
        if (activitiesWithNoAd.contains(currentActivity.getClass())) {
            writeLog("App Open skipped - withoutAd activity");
            return;
        }


        if (openApp == null) {
            writeLog("App Open null ad");
            return;
        }

        writeLog("App Open can show");

        // The launcher activity is set immediately before show, so PrineRel receives the activity
        // that was recorded most recently by the start or resume callbacks.
        PrineRel.getInstance().setLauncherActivity(currentActivity);
        openApp
                .withTag(tag)
                .show(initial, frequencyKey);
    }

    public void setAd(AdContainer container, String tag) {
        this.tag = tag;
        // Replaces any previously stored ad. Later starts use the app-open ad from the newest
        // container, together with the new tag.
        this.openApp = container.getAdSet().getAppOpenAd();
    }

    private void writeLog(String s) {
        Log.d("MYM_Prinerel", s);
    }
}
