/*
 * Either shrinks a View to 90% over 50 ms (kind 0) or, for any other kind, returns the current
 * value of a ReadableState. target must have the type its kind expects, or the cast throws.
 */
package app.ui.effects;

import android.view.View;

import kotlin.jvm.functions.Function0;

import runtime.Unit;
import state.ReadableState;

public final class ReadySupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ReadySupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((View) this.target).animate().setDuration(50L).scaleX(0.9f).scaleY(0.9f).start();
                return Unit.INSTANCE;
            default:
                return ((ReadableState) this.target).read();
        }
    }
}
