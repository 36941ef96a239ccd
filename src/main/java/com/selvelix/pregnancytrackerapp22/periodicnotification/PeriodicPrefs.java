/*
 * Lazily creates one shared holder for the preference file used by periodic notifications.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.content.Context;
import android.content.SharedPreferences;

public final class PeriodicPrefs {
    public static PeriodicPrefs instance;
    public final SharedPreferences prefs;

    public PeriodicPrefs(Context context) {
        // The application context is used, so the holder keeps no activity alive. Mode 0 is
        // private.
        prefs = context.getApplicationContext().getSharedPreferences("adman_periodic_notif", 0);
    }

    public static PeriodicPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PeriodicPrefs(context);
        }

        return instance;
    }
}
