package app.homeprogress

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.PI
import kotlin.math.sin

// Listener xử lý khi finalAnimatorSet kết thúc
class ShowCompletedStateListener(
    private val dialog: HomeProgressDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // Launched in the activity's lifecycleScope, so the 200 ms wait is cancelled if the
        // activity is destroyed.
        dialog.activity.lifecycleScope.launch {
            // Delay ngắn
            delay(200)

            // Thêm hiệu ứng pulse cho nút button
            val pulseAndMoveButton = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1000
                // One repeat gives two 1000 ms cycles, 2000 ms in total.
                repeatCount = 1
                interpolator = LinearInterpolator()
                // Scale is 1 + 0.02·sin(2πv). It ranges from 0.98 to 1.02 and is exactly 1 at v=0
                // and v=1. For example, v=0.25 gives 1.02.
                addUpdateListener { animator ->
                    val pulse = sin(animator.animatedValue as Float * PI * 2).toFloat() * 0.02f + 1f
                    dialog.binding.actionButton.scaleX = pulse
                    dialog.binding.actionButton.scaleY = pulse
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // 1. Truy cập trực tiếp ShimmerFrameLayout từ View Binding
                        val shimmerFrameLayout = dialog.binding.shimmer
                        // The shimmer starts only when the view is attached, the drawable has a
                        // callback and its animator has not started, so it is never started twice.
                        if (shimmerFrameLayout.isAttachedToWindow) {
                            // 2. startShimmer starts the drawable's animator only when it exists, has not
                            // started and the drawable has a callback
                            shimmerFrameLayout.startShimmer()
                        }
                    }

                    override fun onAnimationRepeat(animator: Animator) {}

                    override fun onAnimationStart(animator: Animator) {}
                })
            }
            pulseAndMoveButton.start()
        }
    }
}
