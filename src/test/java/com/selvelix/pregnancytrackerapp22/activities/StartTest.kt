package com.selvelix.pregnancytrackerapp22.activities

import android.content.Context
import android.os.Looper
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

    @Test
    fun splashGoesOnToTheOnboardingAfterConfigConsentAndTheAdThatNeverFills() {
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
    }
}
