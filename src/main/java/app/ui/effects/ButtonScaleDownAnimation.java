/*
 * When invoked, shrinks the captured view to 90% of its size on both axes over 50 ms and returns
 * Unit at once, without waiting for the animation.
 */
package app.ui.effects;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class ButtonScaleDownAnimation implements Function0<Unit> {
    public final View $this_applySmallButtonEffect;

    public ButtonScaleDownAnimation(View view) {
        this.$this_applySmallButtonEffect = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.$this_applySmallButtonEffect.animate().setDuration(50L).scaleX(0.9f).scaleY(0.9f).start();
        return Unit.INSTANCE;
    }
}
