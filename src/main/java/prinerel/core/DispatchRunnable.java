/*
 * Chooses the target type by kind. Kind 0 casts the target to AdController and retries it; any
 * other value casts it to Refreshable.
 */
package prinerel.core;

import refresh.Refreshable;

// Runs one of two no-argument actions on the target, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target that does not match its kind throws ClassCastException.
        switch (kind) {
            case 0:
                ((AdController) target).onRetry();
                return;
            default:
                Refreshable r = (Refreshable) target;
                // The paused flag is cleared before refresh is called.
                r.paused = false;
                r.refresh();
                return;
        }
    }
}
