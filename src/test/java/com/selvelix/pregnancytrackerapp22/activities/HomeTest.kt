/*
 * Runs MainActivity under Robolectric and drives the home screen: the notification permission
 * flow, each module tile, the premium button and the exit dialog on back. Each test builds a fresh
 * activity with setup and taps views through the shared tap extension. It then inspects what the
 * shadows recorded, such as started intents, scheduled alarms, posted notifications and the latest
 * dialog.
 */
package com.selvelix.pregnancytrackerapp22.activities

import testing.tap

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.launchernotification.MymLauncherNotification
import app.base.blur.ExitDialog
import app.homeprogress.HomeProgressDialog
import app.menu.MenuItem2
import app.selnodex.dialog.PaywallDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun homeStartAsksForNotificationsAndGrantedSchedulesTheReminderAndPostsTheLauncherOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup has already asked for the permission, so the request is read back from the
        // activity's shadow.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())
        // Granting on the application's shadow before delivering the result makes the app's own
        // permission checks pass as well.
        shadowOf(main.application).grantPermissions(*asked.requestedPermissions)
        // Only a dialer is installed, so the phone shortcut alone takes a slot.
        val dialer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")), dialer)
        // Delivering PERMISSION_GRANTED with the same request code is what leads to the reminder
        // alarm and the notification on the launcher_notification channel.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertNotNull(shadowOf(main.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
        assertEquals("launcher_notification", shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single().channelId)
        assertEquals(listOf(R.string.ln_phone), MymLauncherNotification.displayedItems.map { it.labelRes })
        // An item whose tag names no activity gets no intent.
        assertNull(MymLauncherNotification.createLauncherIntent(main, MenuItem2(0, R.string.ln_phone, 0, "no.such.Screen")))
    }

    @Test
    fun eachTileOpensItsModuleAfterTheInterstitialGate() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first home of the day shows the daily progress dialog.
        assertTrue(ShadowDialog.getLatestDialog() is HomeProgressDialog)
        // Maps each tile's view id to the class name of the activity, relative to the app package,
        // that its tap must start.
        val tiles = mapOf(
            R.id.pregnancy_tracker_layout to "pregnancy_tracker.activities.PregnancyTrackerActivity",
            R.id.baby_heartbeat_layout to "baby_heartbeat.activities.BabyHeartbeatActivity",
            R.id.heart_rate_layout to "heart_rate.activities.HeartrateActivity",
            R.id.baby_sounds_layout to "baby_sounds.activities.BabySoundsActivity",
            R.id.diet_layout to "diet.activities.DietActivity",
        )
        // Four rounds, so the gate's frequency count (every third request asks for an ad) passes
        // both of its branches; no ad ever fills, so each tap still opens its module.
        repeat(4) { round ->
            for ((tile, activity) in tiles) {
                // nextStartedActivity removes the intent it returns, so each assertion sees only
                // the intent from this tap.
                main.findViewById<View>(tile).tap()
                val started = shadowOf(main).nextStartedActivity
                // The round number in the message shows which pass of the gate failed.
                assertEquals("round $round", "com.selvelix.pregnancytrackerapp22.$activity", started?.component?.className)
            }
        }
    }

    @Test
    fun premiumButtonOpensThePaywall() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The button opens a PaywallDialog whose adapter lists the weekly, monthly and yearly
        // products in that order.
        main.findViewById<View>(R.id.premium_button).tap()
        val rows = (ShadowDialog.getLatestDialog() as PaywallDialog).findViewById<RecyclerView>(R.id.selnodex_dialog_products)
        // The billing stand-in's products (stubs/com/selnodex/products.csv).
        val products = (rows.adapter as paywall.ProductAdapter).products
        assertEquals(listOf("premium_weekly", "premium_monthly", "premium_yearly"), products.map { it.vendorProductId })
    }

    @Test
    fun backOnHomeAsksBeforeLeavingAndYesLeavesAfterTheExitAd() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Back goes through the dispatcher, so the home screen's callback handles it; idle lets
        // the exit dialog show.
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        // No keeps the activity running.
        exit.findViewById<View>(R.id.dialog_exit_no).tap()
        assertTrue(!main.isFinishing)

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val closed = ShadowDialog.getLatestDialog() as ExitDialog
        // Cancel only closes the dialog.
        closed.findViewById<View>(R.id.dialog_exit_cancel).tap()
        assertFalse(closed.isShowing)

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = ShadowDialog.getLatestDialog() as ExitDialog
        again.findViewById<View>(R.id.dialog_exit_yes).tap()
        // Yes leaves the activity finishing right after the tap.
        assertTrue(main.isFinishing)
    }
}
