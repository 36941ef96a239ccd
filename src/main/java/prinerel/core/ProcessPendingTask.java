/*
 * Defers AdController.processPending to whatever thread runs this Runnable.
 */
package prinerel.core;

public final class ProcessPendingTask implements Runnable {
    public final AdController owner;

    public ProcessPendingTask(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.processPending();
    }
}
