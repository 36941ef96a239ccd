package app.homeprogress

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

// Listener xử lý sự kiện khi tiến trình hoàn thành (đạt mốc phần trăm cụ thể)
class ProgressCompleteListener(
    private val dialog: HomeProgressDialog
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Không cần xử lý gì
    }

    override fun onAnimationCancel(animation: Animator) {
        // Không cần xử lý gì
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Không cần xử lý gì
    }
    /**
     * Runs when the 400 ms progress fade-out ends, and swaps the progress layer for the final
     * page.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Ẩn lớp progress
        dialog.binding.progressView.visibility = View.GONE

        // Hiển thị tiêu đề trang cuối nhưng ẩn ban đầu
        dialog.binding.titleText.text = dialog.context.getString(dialog.config.lastPage.titleRes)
        // These start values equal the first keyframes of lastTitleAnimator, so the title does not
        // jump when that animation begins.
        dialog.binding.titleText.alpha = 0f
        dialog.binding.titleText.scaleX = 0.8f
        dialog.binding.titleText.scaleY = 0.8f
        dialog.binding.titleText.translationY = -30f

        // Tạo animation cho hình ảnh và nút với hiệu ứng phong phú hơn
        val finalAnimatorSet = AnimatorSet()

        // Hiệu ứng cho icon thành công
        val successIconAnimator = AnimatorSet()
        // The start values match what ProgressUpdateListener set on imageView: alpha 0 and scale
        // 0.5.
        val iconFadeIn = ObjectAnimator.ofFloat(dialog.binding.imageView, "alpha", 0f, 1f)
        val iconScaleX = ObjectAnimator.ofFloat(dialog.binding.imageView, "scaleX", 0.5f, 1f)
        val iconScaleY = ObjectAnimator.ofFloat(dialog.binding.imageView, "scaleY", 0.5f, 1f)
        successIconAnimator.playTogether(iconFadeIn, iconScaleX, iconScaleY)
        successIconAnimator.duration = 500
        successIconAnimator.interpolator = AccelerateDecelerateInterpolator()

        // Hiệu ứng khi tiêu đề xuất hiện
        val lastTitleAnimator = AnimatorSet()
        val titleFadeIn = ObjectAnimator.ofFloat(dialog.binding.titleText, "alpha", 0f, 1f)
        // The keyframes overshoot to 1.05 and then settle at 1. OvershootInterpolator(2f) pushes
        // past them further.
        val titleBounceX = ObjectAnimator.ofFloat(dialog.binding.titleText, "scaleX", 0.8f, 1.05f, 1f)
        val titleBounceY = ObjectAnimator.ofFloat(dialog.binding.titleText, "scaleY", 0.8f, 1.05f, 1f)
        val titleMoveUp = ObjectAnimator.ofFloat(dialog.binding.titleText, "translationY", -30f, 5f, 0f)
        lastTitleAnimator.playTogether(titleFadeIn, titleBounceX, titleBounceY, titleMoveUp)
        lastTitleAnimator.duration = 600
        lastTitleAnimator.interpolator = OvershootInterpolator(2f)

        // Hiệu ứng cho nút
        val buttonEntrance = AnimatorSet()
        // The values 0, 50 and 0.9 match the button state set before this listener runs.
        val buttonFadeIn = ObjectAnimator.ofFloat(dialog.binding.actionButton, "alpha", 0f, 1f)
        val buttonMoveUp = ObjectAnimator.ofFloat(dialog.binding.actionButton, "translationY", 50f, 0f)
        val buttonScaleX = ObjectAnimator.ofFloat(dialog.binding.actionButton, "scaleX", 0.9f, 1f)
        val buttonScaleY = ObjectAnimator.ofFloat(dialog.binding.actionButton, "scaleY", 0.9f, 1f)
        buttonEntrance.playTogether(buttonFadeIn, buttonMoveUp, buttonScaleX, buttonScaleY)
        buttonEntrance.duration = 500
        buttonEntrance.interpolator = DecelerateInterpolator()

        // Hiệu ứng cho pulseView
        val pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            dialog.binding.pulseView,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.2f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.2f, 1f)
        )
        pulseAnimator.duration = 400
        pulseAnimator.interpolator = OvershootInterpolator(2f)

        // Áp dụng các hiệu ứng theo thứ tự đã định
        finalAnimatorSet.play(successIconAnimator) // Hiện icon đầu tiên
        // after(ms) is a delay from the set's start, not from the icon's end. Timeline: icon 0–500
        // ms, title 300–900, button 500–1000, pulse 700–1100.
        finalAnimatorSet.play(lastTitleAnimator).after(300) // Hiện tiêu đề sau khi icon xuất hiện
        finalAnimatorSet.play(buttonEntrance).after(500) // Hiện nút sau khi tiêu đề xuất hiện
        finalAnimatorSet.play(pulseAnimator).after(700) // Hiện pulseView cuối cùng

        // The whole set ends near 1100 ms, and that end triggers ShowCompletedStateListener.
        finalAnimatorSet.start()

        // Thêm tiếp Listener để hiệu ứng shimmer và các yếu tố khác sau khi animation kết thúc
        finalAnimatorSet.addListener(ShowCompletedStateListener(dialog))
    }
}
