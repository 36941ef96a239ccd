/*
 * Posts a weekly "new pregnancy week has begun" notification, counting weeks from
 * lastPeriodStartMs in shared preferences. onReceive handles two actions. On boot it only
 * reschedules. On the custom week action it reschedules first, then notifies if the elapsed days
 * fall in 1–280 and notifications are enabled. AlarmScheduler cancels the pending week broadcast
 * and sets a fresh one-shot alarm for the start of the next seven-day week. Both PendingIntents
 * use the same request code and action, so each firing replaces the previous alarm rather than
 * adding one.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.receivers

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import java.util.Calendar

class PrtNotificationAlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Request code for the notification's content PendingIntent.
         */
        const val defaultCode = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Alarms are cleared when the device reboots, so boot only re-arms the week alarm.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            context?.let { AlarmScheduler.scheduleWeekAlarm(it) }
            return
        }

        if (intent?.action == "prt_change_week_action") {
            // The alarm is rescheduled before the checks below, so the weekly chain continues even
            // when this firing shows nothing.
            context?.let { AlarmScheduler.scheduleWeekAlarm(it) }
            // 1. Calculate days from last start period
            val difference =
                Calendar.getInstance().timeInMillis - PrtSharedPrefUtils.PrtPrefs.lastPeriodStartMs
            // Integer division truncates to whole elapsed days; 2.5 days gives 2.
            val differenceInDays = (difference / (1000 * 60 * 60 * 24))

            // Only notify within the pregnancy period and when notifications are enabled
            if (differenceInDays < 1 ||
                differenceInDays >= 281 ||
                !PrtSharedPrefUtils.PrtPrefs.isNotificationEnabled ||
                context == null
            ) return

            val currDiff = Calendar.getInstance().timeInMillis - PrtSharedPrefUtils.PrtPrefs.lastPeriodStartMs
            val currDiffInDays = (currDiff / (1000 * 60 * 60 * 24))
            // Partial weeks round up: day 14 gives week 2, day 15 gives week 3.
            val weekNumber = if (currDiffInDays % 7 > 0L) (currDiffInDays / 7) + 1
            else (currDiffInDays / 7)

            // Open the app when the notification is tapped
            val activityIntent = Intent(context, PregnancyTrackerActivity::class.java)
            // NEW_TASK is required when starting an activity from a receiver's context; CLEAR_TASK
            // makes the app open on a fresh task.
            activityIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val contentIntent = PendingIntent.getActivity(
                context, defaultCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Channel id "8965" must match the channel created below for Android O and later.
            val builder = NotificationCompat.Builder(context, "8965")
            builder.setSmallIcon(R.drawable.prt_ic_notif)
            builder.setContentTitle(context.getString(R.string.prt_pregnancy_tracker))
            val actualWeekNumber = if (weekNumber == 0L) 1L else if (weekNumber == 43L) 42L else weekNumber
            builder.setContentText(context.getString(R.string.prt_your_week_pregnancy_begun, actualWeekNumber))
            builder.setTicker(context.getString(R.string.prt_pregnancy_tracker))

            builder.setVibrate(longArrayOf(1000L, 1000L, 1000L, 1000L, 1000L))
            builder.setAutoCancel(true)
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            builder.setContentIntent(contentIntent)

            val notification = builder.build()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26; re-creating an existing channel leaves its
            // user-visible settings unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        "8965",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null)
                channel.enableLights(true)
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }

            // A fixed notification id means each new week's notification replaces the previous
            // one.
            notificationManager.notify(8745, notification)

            // Also plays the default notification ringtone directly; any failure is printed so the
            // receiver does not crash.
            try {
                val ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION)
                val ringtone = RingtoneManager.getRingtone(context, ringtoneUri)
                ringtone.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    object AlarmScheduler {
        @JvmStatic
        fun scheduleWeekAlarm(context: Context) {
            // Cancel any pending week alarm before rescheduling it
            val alarmIntent = Intent(context, PrtNotificationAlarmReceiver::class.java).let { intent ->
                intent.action = "prt_change_week_action"
                // Request code 118965 with this action identifies the week alarm, so cancel
                // matches the alarm set earlier.
                PendingIntent.getBroadcast(context, 118965, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
            val alarmManager = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            alarmManager.cancel(alarmIntent)

            val calendar = Calendar.getInstance()
            val lastPeriodStartMs = PrtSharedPrefUtils.PrtPrefs.lastPeriodStartMs
            val difference = (Calendar.getInstance().timeInMillis - lastPeriodStartMs)
            var differenceInDays = (difference / (1000 * 60 * 60 * 24))
            // Move to the start of the next pregnancy week
            differenceInDays += if (differenceInDays % 7 == 0L) {
                7
            } else {
                7 - differenceInDays % 7
            }
            calendar.timeInMillis = lastPeriodStartMs
            // Days are added to the last-period date through Calendar, so the alarm keeps that
            // timestamp's time of day across daylight-saving shifts.
            calendar.add(Calendar.DAY_OF_MONTH, differenceInDays.toInt())

            val alarmManager2 = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
            val alarmIntent2 = Intent(context, PrtNotificationAlarmReceiver::class.java).let { intent ->
                intent.action = "prt_change_week_action"
                PendingIntent.getBroadcast(context, 118965, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            // setAndAllowWhileIdle fires once, even in Doze, on the wall clock and wakes the
            // device; onReceive re-arms it for the following week.
            alarmManager2.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                alarmIntent2
            )
        }
    }
}
