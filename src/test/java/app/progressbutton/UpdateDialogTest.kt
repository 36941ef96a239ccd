/*
 * Opens UpdateDialog through UpdateManager and checks that the first show offers the update
 * button, that tapping it runs the progress to 100% and reveals step4, and that of the next three
 * shows only the last offers the button.
 */
package app.progressbutton

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import update.UpdateManager

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theUpdateIsOfferedOnEveryThirdShowAndRunsItsProgress() {
        UpdateManager(activity).onUpdateClicked(activity)
        // idleFor(0) runs only tasks already due, so timed steps wait.
        idle(0)
        val first = ShadowDialog.getLatestDialog() as UpdateDialog
        val button = first.binding.btnUpdateNow
        assertEquals(View.VISIBLE, button.visibility)
        idle(1)
        // A down and up pair sent to the button, so its own touch handling makes the click.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        idle(3)
        assertEquals("100%", first.binding.progressText.text.toString())
        assertEquals(View.VISIBLE, first.binding.step4.visibility)
        first.dismiss()

        val offered = (2..4).map {
            // Visibility is read after dismiss, from each new dialog's binding.
            UpdateDialog(activity).run { show(); idle(0); dismiss(); binding.btnUpdateNow.visibility }
        }
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), offered)
    }
}
