/*
 * Runnable that holds three objects and, on run(), either forwards them to a static
 * ActivityHandler call or builds an item list and loads it with a callback.
 */
package app.ads;

import collections.ItemList;

import loading.Loader;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * The objects fill b, c and d in order; kind is the last parameter.
     */
    public p_2(Object one, Object two, Object three, int kind) {
        a = kind;
        b = one;
        c = two;
        d = three;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.F((ActivityHandler) b, (AdjustPlayStorePurchase) c, (OnPurchaseVerificationFinishedListener) d);
                break;
            // Every kind other than 0 takes this branch and needs b, c and d to be the owner,
            // builder and callback.
            default:
                androidx.media3.exoplayer.i_2 owner = (androidx.media3.exoplayer.i_2) b;
                ItemList.Builder options = (ItemList.Builder) c;
                Loader.Callback listener = (Loader.Callback) d;
                // The builder is built only now, so the list reflects its contents at run time,
                // not when this Runnable was made.
                owner.c.k(options.build(), listener);
                break;
        }
    }
}
