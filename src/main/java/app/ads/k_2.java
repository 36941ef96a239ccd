/*
 * Runnable that holds one target object and, on run(), passes it to the call selected by the kind
 * given at construction.
 */
package app.ads;

import com.applovin.impl.l4_2;

import app.databinding.PrtTodoBinding;

public final class k_2 implements Runnable {
    public final int a;
    public final Object b;

    public k_2(Object one, int kind) {
        a = kind;
        b = one;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.i((ActivityHandler) b);
                break;
            case 1:
                l4_2.n((l4_2) b);
                break;
            // Every kind other than 0 and 1 ends here, so b must then be a PrtTodoBinding or the
            // cast throws ClassCastException.
            default:
                ((PrtTodoBinding) b).content.refresh();
                break;
        }
    }
}
