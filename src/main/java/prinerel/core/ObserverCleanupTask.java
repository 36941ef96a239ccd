package prinerel.core;

import app.ads.ObservableBus;

/**
 * Runs a pending cleanup once: schedules step 161 unless the controller is in state 4,
 * then detaches its bus observer.
 */
public final class ObserverCleanupTask implements Runnable {
    public final AdController owner;

    public ObserverCleanupTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdController c = owner;
        // Does nothing unless a cleanup is pending, and clears the flag so it runs once.
        if (!c.cleanupPending) {
            return;
        }
        c.cleanupPending = false;
        // State 4 only detaches the observer; any other state schedules step 161 first.
        if (c.state == 4) {
            ObservableBus.INSTANCE.deleteObserver(c.observer);
            c.observer = null;
            return;
        }
        c.scheduleStep(161, 500);
        ObservableBus.INSTANCE.deleteObserver(c.observer);
        c.observer = null;
    }
}
