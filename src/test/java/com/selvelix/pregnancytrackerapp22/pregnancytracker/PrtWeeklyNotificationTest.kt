/*
 * Calls PrtNotificationAlarmReceiver directly with the week-change action and checks the alarm it
 * schedules and the notification it posts. receive writes the last-period date and the enable flag
 * with commit() first, since the receiver reads both on each call.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import com.selvelix.pregnancytrackerapp22.pregnancytracker.receivers.PrtNotificationAlarmReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsHolder

private const val DAY = 86_400_000L

@RunWith(RobolectricTestRunner::class)
class PrtWeeklyNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsHolder.instance!!.prefs!!

    private fun receive(daysSinceLastPeriod: Long, enabled: Boolean): Long {
        // One extra minute is taken off so the elapsed time sits just past the whole-day count.
        val lastPeriod = System.currentTimeMillis() - daysSinceLastPeriod * DAY - 60_000L
        prefs.edit().putLong("prt_start_day_last_period_in_ms_key", lastPeriod)
            .putBoolean("prt_notification_enable_key", enabled).commit()
        PrtNotificationAlarmReceiver().onReceive(app, Intent("prt_change_week_action"))
        return lastPeriod
    }

    @Test
    fun weekActionReschedulesToNextWeekAndNotifiesTheCurrentWeek() {
        val lastPeriod = receive(73, true) // 10 weeks and 3 days -> week 11

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // The next alarm falls 77 days (11 whole weeks) after the last period, at the start of
        // week 12.
        assertEquals(lastPeriod + 77 * DAY, alarm.triggerAtTime)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(8745)
        assertEquals(app.getString(com.selvelix.pregnancytrackerapp22.R.string.prt_your_week_pregnancy_begun, 11L),
            shadowOf(posted).contentText)
    }

    @Test
    fun noNotificationWhenDisabledOrOutsideThePregnancy() {
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        receive(73, false)
        // Day 0 and day 281 count as outside the pregnancy, and the disabled call at day 73 posts
        // nothing either.
        receive(0, true)
        receive(281, true)
        assertNull(nm.getNotification(8745))
        // An exact week boundary moves the alarm a whole week on.
        val lastPeriod = receive(70, true)
        // single() after four calls holds only if each call replaces the earlier alarm instead of
        // adding one.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        // At 70 days plus a minute the alarm still goes to day 77, and the notice names week 10
        // where day 73 named week 11.
        assertEquals(lastPeriod + 77 * DAY, alarm.triggerAtTime)
        assertEquals(app.getString(com.selvelix.pregnancytrackerapp22.R.string.prt_your_week_pregnancy_begun, 10L),
            shadowOf(nm.getNotification(8745)).contentText)
    }
}
