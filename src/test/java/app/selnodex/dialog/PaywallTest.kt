/*
 * Drives the paywall and subscriber dialogs under Robolectric along the path the toolbar uses.
 * openFromHome builds a bare FragmentActivity and calls MainActivity.show with a callback that
 * bumps the dismissed counter. It then drains the main looper and returns whatever dialog
 * ShadowDialog last saw. Taps are real down and up touch events, so click handlers run as they
 * would on a device. SelnodexHelper, SelnodexFlags and k_2.a are static and outlive a test, so
 * reset clears them after each one so that a chosen product or a shown flag does not leak into the
 * next test.
 */
package app.selnodex.dialog

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.k_2
import billing.SelnodexHelper
import com.kyleduo.switchbutton.SwitchButton
import com.selvelix.pregnancytrackerapp22.MyApplication
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.activities.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * Counts dismiss callbacks across every openFromHome call in one test; JUnit builds a new
     * instance for each test method, so it starts at 0 each time.
     */
    private var dismissed = 0

    /**
     * Runs every task already queued on the main looper without moving the clock; dialog shows and
     * posted click work only take effect after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.tap() {
        // Moves the clock a second forward before each tap, so any time-based guard between clicks
        // (such as the 500 ms one UiEffectsTest exercises) lets every tap through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same instant and at point (1,1) inside the view form a tap
        // rather than a long press or a drag.
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    private fun openFromHome(showOnce: Boolean = false): PaywallDialog? {
        // The home screen's own activity waits for its fragments; the toolbar passes its activity on like this.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The second argument is a tag string, then the showOnce switch, a null, and a callback
        // run when the flow ends, whether or not a dialog appeared.
        MainActivity.show(activity, "toolbar", showOnce, null) { dismissed++ }
        idle()
        // The nullable cast yields null when no dialog has been shown since the last
        // ShadowDialog.reset, which the no-paywall test relies on.
        return ShadowDialog.getLatestDialog() as PaywallDialog?
    }

    @After
    fun reset() {
        // Restores every static touched here, so the next test starts with k_2.a false, no chosen
        // product, no paywall and the once-per-session flag cleared.
        k_2.a = false
        SelnodexHelper.paywall = null
        SelnodexHelper.product = null
        SelnodexFlags.isPaywallShown = false
    }

    @Test
    fun homeOpensThePaywallWithTheYearChosenAndThePurchaseEndsNotPaid() {
        val dialog = openFromHome()!!
        val rows = dialog.findViewById<RecyclerView>(R.id.selnodex_dialog_products)
        // The stand-in's week, paid month and year while the trial switch is off: the year is chosen, its price given a week.
        val (week, month, year) = (rows.adapter as paywall.ProductAdapter).products
        assertEquals(listOf("premium_weekly", "premium_monthly", "premium_yearly"), listOf(week, month, year).map { it.vendorProductId })
        // The year is both the current selection and the product kept as productYear.
        assertSame(year, SelnodexHelper.product)
        assertSame(year, SelnodexHelper.productYear)
        val yearRow = rows.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("$ 0.77", yearRow.findViewById<TextView>(R.id.selnodex_dialog_price_per_week).text.toString())

        // The trial switch swaps the month for its trial and chooses it; a row tap chooses its product.
        dialog.findViewById<SwitchButton>(R.id.selnodex_dialog_free_trial_enable_switch).isChecked = true
        val trial = (rows.adapter as paywall.ProductAdapter).products[1]
        assertEquals("premium_monthly_trial", trial.vendorProductId)
        assertSame(trial, SelnodexHelper.product)
        // Drains the work the switch posted before the row views are looked up and tapped.
        idle()
        // Position 0 is the week row, so this tap moves the selection from the trial to the week.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        assertSame(week, SelnodexHelper.product)

        // Continue: the store never reports it paid.
        dialog.findViewById<View>(R.id.selnodex_dialog_continue).tap()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.selnodex_something_went_wrong)))
        assertTrue(ShadowToast.showedToast(app.getString(R.string.selnodex_make_purchase_is_not_completed)))
        // The failed purchase leaves k_2.a false and the dialog still showing.
        assertFalse(k_2.a)
        assertTrue(dialog.isShowing)

        // Restore finds no access and stores it.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.selnodex_dialog_restore).tap()
        assertTrue(ShadowToast.showedToast(app.getString(R.string.selnodex_something_went_wrong)))
        // The default of true makes the check meaningful: it passes only if restore actually wrote
        // false under subscription_status.
        assertFalse(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("subscription_status", true))

        dialog.findViewById<View>(R.id.selnodex_dialog_close).tap()
        assertFalse(dialog.isShowing)
        // Closing runs the dismiss callback exactly once, so the count is 1 after a single open.
        assertEquals(1, dismissed)
    }

    @Test
    fun subscribersAndAPaywallSeenOnceThisSessionGetNoPaywall() {
        // With k_2.a true, show opens nothing but still calls the callback, so openFromHome
        // returns null and dismissed reaches 1.
        k_2.a = true
        assertNull(openFromHome())
        assertEquals(1, dismissed)

        k_2.a = false
        // The first showOnce call shows a paywall and its dismissal makes the count 2;
        // ShadowDialog.reset then clears the latest dialog, so a null from the next call proves no
        // second paywall appeared.
        openFromHome(showOnce = true)!!.dismiss()
        ShadowDialog.reset()
        assertNull(openFromHome(showOnce = true))
        // The skipped second showOnce call still runs its callback, which makes 3.
        assertEquals(3, dismissed)
    }

    @Test
    fun theStoredSubscriptionIsReadBackAtStart() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        // onSubscribed with a null first argument stores the subscribed state; clearing k_2.a and
        // running onCreate again shows that start-up restores it.
        SelnodexHelper.onSubscribed(null, app)
        k_2.a = false
        app.onCreate()
        assertTrue(k_2.a)
    }

    @Test
    fun theSubscriberScreenKeepsItsNote() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PremiumDialog(activity).apply { show() }
        idle()
        // The leading and trailing spaces check that the note is trimmed before it goes into
        // selnodex_settings under comment_message.
        dialog.findViewById<EditText>(R.id.selnodex_premium_dialog_comment).setText(" a note ")
        val send = dialog.findViewById<TextView>(R.id.selnodex_premium_dialog_send)
        send.tap()
        val prefs = activity.getSharedPreferences("selnodex_settings", Context.MODE_PRIVATE)
        assertEquals("a note", prefs.getString("comment_message", null))
        // After a send, the button's label switches to the change string.
        assertEquals(activity.getString(R.string.selnodex_change), send.text.toString())

        // Sending an empty note removes the key rather than storing an empty string.
        dialog.findViewById<EditText>(R.id.selnodex_premium_dialog_comment).setText("")
        send.tap()
        assertFalse(prefs.contains("comment_message"))
    }
}
