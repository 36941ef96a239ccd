package app.progressbutton

import android.animation.ValueAnimator
import android.widget.ProgressBar
import android.widget.TextView

/** Moves the update progress bar and its percent text with the animator's value. */
class ProgressUpdateListener(
    private val text: TextView,
    private val bar: ProgressBar
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        bar.progress = progress
        text.text = "$progress%"
    }
}
