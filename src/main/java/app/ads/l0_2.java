/*
 * Runnable that stores three untyped arguments and, when run, casts them and hands them to one of
 * two static methods chosen by the kind value.
 */
package app.ads;

import com.applovin.impl.d2_2;
import com.applovin.impl.e2_2;

import java.util.List;

public final class l0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The three objects fill b, c and d in order and kind comes last, unlike the kind-first
     * constructors of some sibling classes.
     */
    public l0_2(Object one, Object two, Object three, int kind) {
        a = kind;
        b = one;
        c = two;
        d = three;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.Y((ActivityHandler) b, (AdjustEvent) c, (OnPurchaseVerificationFinishedListener) d);
                break;
            // Every kind except 0 falls through here, so the three objects must match e2_2.a's
            // parameter types.
            default:
                e2_2.a((e2_2) b, (d2_2) c, (List) d);
                break;
        }
    }
}
