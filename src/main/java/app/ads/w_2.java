/*
 * Runnable that passes its single target to ActivityHandler.j for kind 0 or to c6_2.e otherwise.
 */
package app.ads;

import com.applovin.impl.c6_2;

public final class w_2 implements Runnable {
    public final int a;
    public final Object b;

    public w_2(Object one, int kind) {
        a = kind;
        b = one;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.j((ActivityHandler) b);
                break;
            // Any non-zero kind needs b to be a c6_2.
            default:
                c6_2.e((c6_2) b);
                break;
        }
    }
}
