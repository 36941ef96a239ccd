/*
 * Cancels the animator held in a shared reference when the view leaves the window. Attaching again
 * does nothing, so nothing is restarted.
 */
package app.ui.effects

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import kotlin.jvm.internal.Ref

class AnimatorDetachCanceller(
    private val animatorRef: Ref.ObjectRef<ValueAnimator?>
) : View.OnAttachStateChangeListener {

    override fun onViewDetachedFromWindow(v: View) {
        animatorRef.element?.run {
            cancel(); Log.d("ScaleTag", "animator.cancel()")
            // Clearing the reference makes a later detach a no-op.
            animatorRef.element = null
        }
    }

    override fun onViewAttachedToWindow(v: View) {}
}
