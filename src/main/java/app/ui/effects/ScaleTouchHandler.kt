/*
 * Turns a gesture into shrink, release and click calls, sharing its flag and last-click time with
 * the setScaleTouch call that created it. Here pressed means the finger left the view during this
 * gesture. It stays set until UP or CANCEL, so moving back inside does not restore the click.
 */
package app.ui.effects

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlin.jvm.internal.Ref
import logging.ErrorLogger

class ScaleTouchHandler(
    private val lastClick: Ref.LongRef,
    private val onLongClick: () -> Unit,
    private val onRelease: () -> Unit,
    private val pressed: Ref.BooleanRef,
    private val eventName: String?,
    private val listener: View.OnClickListener,
    private val view: View
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val now = SystemClock.elapsedRealtime()
                // With lastClick at 10000, a DOWN at 10300 gives 300, so there is no shrink, while
                // a DOWN at 10600 gives 600 and it shrinks. lastClick starts at 0 and
                // elapsedRealtime counts from boot, so the first press passes.
                if (now - lastClick.element > 500) {
                    onLongClick()
                }
            }

            MotionEvent.ACTION_UP -> {
                onRelease()
                if (!pressed.element) {
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastClick.element > 500) {
                        if (eventName != null) {
                            val ctx = view.context
                            val fa = FirebaseAnalytics.getInstance(ctx)
                            // имя события для Firebase: только [a-zA-Z0-9_], не длиннее 40 символов
                            val safe = Regex("[^a-zA-Z0-9_]")
                                .replace(eventName.trim().lowercase(Locale.ENGLISH), "_")
                                .take(40)

                            // For an eventName of " Home Tab!", the name logged is "home_tab_".
                            ErrorLogger.d(eventName, "FirebaseEvent: $safe")
                            fa.logEvent(safe, null) // null = без параметров
                        }
                        listener.onClick(view)
                        // Only a delivered click moves the window forward. A suppressed UP leaves
                        // it at the old time.
                        lastClick.element = SystemClock.elapsedRealtime()
                    }
                }
                pressed.element = false
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel releases the effect and clears the flag; no click is delivered.
                onRelease()
                pressed.element = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressed.element) {
                    onRelease()
                } else {
                    val x = event.x
                    val y = event.y
                    // Event coordinates are relative to the view, so anything beyond 0..width or
                    // 0..height counts as outside.
                    val outside = x < 0 || y < 0 || x > view.width || y > view.height
                    pressed.element = outside
                    if (outside) {
                        onRelease()
                    }
                }
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent and click handling
        // are skipped.
        return true
    }
}
