/*
 * Counts launches in shared preferences when started from an activity, then schedules the reminder
 * alarm in every case.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

@Keep
public class PeriodicNotification {

    static final String TAG = "PeriodicNotification";

    @Keep
    public static void init(Context context) {
        if (context instanceof Activity) {
            PeriodicPrefs periodicPrefs = PeriodicPrefs.getInstance(context);
            SharedPreferences sp = periodicPrefs.prefs;

            int launchTimes = sp.getInt("launch_times", 0);
            // A zero count means no launch was recorded yet, so the install date is stamped only
            // once, on the first activity launch.
            if (launchTimes == 0) {
                sp.edit().putLong("install_date", System.currentTimeMillis()).apply();
            }
            // The count and last launch time are written on every activity launch, including the
            // first.
            sp.edit().putInt("launch_times", launchTimes + 1).putLong("last_launch_date", System.currentTimeMillis()).apply();
        }

        ReminderReceiver.scheduleAlarm(context);
    }
}
