/*
 * Runnable that holds one target and, on run(), passes it to one of three static calls chosen by
 * kind.
 */
package app.ads;

import com.mbridge.msdk.config.component.common.network.connect.socket.c_2;

public final class t_2 implements Runnable {
    public final int a;
    public final Object b;

    public t_2(Object one, int kind) {
        a = kind;
        b = one;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.P((ActivityHandler) b);
                break;
            case 1:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) b);
                break;
            // Any kind other than 0 or 1 reaches here, so b must be the socket c_2 type.
            default:
                c_2.a((c_2) b);
                break;
        }
    }
}
