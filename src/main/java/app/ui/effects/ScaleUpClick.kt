/*
 * Runs on UP. It releases the scale effect and clears the held flag. It then delivers the click,
 * plus an optional sanitized analytics event, when more than 500 ms have passed since the last
 * delivered click.
 */
package app.ui.effects

import android.os.SystemClock
import android.util.Log
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import kotlin.jvm.internal.Ref
import logging.ErrorLogger

class ScaleUpClick(
    private val onPress: () -> Unit,
    private val pressed: Ref.BooleanRef,
    private val lastClick: Ref.LongRef,
    private val eventName: String?,
    private val listener: View.OnClickListener,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        onPress()
        // The flag is cleared before the time check, so a suppressed click still ends the press
        // and a later CANCEL does not release again.
        pressed.element = false

        val now2 = SystemClock.elapsedRealtime()

        if (now2 - lastClick.element > 500) {

            if (eventName != null) {
                val ctx = view.context
                val fa = FirebaseAnalytics.getInstance(ctx)
                // имя события для Firebase: только [a-zA-Z0-9_], не длиннее 40 символов
                val safe = Regex("[^a-zA-Z0-9_]")
                    .replace(eventName.trim().lowercase(Locale.ENGLISH), "_")
                    .take(40)

                ErrorLogger.d(eventName, "FirebaseEvent: $safe")
                fa.logEvent(safe, null) // null = без параметров
            }

            Log.d("ScaleTag", "scaleUp listener.onClick(this)")
            listener.onClick(view)
            // Stores the time read before the click, so time spent in onClick does not lengthen
            // the next window.
            lastClick.element = now2
        }
    }
}
