/*
 * Runs the given task on a dedicated thread; run() delegates to the stored task once start() is
 * called.
 */
package app.meditation;

import androidx.annotation.NonNull;

import com.applovin.impl.TrackDurationReader;

public final class RunnableThread extends Thread {
    public final Runnable task;

    public RunnableThread(@NonNull TrackDurationReader task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
