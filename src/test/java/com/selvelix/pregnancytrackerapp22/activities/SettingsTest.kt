/*
 * Drives the settings destination of MainActivity's navigation graph under Robolectric. It gets
 * there with the settings button, taps each row, checks the intent, dialog, notification or
 * consent change the row causes, and then goes back home. The second test sets k_2.a true for its
 * whole run and restores it in finally, so later tests start from false. It then checks the
 * shortcut menu that takes the update button's place.
 */
package com.selvelix.pregnancytrackerapp22.activities

import testing.tap

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import app.progressbutton.UpdateDialog
import app.rating.RateFeedbackDialog
import app.selnodex.dialog.PremiumDialog
import androidx.work.k_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.activities.BabyHeartbeatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun settingsRowsShareRateLicencesUpdateAndTheLauncherNotification() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Granted up front so the launcher notification switch can post its notification.
        shadowOf(main.application).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // The NavController of nav_host_fragment is used to read the current destination after the
        // settings and back buttons.
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        main.findViewById<View>(R.id.settings_button).tap()
        assertEquals(R.id.nav_settings, nav.currentDestination?.id)

        main.findViewById<View>(R.id.share_layout).tap()
        val share = shadowOf(main).nextStartedActivity
        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.action)

        main.findViewById<View>(R.id.licences_layout).tap()
        // Licences starts the AboutLibraries LibsActivity.
        assertEquals("com.mikepenz.aboutlibraries.ui.LibsActivity", shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.rate_layout).tap()
        assertTrue(ShadowDialog.getLatestDialog() is RateFeedbackDialog)

        // Not a subscriber: the update button is offered and opens the update dialog.
        main.findViewById<android.view.ViewGroup>(R.id.update_layout).getChildAt(0).tap()
        assertTrue(ShadowDialog.getLatestDialog() is UpdateDialog)
        // The subscription management row stays hidden in this state.
        assertEquals(View.GONE, main.findViewById<View>(R.id.subs_management_layout).visibility)

        // The launcher notification is on by default; the switch turns it off and on again.
        val notifications = shadowOf(main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        main.findViewById<View>(R.id.launcher_notification_layout).tap()
        // Each tap of the row flips the notification, so the count goes to 0 and then back to 1.
        assertEquals(0, notifications.allNotifications.size)
        main.findViewById<View>(R.id.launcher_notification_layout).tap()
        assertEquals(1, notifications.allNotifications.size)

        // The consent service offers its form (EEA), so the ad-consent row shows and reopens it.
        main.findViewById<View>(R.id.show_ad_gdpr_layout).tap()
        // After the row is tapped, Firebase Analytics holds GRANTED for AD_STORAGE.
        assertEquals(FirebaseAnalytics.ConsentStatus.GRANTED, FirebaseAnalytics.getInstance(main).consent[FirebaseAnalytics.ConsentType.AD_STORAGE])

        main.findViewById<View>(R.id.back_button).tap()
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
    }

    @Test
    fun subscribersGetTheShortcutsInsteadOfTheUpdateButton() {
        // With k_2.a true, update_layout has no children and the subs_management_layout row opens
        // a PremiumDialog.
        k_2.a = true
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<View>(R.id.settings_button).tap()
            assertEquals(0, main.findViewById<android.view.ViewGroup>(R.id.update_layout).childCount)
            main.findViewById<View>(R.id.subs_management_layout).tap()
            // The first shortcut opens its module, the baby heartbeat monitor.
            val menu = (ShadowDialog.getLatestDialog() as PremiumDialog).findViewById<android.view.ViewGroup>(R.id.selnodex_premium_dialog_menu_wrapper)
            ((menu.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).getChildAt(0).tap()
            assertEquals(BabyHeartbeatActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        } finally {
            // Reset in finally so a failing assertion still leaves k_2.a false for the other tests
            // in the same process.
            k_2.a = false
        }
    }
}
