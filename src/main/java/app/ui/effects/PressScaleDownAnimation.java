/*
 * When invoked, shrinks the captured view to 90% on both axes over 50 ms and returns Unit without
 * waiting for the animation.
 */
package app.ui.effects;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class PressScaleDownAnimation implements Function0<Unit> {
    public final View $this_scaleDownAnimation;

    public PressScaleDownAnimation(View view) {
        this.$this_scaleDownAnimation = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.$this_scaleDownAnimation.animate().setDuration(50L).scaleX(0.9f).scaleY(0.9f).start();
        return Unit.INSTANCE;
    }
}
