/*
 * Wraps one call of runner.update with a fixed Hashtable so it can run later anywhere a Runnable
 * is accepted.
 */
package app.ads;

import java.util.Hashtable;

public final class DeferredTask implements Runnable {
    public final ObservableStore runner;
    public final Hashtable params;

    public DeferredTask(ObservableStore runner, Hashtable params) {
        this.runner = runner;
        this.params = params;
    }

    @Override
    public final void run() {
        this.runner.update(this.params);
    }
}
