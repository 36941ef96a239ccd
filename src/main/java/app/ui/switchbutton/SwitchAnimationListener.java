/*
 * Forwards each animation frame to the switch button. Every update unboxes the animator's Float
 * value and passes it to SwitchButton.a, so an animator that produces non-Float values throws
 * ClassCastException.
 */
package app.ui.switchbutton;

import android.animation.ValueAnimator;

import com.kyleduo.switchbutton.SwitchButton;

public final class SwitchAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SwitchButton switchButton;

    public SwitchAnimationListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SwitchButton.a(switchButton, ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
