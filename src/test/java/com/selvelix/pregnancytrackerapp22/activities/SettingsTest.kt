package com.selvelix.pregnancytrackerapp22.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.Navigation
import app.progressbutton.UpdateDialog
import app.rating.RateFeedbackDialog
import app.selnodex.dialog.PremiumDialog
import androidx.work.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsRowsShareRateLicencesUpdateAndTheLauncherNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        tap(main.findViewById(R.id.settings_button))
        assertEquals(R.id.nav_settings, nav.currentDestination?.id)

        tap(main.findViewById(R.id.share_layout))
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)

        tap(main.findViewById(R.id.licences_layout))
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", shadowOf(main).nextStartedActivity.component?.className)

        tap(main.findViewById(R.id.rate_layout))
        assertTrue(ShadowDialog.getLatestDialog() is RateFeedbackDialog)

        // Not a subscriber: the update button is offered and opens the update dialog.
        tap((main.findViewById<android.view.ViewGroup>(R.id.update_layout)).getChildAt(0))
        assertTrue(ShadowDialog.getLatestDialog() is UpdateDialog)
        assertEquals(View.GONE, main.findViewById<View>(R.id.subs_management_layout).visibility)

        // The launcher notification is on by default; the switch turns it off and on again.
        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        tap(main.findViewById(R.id.launcher_notification_layout))
        assertEquals(0, notifications.allNotifications.size)
        tap(main.findViewById(R.id.launcher_notification_layout))
        assertEquals(1, notifications.allNotifications.size)

        // The consent service offers its form (EEA), so the ad-consent row shows and reopens it.
        tap(main.findViewById(R.id.show_ad_gdpr_layout))
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, FirebaseAnalytics.getInstance(main).consent[FirebaseAnalytics.ConsentType.AD_STORAGE])

        tap(main.findViewById(R.id.back_button))
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
    }

    @Test
    fun subscribersGetTheShortcutsInsteadOfTheUpdateButton() {
        k_2.a = true
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tap(main.findViewById(R.id.settings_button))
            assertEquals(0, main.findViewById<android.view.ViewGroup>(R.id.update_layout).childCount)
            tap(main.findViewById(R.id.subs_management_layout))
            assertTrue(ShadowDialog.getLatestDialog() is PremiumDialog)
        } finally {
            k_2.a = false
        }
    }
}
