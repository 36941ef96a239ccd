/*
 * Reschedules the reminder alarm each time this receiver gets a broadcast, without reading the
 * intent.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent ignore) {
        ReminderReceiver.scheduleAlarm(context);
    }

}
