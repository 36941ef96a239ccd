/*
 * Raises the splash progress one percent per timer tick and redraws it on the main thread; from 99
 * on, it cancels the timer and finishes on the UI thread.
 */
package app.events2

import java.util.TimerTask

// Implements progress bar
class ProgressTask(private val activity: BaseStartActivity) : TimerTask() {
    override fun run() {
        val splashActivity = activity
        if (splashActivity.progressPercent < 99) {
            ++splashActivity.progressPercent
            splashActivity.mainHandler.post { splashActivity.showProgress() }
        } else {
            splashActivity.timer.cancel()
            splashActivity.runOnUiThread { splashActivity.onProgressFinished() }
        }
    }
}
