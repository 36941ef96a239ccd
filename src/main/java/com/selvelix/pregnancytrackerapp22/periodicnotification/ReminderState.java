/*
 * Mutable holder for one reminder's keys, intent, alarm type and id, with a static instance slot.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification;

import android.content.Intent;

public final class ReminderState {
    public static ReminderState instance;

    public PeriodicNotificationKeys keys;
    public Intent intent;
    public int alarmType;
    public int alarmId;
}
