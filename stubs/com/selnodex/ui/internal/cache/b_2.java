// Stand-in for the Selnodex billing SDK's UI follow-up task (the SDK is not rebuilt): the SDK screen it
// refreshes after a sent comment is not part of this stand-in, so it has nothing to do.
package com.selnodex.ui.internal.cache;

public final class b_2 implements Runnable {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
