package app.homeprogress

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator

import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressPage

// Listener xử lý sự kiện cập nhật giá trị progress
class ProgressUpdateListener(
    private val dialog: HomeProgressDialog
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is an Int because the animator was built with ofInt.
        val progress = animation.animatedValue as Int
        dialog.binding.percentText.text = "$progress%"
        val totalPages = dialog.config.progressPages.size // Lấy từ config của dialog
        // Integer division needs 1 to 100 pages, otherwise totalPages or progressPerPage is zero.
        // For example, with 3 pages each page covers 33, and progress 99 gives index 3, which is
        // clamped to 2.
        val progressPerPage = 100 / totalPages
        var newPageIndex = progress / progressPerPage
        if (newPageIndex > totalPages - 1) {
            newPageIndex = totalPages - 1
        }
        Log.d(dialog.tag, "updateProgressPage: progress=$progress, newPageIndex=$newPageIndex")

        // IntEvaluator truncates, so 100 arrives only on the final frame. The final page is set up
        // once, and the return skips page switching.
        if (progress >= 100) {
            // Hiển thị trang cuối cùng
            dialog.binding.imageView.setImageResource(dialog.config.lastPage.imageRes)
            dialog.binding.actionButton.text = dialog.context.getString(dialog.config.lastPage.buttonTextRes)

            // Ẩn subtitle, không hiển thị
            dialog.binding.subtitleText.visibility = View.GONE

            // Đặt các giá trị ban đầu cho trang cuối
            dialog.binding.imageView.alpha = 0f
            // These start values must equal the first values of the animators in
            // ProgressCompleteListener, or the views jump when those animators start.
            dialog.binding.imageView.scaleX = 0.5f
            dialog.binding.imageView.scaleY = 0.5f

            dialog.binding.actionButton.alpha = 0f
            dialog.binding.actionButton.translationY = 50f
            dialog.binding.actionButton.scaleX = 0.9f
            dialog.binding.actionButton.scaleY = 0.9f

            // Set trạng thái ban đầu cho pulseView
            dialog.binding.pulseView.alpha = 0f
            dialog.binding.pulseView.scaleX = 0f
            dialog.binding.pulseView.scaleY = 0f

            // Đảm bảo các View chính được hiển thị
            dialog.binding.imageView.visibility = View.VISIBLE
            // These views are made visible while their alpha is 0, so they stay hidden until their
            // fade-ins run.
            dialog.binding.actionButton.visibility = View.VISIBLE
            dialog.binding.pulseView.visibility = View.VISIBLE

            // Tạo hiệu ứng mượt mà khi chuyển sang trang cuối
            val fadeOutAnim = ObjectAnimator.ofFloat(dialog.binding.progressView, "alpha", 1f, 0f)
            val scaleOutX = ObjectAnimator.ofFloat(dialog.binding.progressView, "scaleX", 1f, 0.5f)
            val scaleOutY = ObjectAnimator.ofFloat(dialog.binding.progressView, "scaleY", 1f, 0.5f)
            val rotateAnim = ObjectAnimator.ofFloat(dialog.binding.progressView, "rotation", 0f, 15f)

            // Hiệu ứng cho title khi chuyển sang trang cuối
            val titleFadeAnim = ObjectAnimator.ofFloat(dialog.binding.titleText, "alpha", 1f, 0.7f)
            val titleScaleXAnim = ObjectAnimator.ofFloat(dialog.binding.titleText, "scaleX", 1f, 0.95f)
            val titleScaleYAnim = ObjectAnimator.ofFloat(dialog.binding.titleText, "scaleY", 1f, 0.95f)

            val combinedAnim = AnimatorSet().apply {
                playTogether(
                    fadeOutAnim,
                    scaleOutX,
                    scaleOutY,
                    rotateAnim,
                    titleFadeAnim,
                    titleScaleXAnim,
                    titleScaleYAnim
                )
                // All seven animators share 400 ms. When they end, ProgressCompleteListener runs
                // and hides progressView.
                duration = 400
                interpolator = AnticipateOvershootInterpolator(0.8f)
            }

            // Sau đó hiển thị trang cuối cùng
            combinedAnim.addListener(ProgressCompleteListener(dialog))

            combinedAnim.start()
            return
        }

        // state holds the index of the page on screen. Animate only when the index changes, not on
        // every frame.
        if (newPageIndex != dialog.state) {
            dialog.state = newPageIndex
            val page = dialog.config.progressPages[dialog.state] as HomeProgressPage
            // Thay đổi subtitle theo trang trong progressPages và thêm lastShownDate xuống dòng
            dialog.binding.subtitleText.text = "${dialog.context.getString(page.subtitleRes)}\n${dialog.lastShownDate}"

            // Hiệu ứng đẹp hơn cho các thay đổi UI
            val fadeOutAnim = ObjectAnimator.ofFloat(dialog.binding.titleText, "alpha", 1f, 0.3f)
            val moveUpAnim = ObjectAnimator.ofFloat(dialog.binding.titleText, "translationY", 0f, -20f)

            // Hiệu ứng cho percent text - làm to hơn và có hiệu ứng
            val percentFadeAnim = ObjectAnimator.ofFloat(dialog.binding.percentText, "alpha", 1f, 0.7f)
            val percentScaleXAnim = ObjectAnimator.ofFloat(dialog.binding.percentText, "scaleX", 1f, 1.15f)
            val percentScaleYAnim = ObjectAnimator.ofFloat(dialog.binding.percentText, "scaleY", 1f, 1.15f)
            val percentAnimatorSet = AnimatorSet().apply {
                playTogether(
                    fadeOutAnim,
                    moveUpAnim,
                    percentFadeAnim,
                    percentScaleXAnim,
                    percentScaleYAnim
                )
                duration = 250
                interpolator = AccelerateDecelerateInterpolator()
            }
            // The listener receives the new page to apply after the 250 ms out-animation.
            percentAnimatorSet.addListener(HomeProgressEntranceListener(dialog, page))

            percentAnimatorSet.start()
        }
    }
}
