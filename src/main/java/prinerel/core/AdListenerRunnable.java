/*
 * Delivers an integer code to the manager's code listener on the running thread, calling
 * beforeCallback first even when no listener is set.
 */
package prinerel.core;

import app.callbacks2.IntCallback;

public final class AdListenerRunnable implements Runnable {
    public final AdManager manager;
    public final int code;

    public AdListenerRunnable(AdManager manager, int code) {
        this.manager = manager;
        this.code = code;
    }

    @Override
    public final void run() {
        AdManager manager = this.manager;
        manager.beforeCallback();
        // The listener is read at run time, not when the runnable was built.
        IntCallback listener = manager.codeListener;
        if (listener != null) {
            listener.onCode(code);
        }
    }
}
