/*
 * Runnable holding three objects that, on run(), casts them for one of three deferred static calls
 * chosen by kind.
 */
package app.ads;

import android.content.Context;

import com.applovin.impl.f1_2;
import com.applovin.impl.g1_2;
import com.applovin.impl.sdk.m_2;

import ads.AdController;

public final class s0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public s0_2(Object one, Object two, Object three, int kind) {
        a = kind;
        b = one;
        c = two;
        d = three;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                // Kind 0 reads its two Strings from c and d and passes the handler from b last.
                ActivityHandler.G((String) c, (String) d, (ActivityHandler) b);
                break;
            case 1:
                f1_2.b((f1_2) b, (g1_2) c, (AdController) d);
                break;
            // Every kind other than 0 and 1 lands here, needing b, c and d to be m_2, an ad b_2
            // and a Context.
            default:
                m_2.b((m_2) b, (com.applovin.impl.sdk.ad.b_2) c, (Context) d);
                break;
        }
    }
}
