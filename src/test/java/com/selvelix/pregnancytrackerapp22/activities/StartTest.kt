package com.selvelix.pregnancytrackerapp22.activities

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.selvelix.pregnancytrackerapp22.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Runs the main looper until the activity finishes, as the host would while time goes by. */
    private fun runUntilFinished(activity: android.app.Activity) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** A tap as the finger gives it, then the page scroll runs its course. */
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
    }

    @Test
    fun firstStartGoesFromTheSplashThroughTheOnboardingPagesToTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // A short progress, as remote s1_loading_time_in_ms stores it for the next start.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("s1_progress_time_in_ms", 200L).apply()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntilFinished(splash)

        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity", next.component?.className)
        assertEquals(MainActivity::class.java.name, next.getStringExtra("main_activity"))
        // The stored mediation type and the tutorial time are written on the way.
        assertEquals("applovin", app.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("mediation_type_key", ""))
        assertTrue(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getLong("tutorial_last", 0L) > 0L)

        // The onboarding, started with the splash's intent: its ad never fills, so navigation opens.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = onboarding.findViewById<ViewPager2>(R.id.tutorial_page_view_pager)
        val button = onboarding.findViewById<TextView>(R.id.tutorial_button)
        assertEquals(3, pager.adapter?.itemCount)
        tap(button)
        assertEquals(1, pager.currentItem)
        onboarding.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000))
        assertEquals(0, pager.currentItem)
        tap(button)
        tap(button)
        assertEquals(2, pager.currentItem)
        assertEquals(app.getString(R.string.design_start), button.text.toString())
        tap(button)

        assertTrue(onboarding.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component?.className)
    }
}
