/*
 * Starts the main progress run once the opening animation ends: the bar climbs from 0 to 100 over
 * the configured duration.
 */
package app.homeprogress

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

// Listener theo dõi sự kiện kết thúc animaion lúc đầu
class ProgressStartListener(
    private val dialog: HomeProgressDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {

        dialog.activity.lifecycleScope.launch {
            // Each frame's value goes to ProgressUpdateListener, which changes pages and, at 100,
            // starts the completion sequence.
            val progressAnimator = ObjectAnimator.ofInt(dialog.binding.progressBar, "progress", 0, 100).apply {
                duration = dialog.config.totalProgressDuration
                // Linear timing keeps page changes evenly spaced in time.
                interpolator = LinearInterpolator()
                addUpdateListener(ProgressUpdateListener(dialog))
            }
            progressAnimator.start()
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
