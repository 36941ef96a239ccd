package com.selvelix.pregnancytrackerapp22.pregnancytracker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

internal fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The app's scale-click helpers act on touch: press and release, after their 500 ms guard. */
internal fun click(v: View) {
    idle(); idle()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val now = SystemClock.uptimeMillis()
        if (!v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))) v.performClick()
    }
    idle()
}
