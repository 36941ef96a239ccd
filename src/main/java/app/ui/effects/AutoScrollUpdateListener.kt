/*
 * Turns each animated value into a horizontal scroll delta on the RecyclerView, and cancels the
 * animation once the list is detached.
 */
package app.ui.effects

import android.animation.ValueAnimator
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class AutoScrollUpdateListener(
    private val recycler: RecyclerView,
    private val pager: ViewPager2,
    private val lastScroll: Ref.IntRef
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!recycler.isAttachedToWindow) {
            animation.cancel()
            Log.d("ScaleTag", "addUpdateListener animation.cancel()")
            return
        }

        // The cast needs an Int animator, and lastScroll must start at the animator's start value.
        // For example, values 0, 120 and 300 give scrolls of 0, 120 and 180, which total 300.
        val now = animation.animatedValue as Int
        val dx = now - lastScroll.element
        recycler.scrollBy(dx, 0)
        lastScroll.element = now
    }
}
