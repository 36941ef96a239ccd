package app.meditation;

import androidx.annotation.NonNull;

import com.applovin.impl.x8_2;

/**
 * Thread whose run() only calls the given task, once started.
 */
public final class RunnableThread extends Thread {
    public final Runnable task;

    public RunnableThread(@NonNull x8_2 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
