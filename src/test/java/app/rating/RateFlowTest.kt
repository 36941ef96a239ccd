/*
 * Tests the rate flow started from RateManager in a Robolectric activity, tapping a star rating
 * and then the yes button. Three stars, below the store limit, close the feedback dialog, call
 * onDismiss and start no activity. Four stars open RateStoreDialog showing the same rating, whose
 * yes button starts an ACTION_VIEW intent for the app's store page and closes both dialogs.
 */
package app.rating

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import callback.RateCallback
import com.selvelix.pregnancytrackerapp22.R
import com.willy.ratingbar.ScaleRatingBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import remoteconfig.RemoteConfigHelper

@RunWith(RobolectricTestRunner::class)
class RateFlowTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Set by the RateCallback's onDismiss when the flow ends.
     */
    private var flowEnded = false

    /**
     * Each tap first lets a second of main-looper time pass, then runs the looper idle after the
     * touch so the click's effects land before the asserts.
     */
    private fun tap(view: View, x: Float = 1f) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The settings rate row's flow: the stars are tapped, then the yes button. */
    private fun rate(stars: Int): RateFeedbackDialog {
        RemoteConfigHelper.ConfigProvider.init2(RuntimeEnvironment.getApplication(), true)
        RateManager(activity, object : RateCallback {
            override fun onDismiss() { flowEnded = true }
        }).showRateDialog(true)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as RateFeedbackDialog
        val bar = dialog.findViewById<ScaleRatingBar>(R.id.rate_stars)
        // A 500 px wide bar gives five 100 px star slots; x = 100 * stars - 50 hits the middle of
        // a slot, 250 for three stars.
        bar.layout(0, 0, 500, 50)
        tap(bar, 100f * stars - 50f)
        tap(dialog.findViewById(R.id.rate_yes))
        return dialog
    }

    @Test
    fun belowTheStoreLimitTheRatingEndsAsFeedback() {
        val dialog = rate(3)
        assertFalse(dialog.isShowing)
        assertTrue(flowEnded)
        // The feedback dialog is still the latest, so no store dialog opened.
        assertTrue(ShadowDialog.getLatestDialog() is RateFeedbackDialog)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun fromTheStoreLimitTheStoreDialogOpensTheStorePage() {
        val feedback = rate(4)
        val store = ShadowDialog.getLatestDialog() as RateStoreDialog
        assertEquals("★★★★☆", store.findViewById<ScaleRatingBar>(R.id.rate_stars).text.toString())
        tap(store.findViewById(R.id.rate_yes))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", intent.dataString)
        assertFalse(store.isShowing)
        assertFalse(feedback.isShowing)
    }
}
