/*
 * An animator listener that copies each animated value into the overlay's alpha, so the overlay
 * fades along with the animation.
 */
package app.ui;

import android.animation.ValueAnimator;

public final class OverlayAlphaListener implements ValueAnimator.AnimatorUpdateListener {
   public final ColorOverlay overlay;

   public OverlayAlphaListener(ColorOverlay overlay) {
      this.overlay = overlay;
   }

   public final void onAnimationUpdate(ValueAnimator animator) {
      Object animatedValue = animator.getAnimatedValue();
      ColorOverlay overlay = this.overlay;
      // The animator must produce Integer values, because any other type fails this cast.
      overlay.setAlpha(((Integer)((Integer)animatedValue)).intValue());
   }
}
