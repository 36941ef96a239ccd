/*
 * Checks two notification paths under Robolectric. A boot broadcast must schedule the reminder
 * alarm from the stored last launch, and running the alarm receiver must post the reminder. A tap
 * on a launcher notification and a new push token are then followed to the event they log and the
 * token they hand on.
 */
package com.selvelix.pregnancytrackerapp22.periodicnotification

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.base.services.MyFirebaseMessagingService
import com.selvelix.pregnancytrackerapp22.launchernotification.LNPendingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    @Test
    fun bootSchedulesTheReminderAndTheAlarmPostsIt() {
        val app = RuntimeEnvironment.getApplication()
        // One minute in the past, so the expected trigger time still lies ahead of now.
        val lastLaunch = System.currentTimeMillis() - 60_000L
        PeriodicPrefs.getInstance(app).prefs.edit().putLong("last_launch_date", lastLaunch).apply()

        // Receivers are called directly with plain Intents instead of being broadcast.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()
        assertNotNull(alarm)
        // notif_mins is 1440 in the app's remote defaults: one day after the last launch.
        assertEquals(lastLaunch + 1440 * 60_000L, alarm!!.triggerAtTime)

        // The receiver runs as the alarm would, and exactly one notification must result.
        ReminderReceiver().onReceive(app, Intent())
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertTrue(shadowOf(posted[0]).contentTitle.startsWith("Your Baby is Growing"))
    }

    @Test
    fun launcherTapLogsItsEventAndPushTokensReachAttribution() {
        val tap = Intent(RuntimeEnvironment.getApplication(), LNPendingActivity::class.java).putExtra("firebase_event", "Heart Rate")
        val activity = Robolectric.buildActivity(LNPendingActivity::class.java, tap).setup().get()
        // The activity finishes itself during setup after handling the extra.
        assertTrue(activity.isFinishing)
        // The "Heart Rate" extra becomes the event name notif_launcher_heart_rate.
        assertEquals("notif_launcher_heart_rate", FirebaseAnalytics.getInstance(activity).events.last())

        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onNewToken("token-1")
        assertEquals("token-1", Adjust.pushToken)
    }
}
