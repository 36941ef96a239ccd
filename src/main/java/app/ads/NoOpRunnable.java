/*
 * Runnable whose run method does nothing when it is executed.
 */
package app.ads;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // no op
    }
}
