package app.ui.effects

import android.view.View

// The release and delayed press effects of the scale clicks; the 50 ms press-down actions are
// PressScaleDownAnimation and ButtonScaleDownAnimation.
open class ScaleAction(private val view: View, private val scale: Float, private val duration: Long) : () -> Unit {
    override fun invoke() {
        view.animate().setDuration(duration).scaleX(scale).scaleY(scale).start()
    }
}

class PressReleaseAction(view: View) : ScaleAction(view, 1.0f, 50L)

class ScaleUpAction(view: View) : ScaleAction(view, 1.0f, 50L)

class DelayedScaleDownAction(view: View) : ScaleAction(view, 0.9f, 100L)

class DelayedScaleUpAction(view: View) : ScaleAction(view, 1.0f, 100L)
