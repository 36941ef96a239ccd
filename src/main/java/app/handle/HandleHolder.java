/*
 * Mutable box for one Handle reference, which stays null until something assigns it.
 */
package app.handle;

import app.ads.Handle;

public final class HandleHolder {
    public Handle handle;
}
