/*
 * Runs forever as a low-priority background loop over the loader's shared request list, which
 * serves as both lock and wake-up signal. Each round prunes requests no longer waiting, posts
 * status 8 to those whose startTime has passed, then waits until the nearest remaining deadline,
 * at most 20 s. While the list is empty it waits until another thread notifies the list.
 */
package prinerel.core;

import ads.AdLog;
import app.callbacks2.BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdTimeoutRunnable implements Runnable {
    @Override
    public final void run() {
        Thread.currentThread().setName("PrineRelAdLoaderTimeoutThread");
        android.os.Process.setThreadPriority(10);
        // Starting at 100 sends the first round into the pause block; since lastPause is 0 there,
        // it does not wait and only records the time.
        int i = 100;
        long lastPause = 0;
        while (true) {
            try {
                AdLog.logFine(AdLoader.class.getSimpleName() + " : Timeout thread running");
                int index = 0;
                i++;
                long nextWait = 20000;
                // Every 100 rounds, pause if the previous pause was less than 10 s ago
                if (i >= 100) {
                    if (System.currentTimeMillis() - lastPause < 10000) {
                        ArrayList<BaseRequest> lock = AdLoader.requests;
                        synchronized (lock) {
                            // Throttles the loop: when 100 rounds finished within 10 s of the
                            // previous pause, wait up to 10 s more on the list lock.
                            lock.wait(10000L);
                        }
                    }
                    lastPause = System.currentTimeMillis();
                    i = 0;
                }
                ArrayList<BaseRequest> queue = AdLoader.requests;
                synchronized (queue) {
                    // Drop requests that are no longer waiting for a result
                    Iterator<BaseRequest> it = queue.iterator();
                    while (it.hasNext()) {
                        BaseRequest next = it.next();
                        if (!next.active || next.failed || next.cancelled) {
                            it.remove();
                        }
                    }
                    // Time out overdue requests and find the nearest remaining deadline
                    ArrayList<BaseRequest> current;
                    while (true) {
                        current = AdLoader.requests;
                        if (index >= current.size()) {
                            break;
                        }
                        if (current.get(index).active && !current.get(index).failed && current.get(index).startTime < System.currentTimeMillis()) {
                            current.get(index).onStatusChanged(8, current.get(index).request);
                        } else {
                            // Requests not yet due land here; for example, a startTime 3000 ms
                            // ahead gives 3010, which replaces the 20000 default or any larger
                            // earlier value.
                            long remaining = (current.get(index).startTime + 10) - System.currentTimeMillis();
                            if (remaining > 0 && remaining < nextWait) {
                                nextWait = remaining;
                            }
                        }
                        index++;
                    }
                    if (current.size() <= 0) {
                        current.wait();
                    } else {
                        AdLog.logFine(AdLoader.class.getSimpleName() + " : Timeout Thread Wait For Next : " + nextWait);
                        current.wait(nextWait);
                    }
                }
            } catch (Exception e) {
                // Every exception, interrupts included, is only printed, so the thread never
                // leaves the loop.
                e.printStackTrace();
            }
        }
    }
}
