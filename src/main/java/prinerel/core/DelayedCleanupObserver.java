/*
 * Acts as a one-shot bus observer for an AdController. cleanupPending guards it, so only the first
 * event 1 schedules work. The work runs later on the controller's main handler and re-checks the
 * controller's state at that time.
 */
package prinerel.core;

import android.os.Handler;

import app.ads.ObservableBus;
import app.ads.RemoteConfig;
import app.ads.SdkManager;

import java.util.Observable;
import java.util.Observer;

// On bus event 1 with a pending cleanup, reloads the controller (unless it is in state 4)
// after an optional delay, then detaches the controller's bus observer.
public final class DelayedCleanupObserver implements Observer {
    public final AdController owner;
    /**
     * Passed through to load when the controller is reloaded.
     */
    public final boolean forceReload;

    public DelayedCleanupObserver(AdController owner, boolean forceReload) {
        this.owner = owner;
        this.forceReload = forceReload;
    }

    @Override
    public final void update(Observable obs, Object args) {
        // The argument must be an Object[] whose first element is an Integer; any other shape
        // throws ClassCastException.
        int code = ((Integer) ((Object[]) args)[0]).intValue();
        if (code == 1 && owner.cleanupPending) {
            final AdController o = owner;
            final boolean reload = forceReload;
            // The flag is cleared before posting, so another event 1 arriving before the runnable
            // runs does nothing.
            owner.cleanupPending = false;
            Handler handler = owner.mainHandler;
            Runnable cleanup = new Runnable() {
                @Override
                public final void run() {
                    // The state is checked when the runnable runs, not when the event arrived;
                    // state 4 skips the reload.
                    if (o.state == 4) {
                        ObservableBus.INSTANCE.deleteObserver(o.observer);
                        o.observer = null;
                        return;
                    }
                    // The state is reset to 0 before load is called.
                    o.state = 0;
                    o.load(reload);
                    ObservableBus.INSTANCE.deleteObserver(o.observer);
                    o.observer = null;
                }
            };
            RemoteConfig config = SdkManager.getInstance().config;
            // The delay is 1000 ms only when the remote config exists and is enabled; otherwise
            // the task is still posted, with 0 ms.
            long delay = (config == null || !config.enabled) ? 0L : 1000L;
            handler.postDelayed(cleanup, delay);
        }
    }
}
