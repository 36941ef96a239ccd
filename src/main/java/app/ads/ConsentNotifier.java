/*
 * Broadcasts updates through one shared Observable, marking it changed and then notifying with the
 * argument array.
 */
package app.ads;

import java.util.Observable;

public final class ConsentNotifier extends Observable {

    public static final ConsentNotifier INSTANCE = new ConsentNotifier();

    /**
     * setChanged must come first, or notifyObservers sends nothing.
     */
    public final void dispatchUpdate(Object... arg) {
        synchronized (this) {
            setChanged();
            notifyObservers(arg);
        }
    }
}
