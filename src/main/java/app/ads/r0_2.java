/*
 * Runnable that stores a kind and two objects and, on run(), casts them for one of five deferred
 * calls, most taking a target plus a String, plus one bid-token listener and one task queue step.
 */
package app.ads;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.l_2;
import com.applovin.impl.w1_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

import tasks.Task;
import tasks.TaskQueue;

public final class r0_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;

    /**
     * The first argument is stored in c and the second in b, so c is always the target and b the
     * payload.
     */
    public r0_2(int kind, Object one, Object two) {
        a = kind;
        c = one;
        b = two;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                // This call takes the String first and the handler second, reversing the stored
                // order.
                ActivityHandler.h((String) b, (ActivityHandler) c);
                return;
            case 1:
                MaxFullscreenAdImpl.q((MaxFullscreenAdImpl) c, (String) b);
                return;
            case 2:
                l_2.c((l_2) c, (AppLovinBidTokenCollectionListener) b);
                return;
            case 3:
                w1_2.a((w1_2) c, (String) b);
                return;
            // Kind 4 and any unlisted value run this branch, requiring c to be a TaskQueue and b a
            // Task.
            default:
                TaskQueue.process((TaskQueue) c, (Task) b);
                return;
        }
    }
}
