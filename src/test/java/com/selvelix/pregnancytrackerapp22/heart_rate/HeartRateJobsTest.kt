/*
 * Drives the heart-rate screens end to end under Robolectric: each test builds HeartrateActivity,
 * taps through to the measuring fragment, feeds camera preview frames by hand, and then checks
 * what was saved and where navigation ended. Time moves only when the main looper is idled
 * explicitly, so every tap and every frame is followed by an idle of fixed length. The order
 * within a test is start button, surface callbacks, camera lookup by reflection, and then frames.
 * Saved results are read back through HRSharedPrefUtils. The history test also uses it to seed its
 * rows before the activity exists.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.heart_rate.activities.HeartrateActivity
import com.selvelix.pregnancytrackerapp22.heart_rate.fragments.HRProcessFragment
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import com.selvelix.pregnancytrackerapp22.heart_rate.utilities.HRSharedPrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlin.math.sin

// The measuring screen reads System.currentTimeMillis(); instrumented, it reads the Robolectric clock.
@Config(instrumentedPackages = ["com.selvelix.pregnancytrackerapp22.heart_rate.fragments"])
@RunWith(RobolectricTestRunner::class)
class HeartRateJobsTest {

    /**
     * Runs queued main-looper work and moves the Robolectric clock forward by ms, which is what
     * lets delayed callbacks and the screen's time checks advance.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap as the scale-click effect reads it (down, then up inside the view). */
    private fun View.tap() {
        // Waits 600 ms first, longer than the 500 ms guard the scale-click effect keeps, so a tap
        // made right after another one is not dropped.
        idle(600)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events carry the current uptime and the point (1, 1), which lies inside any
            // laid-out view, so the up event counts as a release over the view.
            dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        }
        idle(500)
    }

    /**
     * Goes from the nav host fragment to its child manager's primary navigation fragment, which is
     * the destination currently shown.
     */
    private fun current(activity: HeartrateActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_heartrate)!!
            .childFragmentManager.primaryNavigationFragment!!

    /** Starts the measuring screen from HR home's start button and returns its camera. */
    private fun startMeasuring(activity: HeartrateActivity): Pair<HRProcessFragment, Camera> {
        activity.findViewById<View>(R.id.start_button).tap()
        val process = current(activity) as HRProcessFragment
        // Robolectric's fake holder stands in for a real surface; calling surfaceCreated on each
        // registered callback and then emitting a 4000 x 4000 size change drives the fragment's
        // surface handling.
        val holder = shadowOf(process.requireView().findViewById<SurfaceView>(R.id.preview_surface_view)).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        holder.emitSurfaceChanged(0, 4000, 4000)
        // The camera is a private field, so it is read by reflection, after the surface callbacks
        // have run.
        val camera = HRProcessFragment::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(process) as Camera
        return process to camera
    }

    /** NV21 frames at 30 fps whose brightness follows [level] (a function of seconds). */
    private fun feed(camera: Camera, seconds: Double, level: (Double) -> Double) {
        val size = camera.parameters.previewSize
        var t = 0.0
        while (t < seconds) {
            val y = level(t).toInt()
            // Every luma byte is y and every chroma byte is 128, a neutral grey frame, so by the
            // rule shown in HRImageUtilsTest the red average follows luma: y 130 gives 132.
            val frame = ByteArray(size.width * size.height * 3 / 2) { i -> (if (i < size.width * size.height) y else 128).toByte() }
            shadowOf(camera).invokePreviewCallback(frame)
            // 33 ms per frame is about 30 fps; 10.5 s of t in 0.033 steps makes about 319 frames.
            idle(33)
            t += 0.033
        }
    }

    /**
     * Grants the camera permission and reports a camera system feature before each activity is
     * built.
     */
    private fun app() = RuntimeEnvironment.getApplication().also {
        shadowOf(it).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(it.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
    }

    @Test
    fun j22PulseFramesGiveABpmThatIsShownAndSaved() {
        app()
        val activity = Robolectric.buildActivity(HeartrateActivity::class.java).setup().get()
        val (_, camera) = startMeasuring(activity)
        // The measuring dialog is already showing once the preview surface is set up.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // a 1.2 Hz pulse: 72 beats a minute
        feed(camera, 10.5) { t -> 130 + 40 * sin(2 * Math.PI * 1.2 * t) }
        // Lets the result be saved and the navigation to the result screen run.
        idle(500)

        val saved = HRSharedPrefUtils.loadHistory()
        assertEquals(1, saved.size)
        // The frames carry 72 BPM; the test accepts anything from 66 to 78.
        assertTrue("bpm ${saved[0].bpm}", saved[0].bpm in 66..78)
        assertEquals(R.id.nav_hr_result, activity.navController!!.currentDestination!!.id)
        assertEquals(saved[0].bpm.toString(), activity.findViewById<TextView>(R.id.bpm_textview).text.toString())
        assertEquals(activity.getString(R.string.hr_normal), activity.findViewById<TextView>(R.id.bpm_level_textview).text.toString())
    }

    @Test
    fun beatRulesRejectTooFewBeatsAndOutOfRangeWindows() {
        app()
        val activity = Robolectric.buildActivity(HeartrateActivity::class.java).setup().get()
        val (_, camera) = startMeasuring(activity)
        // a steady light: no beat, 0 BPM, the window starts again
        feed(camera, 10.5) { 130.0 }
        // 0.25 Hz: 15 BPM, under 30
        feed(camera, 10.5) { t -> 130 + 40 * sin(2 * Math.PI * 0.25 * t) }
        // 3.75 Hz (two frames up, two down... eight a cycle at 30 fps): 225 BPM, over 180
        feed(camera, 10.5) { t -> 130 + 40 * sin(2 * Math.PI * 3.75 * t) }
        // frames too dark or too bright are left out
        feed(camera, 10.5) { t -> if (sin(2 * Math.PI * 1.2 * t) > 0) 255.0 else 0.0 }
        // None of the four 10.5 s segments may leave a saved result, and navigation must still be
        // on the measuring screen.
        assertEquals(0, HRSharedPrefUtils.loadHistory().size)
        assertEquals(R.id.nav_hr_process, activity.navController!!.currentDestination!!.id)
    }

    @Test
    fun closeOnTheMeasuringDialogShutsItAndGoesBackHome() {
        app()
        val activity = Robolectric.buildActivity(HeartrateActivity::class.java).setup().get()
        startMeasuring(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // The tap goes through the same touch path as a finger, then the destination must be home
        // and the dialog gone.
        dialog.findViewById<View>(R.id.close_layout).tap()
        assertEquals(R.id.nav_hr_home, activity.navController!!.currentDestination!!.id)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun j23HistoryShowsTwoSavedResultsAndDeletesOne() {
        app()
        // Two results are saved before the activity exists; the list keeps this order, so 95 is
        // the second row.
        HRSharedPrefUtils.saveHistory(HRHistory(70, 1_000L))
        HRSharedPrefUtils.saveHistory(HRHistory(95, 2_000L))
        val activity = Robolectric.buildActivity(HeartrateActivity::class.java).setup().get()
        shadowOf(activity).clickMenuItem(R.id.action_history)
        idle(500)
        val list = activity.findViewById<RecyclerView>(R.id.history_recyclerview)
        // Measures and lays out by hand so the RecyclerView creates its child rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("95", list.getChildAt(1).findViewById<TextView>(R.id.bpm_textview).text.toString())

        // Deleting row 0 opens a confirmation dialog; only its delete button removes the 70
        // result.
        list.getChildAt(0).findViewById<View>(R.id.delete_layout).performClick()
        idle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).tap()
        assertEquals(listOf(95), HRSharedPrefUtils.loadHistory().map { it.bpm })
        // The adapter count drops as well as the stored list.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
