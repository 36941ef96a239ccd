/*
 * When the scroll animation ends, snaps the ViewPager2 to the target page without animation, if
 * the list is still on screen and the pager landed elsewhere. Animator also calls onAnimationEnd
 * after a cancel, so a cancelled animation snaps too. The exception is a cancel caused by
 * detaching, as in AnimatorDetachCanceller and AutoScrollUpdateListener, because the list is then
 * off the window.
 */
package app.ui.effects

import android.animation.Animator
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class PageSettleListener(
    private val recycler: RecyclerView,
    private val pager: ViewPager2,
    private val targetPage: Int
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // Если контейнер все еще на экране и анимация завершена...
        if (recycler.isAttachedToWindow) {
            if (pager.currentItem != targetPage) {
                // ...то мы принудительно устанавливаем финальную страницу
                Log.d("ScaleTag", "Animation Ended. Finalizing setCurrentItem($targetPage, false)")
                Log.d("ScaleTag", "onAnimationEnd setCurrentItem(itemPosition, false) = $targetPage")
                pager.setCurrentItem(targetPage, false)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
