/*
 * Plays a short settle animation once an earlier animation ends. It swaps in the page's title,
 * puts the title and page image into a faded, offset or enlarged start pose, and eases both back
 * to rest together. It reads the dialog's binding, so the dialog's onCreate must have run first.
 */
package app.homeprogress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.animation.AnimatorSet
import com.selvelix.pregnancytrackerapp22.homeprogress.model.HomeProgressPage

internal class HomeProgressEntranceListener(
    private val dialog: HomeProgressDialog,
    private val page: HomeProgressPage
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val binding = dialog.binding

        // Update content to current page
        binding.titleText.setText(dialog.context.getString(page.titleRes))

        // The title starts 20 px lower at 30% opacity, and the image starts at 70% opacity and
        // 115% size. These match the start values of the animators below.
        binding.titleText.translationY = 20f
        binding.titleText.alpha = 0.3f
        binding.pageImage.alpha = 0.7f
        binding.pageImage.scaleX = 1.15f
        binding.pageImage.scaleY = 1.15f

        // Fade and slide title
        val titleAlpha = ObjectAnimator.ofFloat(binding.titleText, "alpha", 0.3f, 1f)
        val titleSlide = ObjectAnimator.ofFloat(binding.titleText, "translationY", 20f, 0f)

        // Fade and scale card
        val cardAlpha = ObjectAnimator.ofFloat(binding.card, "alpha", 0.9f, 1f)
        val cardScaleX = ObjectAnimator.ofFloat(binding.card, "scaleX", 0.98f, 1f)
        val cardScaleY = ObjectAnimator.ofFloat(binding.card, "scaleY", 0.95f, 1f)

        // Fade and scale image / icon
        val imageAlpha = ObjectAnimator.ofFloat(binding.pageImage, "alpha", 0.7f, 1f)
        val imageScaleX = ObjectAnimator.ofFloat(binding.pageImage, "scaleX", 1.15f, 1f)
        val imageScaleY = ObjectAnimator.ofFloat(binding.pageImage, "scaleY", 1.15f, 1f)

        val set = AnimatorSet().apply {
            playTogether(
                titleAlpha,
                titleSlide,
                imageAlpha,
                imageScaleX,
                imageScaleY,
            )
            // The five animators run together over 350 ms on a decelerating curve.
            duration = 350
            interpolator = DecelerateInterpolator(1.2f)
        }

        set.start()
    }
}
