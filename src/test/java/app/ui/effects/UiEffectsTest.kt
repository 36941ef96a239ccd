/*
 * Checks two view helpers under Robolectric. The scale-click listeners get raw touch events
 * through the touch helper on a view laid out at 100 by 100. The SystemBars calls are checked by
 * the appearance bits they leave on a window's insets controller. The click test shares one
 * counter across both listeners, so each assertion counts all clicks seen so far.
 */
package app.ui.effects

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsetsController
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiEffectsTest {

    /**
     * Dispatches a single event at the current uptime; the default point (5,5) lies inside the
     * bounds that layout gives the views.
     */
    private fun View.touch(action: Int, x: Float = 5f, y: Float = 5f) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun scaleClickRunsOnceAndDropsRepeatsAndDragsOut() {
        val view = View(RuntimeEnvironment.getApplication())
        // Gives the view its bounds, so (5,5) counts as inside and x 150 counts as outside.
        view.layout(0, 0, 100, 100)
        var clicks = 0
        // The label "Home Tile" reaches Firebase Analytics as the event home_tile, lower-cased
        // with the space turned into an underscore.
        view.setScaleClickWithEvent({ clicks++ }, "Home Tile")
        // Moves the clock forward so the first tap lies clear of any earlier click time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        view.touch(MotionEvent.ACTION_DOWN)
        view.touch(MotionEvent.ACTION_UP)
        assertEquals(1, clicks)
        assertEquals("home_tile", FirebaseAnalytics.getInstance(view.context).events.last())

        // A second tap within 500 ms of the first gives no click.
        view.touch(MotionEvent.ACTION_DOWN)
        view.touch(MotionEvent.ACTION_UP)
        assertEquals(1, clicks)

        // Later, a press whose finger leaves the view gives no click either.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.touch(MotionEvent.ACTION_DOWN)
        // x 150 is past the 100-wide view, so the press counts as dragged out.
        view.touch(MotionEvent.ACTION_MOVE, 150f, 5f)
        view.touch(MotionEvent.ACTION_UP, 150f, 5f)
        assertEquals(1, clicks)
        // No time passes after the dragged-out press, yet this tap clicks, so the dropped press
        // did not start a new 500 ms window.
        view.touch(MotionEvent.ACTION_DOWN)
        view.touch(MotionEvent.ACTION_UP)
        assertEquals(2, clicks)

        // The delayed variant gives no click for a press that the parent cancels to scroll.
        val delayed = View(RuntimeEnvironment.getApplication())
        delayed.layout(0, 0, 100, 100)
        // The delayed variant takes the view as its first argument and null as its label here;
        // clicks keeps counting from 2.
        setDelayedScaleClick(delayed, { clicks++ }, null)
        delayed.touch(MotionEvent.ACTION_DOWN)
        // ACTION_CANCEL, which a parent sends when it takes a gesture over to scroll, ends the
        // press without a click.
        delayed.touch(MotionEvent.ACTION_CANCEL)
        assertEquals(2, clicks)
        delayed.touch(MotionEvent.ACTION_DOWN)
        // This tap clicks although no time has passed since the last click on the first view, so
        // that guard does not span both views.
        delayed.touch(MotionEvent.ACTION_UP)
        assertEquals(3, clicks)
    }

    @Test
    fun lightStatusBarSetsAndClearsOnlyItsAppearanceFlag() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val controller = window.insetsController!!
        val light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        val lightNav = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS

        // With true, styleBars sets both the light status bar bit and the light navigation bar
        // bit.
        SystemBars.styleBars(window, null, true)
        // Masking to the two bits ignores any other appearance flags on the controller.
        assertEquals(light or lightNav, controller.systemBarsAppearance and (light or lightNav))

        // Turning the light status bar off clears only its own bit, so the light navigation bit
        // survives.
        SystemBars.setLightStatusBar(window, false)
        assertEquals(lightNav, controller.systemBarsAppearance and (light or lightNav))
        assertTrue(!window.isNavigationBarContrastEnforced)
    }
}
