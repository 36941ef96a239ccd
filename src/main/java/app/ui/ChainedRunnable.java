/*
 * Runs the first task at once on the calling thread, then posts the second task, wrapped in a
 * DispatchRunnable with argument 3, to the main handler, so the second starts only after the first
 * has returned.
 */
package app.ui;

import tasks.DispatchRunnable;

public final class ChainedRunnable implements Runnable {
   public final Runnable first;
   public final Runnable second;

   public ChainedRunnable(Runnable first, Runnable second) {
      this.first = first;
      this.second = second;
   }

   public final void run() {
      this.first.run();
      ThreadUtils.mainHandler.post(new DispatchRunnable(this.second, 3));
   }
}
