/*
 * Runnable whose branch is picked by a: kind 0 hands ad revenue to ActivityHandler.r, kind 1
 * forwards a payload to an h_2 handler only when its MD5 has changed, and any other kind processes
 * one ad's revenue. That last path adds the revenue to a float running total in the "setting"
 * preferences. It then sends an Adjust event for each remote-config threshold the total has
 * reached and sends the first interstitial event not yet sent. Finally it bumps the shared
 * interstitial display counter and notifies the manager's revenue listener. Sent events are
 * recorded as boolean flags in the same preferences, so each one fires at most once while those
 * flags persist.
 */
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import analytics.adjust.AdjustTracker;

import ads.interstitial.InterstitialManager;
import ads.interstitial.TimedAdBase;

import dc.h_2;

import text.s_2;

import remoteconfig.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class d_2 implements Runnable {
    /**
     * Branch selector; b and c hold the input and the extra value, and each branch of run casts
     * them to its own types.
     */
    public final int a;
    public final Object b;
    public final Object c;

    public d_2(int kind, Object input, Object extra) {
        this.a = kind;
        this.b = input;
        this.c = extra;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object extra = this.c;
        Object input = this.b;
        switch(kind) {
            case 0:
                ActivityHandler.r((ActivityHandler) input, (AdjustAdRevenue) extra);
                break;
            case 1:
                h_2 eventHandler = (h_2) extra;
                String payload = (String) input;
                // The whole step is skipped while h_2 is in vc.a_2.a, and any throwable is handed
                // to vc.a_2.a instead of escaping run.
                if (!vc.a_2.a.contains(h_2.class)) {
                    try {
                        byte[] bytes = payload.getBytes(iq.a_2.b);
                        String hash = com.facebook.internal.t_2.p("MD5", bytes);
                        com.facebook.a_2 token = com.facebook.a_2.b_2.b();
                        // A null hash, or one that differs from eventHandler.d, triggers b, so
                        // resubmitting an unchanged payload does nothing.
                        if (hash == null || !hash.equals(eventHandler.d)) {
                            eventHandler.b(h_2.a_2.a(payload, token, com.facebook.e_2.b()), hash);
                        }
                    } catch (Throwable t) {
                        vc.a_2.a(h_2.class, t);
                    }
                }
                break;
            default:
                TimedAdBase adBase = (TimedAdBase) input;
                Double revenue = (Double) extra;
                // Without an activity the preference work is skipped, but the manager bookkeeping
                // after this block still runs.
                if (adBase.getActivity() != null) {
                    Context context = adBase.getActivity();
                    float revenueValue = (float) revenue.doubleValue();

                    // Adds this revenue to the stored cumulative total.
                    SharedPreferences preferences = context.getSharedPreferences("setting", 0);
                    // Missing preferences count as a zero total; for example, a stored 1.25 plus a
                    // revenue of 0.5 gives 1.75.
                    float cumulativeValue = (preferences != null
                            ? preferences.getFloat("cumulative_revenue_value", 0.0F) : 0.0F) + revenueValue;
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putFloat("cumulative_revenue_value", cumulativeValue);
                        editor.apply();
                    }

                    // Collects the revenue thresholds (in cents) and their event tokens.
                    RemoteConfigHelper.Companion.getInstance();
                    Set revenueKeys = RemoteConfigHelper.Keys.startingWith("cum_revenue_in_cents_");
                    LinkedHashMap<Double, String> thresholds = new LinkedHashMap<>();
                    for (String key : (Set<String>) revenueKeys) {
                        try {
                            // The prefix "cum_revenue_in_cents_" is 21 characters long, so the
                            // rest is the cents value: "cum_revenue_in_cents_250" yields "250",
                            // which becomes a threshold of 2.5.
                            String cents = key.substring(21);
                            double threshold;
                            if (cents.length() != 0) {
                                try {
                                    threshold = Double.parseDouble(cents) / 100.0;
                                } catch (Exception e) {
                                    // An unparseable suffix becomes 0.0, as does an empty one, and
                                    // the check below discards both.
                                    threshold = 0.0;
                                }
                            } else {
                                threshold = 0.0;
                            }
                            String eventToken = RemoteConfigHelper.Companion.getInstance().getString(key);
                            Log.d("MYM_Adjust",
                                    "cumulative cpm key = " + key + ", cumulative revenue value = " + threshold
                                    + ", cumulative cpm id = " + eventToken);
                            // Only positive thresholds with a non-empty token are kept. Keys that
                            // parse to the same value keep the last token seen, and any exception
                            // for one key is swallowed so the remaining keys still load.
                            if (threshold > 0.0 && eventToken.length() > 0) {
                                thresholds.put(threshold, eventToken);
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Sends each threshold event once the total has reached it.
                    if (thresholds.isEmpty()) {
                        Log.d("MYM_Adjust", "No cumulative revenue!");
                    } else {
                        SharedPreferences totalPreferences = context.getSharedPreferences("setting", 0);
                        float total = 0.0F;
                        if (totalPreferences != null) {
                            // After apply() above, the in-memory preferences already include this
                            // revenue, so the total read here is the updated one.
                            total = totalPreferences.getFloat("cumulative_revenue_value", 0.0F);
                        }
                        Log.d("MYM_Adjust", "cumulative revenue value = " + total);
                        for (Map.Entry<Double, String> entry : thresholds.entrySet()) {
                            double totalValue = total;
                            // Every reached threshold without a sent flag fires, so one run can
                            // send several events: a total of 3.0 with thresholds 1.0 and 2.5
                            // sends both if neither was sent before.
                            if (totalValue >= entry.getKey().doubleValue()) {
                                SharedPreferences sentPreferences = context.getSharedPreferences("setting", 0);
                                double thresholdValue = entry.getKey().doubleValue();
                                // The flag key starts as "cpm_value" followed by the threshold's
                                // text, such as "cpm_value2.5", and is then passed through s_2.p
                                // with "," and ".".
                                if (sentPreferences != null && sentPreferences.getBoolean(s_2.p("cpm_value"
                                        + thresholdValue, ",", "."), false)) {
                                    continue;
                                }
                                // The flag is written before the event is sent, so later runs skip
                                // this threshold.
                                SharedPreferences markPreferences = context.getSharedPreferences("setting", 0);
                                double markedValue = entry.getKey().doubleValue();
                                if (markPreferences != null) {
                                    String sentKey = s_2.p("cpm_value" + markedValue, ",", ".");
                                    SharedPreferences.Editor editor = markPreferences.edit();
                                    editor.putBoolean(sentKey, true);
                                    editor.apply();
                                }
                                // The event value is the whole running total, not the threshold
                                // that was reached.
                                AdjustTracker.sendRevenueEvent(context, entry.getValue(), totalValue);
                                Log.d("MYM_Adjust",
                                        "cumulative cpm send. key = " + entry.getKey()
                                        + ", cumulative revenue value=" + total);
                            }
                        }
                    }

                    // Sends the first configured interstitial event that was not sent yet.
                    Iterable eventNames = (Iterable) iq.w_2.K(
                            RemoteConfigHelper.Companion.getInstance().getString("cum_revenue_inters_events"),
                            new String[]{" "}, 0, 6);
                    // The remote "cum_revenue_inters_events" value is split on spaces, and names
                    // for which iq.w_2.A returns true are left out.
                    ArrayList<String> events = new ArrayList<>();
                    for (Object name : eventNames) {
                        if (!iq.w_2.A((String) name)) {
                            events.add((String) name);
                        }
                    }
                    // Keys are positions in the filtered list, so a sent flag such as
                    // "cpm_inters_value0" belongs to whichever event comes first in the remote
                    // string, not to an event name.
                    LinkedHashMap<Integer, String> intersEvents = new LinkedHashMap<>();
                    int size = events.size();
                    for (int i = 0; i < size; i++) {
                        try {
                            String event = events.get(i);
                            Log.d("MYM_Adjust",
                                    "cumulative inters index = " + i + ", cumulative inters event value = " + event);
                            if (event.length() > 0) {
                                intersEvents.put(i, event);
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (!intersEvents.isEmpty()) {
                        SharedPreferences totalPreferences = context.getSharedPreferences("setting", 0);
                        float total;
                        if (totalPreferences != null) {
                            total = totalPreferences.getFloat("cumulative_revenue_value", 0.0F);
                        } else {
                            total = 0.0F;
                        }
                        Log.d("MYM_Adjust", "cumulative revenue value = " + total);
                        // No threshold applies here: the first index without a sent flag is marked
                        // and sent with the running total, and then the loop breaks, so each run
                        // sends at most one interstitial event.
                        for (Map.Entry<Integer, String> entry : intersEvents.entrySet()) {
                            SharedPreferences sentPreferences = context.getSharedPreferences("setting", 0);
                            int eventIndex = entry.getKey().intValue();
                            if (sentPreferences != null && sentPreferences.getBoolean(s_2.p("cpm_inters_value"
                                    + eventIndex, ",", "."), false)) {
                                continue;
                            }
                            SharedPreferences markPreferences = context.getSharedPreferences("setting", 0);
                            int markedIndex = entry.getKey().intValue();
                            if (markPreferences != null) {
                                String sentKey = s_2.p("cpm_inters_value" + markedIndex, ",", ".");
                                SharedPreferences.Editor editor = markPreferences.edit();
                                editor.putBoolean(sentKey, true);
                                editor.apply();
                            }
                            AdjustTracker.sendRevenueEvent(context, entry.getValue(), (double) total);
                            Log.d("MYM_Adjust",
                                    "cumulative inters cpm send. key = " + entry.getValue()
                                    + ", cumulative inters revenue value=" + total);
                            break;
                        }
                    } else {
                        Log.d("MYM_Adjust", "No cumulative inters revenue!");
                    }
                }
                // Runs for every revenue handled by this branch, even when no activity is present.
                InterstitialManager manager = adBase.adConfig;
                if (manager != null) {
                    int index = adBase.index;
                    String adName = adBase.adName;
                    String suffix = manager.suffix;
                    ArrayList ads = manager.ads;
                    ads.get(index);
                    // The log shows the shared static count before it is incremented.
                    Log.d(manager.tag, "AdHelper displayed " + InterstitialManager.DisplayCounter.count + " inters");
                    InterstitialManager.DisplayCounter.count++;
                    if (manager.revenueListener != null) {
                        String nameSuffix = suffix == null ? "" : "_".concat(suffix);
                        InterstitialManager.RevenueListener listener = manager.revenueListener;
                        adName.concat(nameSuffix);
                        // The listener receives the raw revenue value, not the running total.
                        listener.onRevenue(revenue);
                    }
                }
        }

    }
}
