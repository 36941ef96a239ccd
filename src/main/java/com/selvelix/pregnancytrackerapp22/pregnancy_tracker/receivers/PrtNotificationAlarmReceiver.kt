/*
 * Keeps a wake-up alarm set for the moment the next pregnancy week begins and, when it fires,
 * posts a notification naming the new week. resetWeekAlarm is the entry point: it cancels any
 * pending alarm, then schedules one at the time computeNextAlarmTime derives from the stored last
 * period start. onReceive calls it after boot and each time the alarm fires, so the next alarm is
 * set again on each of those events. The notification is shown only on the alarm action, only
 * while the day count is within 1 to 280, and only when notifications are enabled in the shared
 * preferences.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.receivers

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtPregnancyWeekUtils
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.utilities.PrtSharedPrefUtils
import compat.PendingIntentFlags
import java.util.Calendar
import pregnancytracker.PrtDrawableIds
import pregnancytracker.PrtStringIds

class PrtNotificationAlarmReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Cancelling first and recomputing from the stored date means a changed last period start
         * takes effect at once, and the identical PendingIntent lets the new alarm replace the old
         * one.
         */
        fun resetWeekAlarm(context: Context) {
            cancelAlarm(context)
            scheduleAlarm(context, computeNextAlarmTime(context))
        }

        private fun cancelAlarm(context: Context) {
            val pendingIntent = buildAlarmPendingIntent(context)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(pendingIntent)
        }

        // Start of the next pregnancy week, counted in whole weeks from the last period start
        private fun computeNextAlarmTime(context: Context): Calendar {
            val calendar = Calendar.getInstance()
            val lastStartDay = PrtSharedPrefUtils.getLastPeriodStartMs()
            val pregnancyDays = PrtPregnancyWeekUtils.getPregnancyDays(lastStartDay)
            // Days left in the current week, from 1 to 7: with 10 days it is 7 - 3 = 4, so the
            // alarm lands on day 14; with exactly 14 days it is 7, giving day 21, so the alarm is
            // never set for the boundary just reached.
            val daysUntilWeekChange = 7 - pregnancyDays % 7
            // Counting from the stored start rather than from now keeps the time of day of the
            // stored milliseconds, and adding to DAY_OF_MONTH rolls over into later months and
            // years.
            calendar.timeInMillis = lastStartDay
            calendar.add(Calendar.DAY_OF_MONTH, (pregnancyDays + daysUntilWeekChange).toInt())
            return calendar
        }

        /**
         * The same component, action and request code are used for cancel and schedule, and
         * PendingIntent matches on these, which is what lets cancelAlarm find the alarm that
         * scheduleAlarm set.
         */
        private fun buildAlarmPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, PrtNotificationAlarmReceiver::class.java)
            intent.action = "prt_change_week_action"
            return PendingIntent.getBroadcast(
                context, 118965, intent,
                PendingIntentFlags.defaultFlags()
            )
        }

        private fun scheduleAlarm(context: Context, calendar: Calendar) {
            val pendingIntent = buildAlarmPendingIntent(context)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // RTC_WAKEUP uses wall-clock time and wakes the device; from API 23
            // setAndAllowWhileIdle lets the alarm fire during Doze, while older versions only have
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis, pendingIntent
                )
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pendingIntent)
            }
        }
    }

    /**
     * Reads the week from the same stored start the alarm uses, so the text names the week that
     * has just begun.
     */
    private fun showWeekNotification(context: Context) {
        val currentWeek = PrtPregnancyWeekUtils.getPregnancyWeek(PrtSharedPrefUtils.getLastPeriodStartMs())
        val smallIcon = PrtDrawableIds.prt_ic_notif
        val intent = Intent(context, PregnancyTrackerActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the tracker activity in a fresh task when tapped,
        // discarding whatever task was open.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.defaultFlags())
        val builder = NotificationCompat.Builder(
            context,
            "8965"
        )
            .setSmallIcon(smallIcon)
            .setContentTitle(context.getString(PrtStringIds.prt_pregnancy_tracker))
            .setContentText(context.getString(PrtStringIds.prt_your_week_pregnancy_begun, currentWeek))
            .setTicker(context.getString(PrtStringIds.prt_pregnancy_tracker))
            .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)

        val notification = builder.build()
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From API 26 a notification only shows on an existing channel, so the channel is created
        // with the same id the builder used, before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "8965",
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
            channel.enableLights(true)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id means each week's notification replaces the previous one instead of stacking.
        notificationManager.notify(8745, notification)
        // Also plays the default notification sound directly, on top of the sound set on the
        // builder and channel; any failure is printed and ignored, and the notification stays
        // posted.
        try {
            val notification: Uri = RingtoneManager.getActualDefaultRingtoneUri(
                context,
                RingtoneManager.TYPE_NOTIFICATION
            )
            val r = RingtoneManager.getRingtone(context, notification)
            r.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null intent does nothing, and a null context skips both the rescheduling and the
     * notification.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // Alarms do not survive a reboot, so only the alarm is restored here and no
            // notification is shown.
            if (Intent.ACTION_BOOT_COMPLETED == it.action) {
                context?.let { resetWeekAlarm(it) }
                return@let
            }

            if ("prt_change_week_action" == it.action) {
                // The next alarm is set before deciding on the notification, so the weekly alarm
                // is set again even in weeks where nothing is shown.
                context?.let { resetWeekAlarm(it) }
                val lastStartDay = PrtSharedPrefUtils.getLastPeriodStartMs()
                val pregnancyDays = PrtPregnancyWeekUtils.getPregnancyDays(lastStartDay)
                // Outside days 1 to 280, or while notifications are disabled (the default), the
                // alarm still reschedules silently.
                if (pregnancyDays in 1L..280L && PrtSharedPrefUtils.isNotificationEnabled()) {
                    context?.let(::showWeekNotification)
                }
            }
        }
    }
}
