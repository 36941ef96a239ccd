/*
 * Schedules and posts one reminder notification, driven by remote config values. state() is shared
 * by both paths, so the alarm and the notification use one request code and id. scheduleAlarm
 * either cancels the pending alarm or sets a one-shot alarm. onReceive posts the notification and,
 * when the repeat key is true, calls scheduleAlarm again to set the next one.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.activities.SplashActivity;

import remoteconfig.RemoteConfigHelper;

/**
 * The periodic reminder: scheduleAlarm sets the next reminder from the remote notif_* values, and
 * the alarm posts it here. The reminder comes mins (plus days) after the last launch.
 */
public class ReminderReceiver extends BroadcastReceiver {
    /**
     * Channel that onReceive creates on API 26 and up; every notification posted here uses it.
     */
    static final String CHANNEL_ID = "periodic_notification";
    /**
     * Becomes alarmId in the default state, so it is both the broadcast request code and the
     * notification id.
     */
    static final int NOTIFICATION_ID = 4417;

    /** The keys and alarm that ReminderState holds, or the notif_* keys when nothing was set. */
    static ReminderState state() {
        // A ReminderState set before the first call is kept, and its keys are used instead of
        // these.
        if (ReminderState.instance == null) {
            PeriodicNotificationKeys keys = new PeriodicNotificationKeys();
            keys.enabledKey = "notif_enable";
            keys.daysKey = "notif_days";
            keys.minsKey = "notif_mins";
            keys.titleKey = "notif_title";
            keys.tickerKey = "notif_ticker";
            keys.contentKey = "notif_content";
            keys.repeatKey = "notif_repeat";
            keys.suffix = "";
            ReminderState state = new ReminderState();
            state.keys = keys;
            // RTC uses wall-clock time and does not wake the device; the reminder waits until the
            // device is awake.
            state.alarmType = AlarmManager.RTC;
            state.alarmId = NOTIFICATION_ID;
            ReminderState.instance = state;
        }
        return ReminderState.instance;
    }

    /**
     * The same intent and request code give a matching PendingIntent each time, which lets cancel
     * and set replace an earlier alarm rather than add another.
     */
    static PendingIntent alarmIntent(Context context, ReminderState state) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        return PendingIntent.getBroadcast(context, state.alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scheduleAlarm(Context context) {
        ReminderState state = state();
        RemoteConfigHelper.ConfigValues values = RemoteConfigHelper.ConfigProvider.getValues();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = alarmIntent(context, state);
        // Example: notif_mins 30 and notif_days 1 give 30 + 1440 = 1470 minutes.
        long minutes = values.getLong(state.keys.minsKey) + values.getLong(state.keys.daysKey) * 24 * 60;
        // A false enable key or a total of zero or less cancels any pending alarm.
        if (!values.getBoolean(state.keys.enabledKey) || minutes <= 0) {
            alarmManager.cancel(pendingIntent);
            return;
        }
        // With no stored launch date the default is now, so the reminder comes a full period from
        // now.
        long lastLaunch = PeriodicPrefs.getInstance(context).prefs.getLong("last_launch_date", System.currentTimeMillis());
        // Example: a launch at 10:00 with 1470 minutes gives a trigger at 10:30 the next day.
        long trigger = lastLaunch + minutes * 60_000L;
        // A reminder whose time has passed comes one period from now.
        if (trigger <= System.currentTimeMillis()) {
            trigger = System.currentTimeMillis() + minutes * 60_000L;
        }
        // set is inexact on newer Android versions, so the system may deliver the alarm somewhat
        // later.
        alarmManager.set(state.alarmType, trigger, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderState state = state();
        RemoteConfigHelper.ConfigValues values = RemoteConfigHelper.ConfigProvider.getValues();
        // If the key was turned off after scheduling, the alarm arrives but posts nothing and sets
        // no next alarm.
        if (!values.getBoolean(state.keys.enabledKey)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // This runs on every receive; creating a channel that already exists keeps the
            // settings the user chose for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A tap opens the app from its launcher screen, which logs the click.
        Intent open = state.intent != null ? state.intent : new Intent(context, SplashActivity.class)
                .putExtra("notification_clicked", true)
                .putExtra("notification_type", "periodic");
        // NEW_TASK is needed because the activity is started from outside any activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // It uses the same request code as the alarm, but an activity PendingIntent does not clash
        // with a broadcast one.
        PendingIntent content = PendingIntent.getActivity(context, state.alarmId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.small_icon)
                .setContentTitle(values.getString(state.keys.titleKey))
                .setTicker(values.getString(state.keys.tickerKey))
                .setContentText(values.getString(state.keys.contentKey))
                .setContentIntent(content)
                .setAutoCancel(true);
        // Posting with the same id replaces an earlier reminder that is still shown.
        manager.notify(state.alarmId, builder.build());
        // Without repeat, no new alarm is set until scheduleAlarm is called again.
        if (values.getBoolean(state.keys.repeatKey)) {
            scheduleAlarm(context);
        }
    }
}
