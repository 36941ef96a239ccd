/*
 * Chooses the action by kind. Kind 0 passes the argument as a String to the controller's
 * onLoadRequested; any other value clears the session's pending field and then runs the argument
 * as a Task.
 */
package prinerel.core;

import session.Session;
import tasks.Task;

// Runs one of two actions on the owner with an argument, chosen by kind.
public final class DispatchWithArgRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    /**
     * Kind comes first here, unlike the single-target dispatcher.
     */
    public DispatchWithArgRunnable(int k, Object owner, Object arg) {
        this.kind = k;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AdController) owner).onLoadRequested((String) arg);
                return;
            // The session's pending field is cleared before the task runs.
            default:
                ((Session) owner).pending = null;
                ((Task) arg).run();
                return;
        }
    }
}
