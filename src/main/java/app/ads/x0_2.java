/*
 * Captures a boolean at construction and, given an ActivityHandler, forwards both to
 * AdjustInstance.a.
 */
package app.ads;

public final class x0_2 implements IRunActivityHandler {
    public final boolean a;

    public x0_2(boolean enabled) {
        this.a = enabled;
    }

    @Override
    public final void run(ActivityHandler h) {
        AdjustInstance.a(h, a);
    }
}
