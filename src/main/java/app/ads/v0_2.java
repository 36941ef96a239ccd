/*
 * Runnable with a kind and two objects that, on run(), either makes one of three static calls or
 * delivers a status update to a listener.
 */
package app.ads;

import com.applovin.impl.f4_2;
import com.applovin.impl.w1_2;

import status.StatusListener;

import statusupdates.StatusUpdate;

public final class v0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public v0_2(int kind, Object one, Object two) {
        a = kind;
        b = one;
        c = two;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.g((ActivityHandler) b, (AdjustConfig) c);
                break;
            case 1:
                f4_2.b((f4_2) b, (String) c);
                break;
            case 2:
                w1_2.b((w1_2) b, (String) c);
                break;
            // This branch, taken for kind 3 and any unlisted value, calls the listener's own
            // onStatus rather than a static method.
            default:
                StatusListener s = (StatusListener) b;
                StatusUpdate statusUpdate = (StatusUpdate) c;
                s.onStatus(statusUpdate);
                break;
        }
    }
}
