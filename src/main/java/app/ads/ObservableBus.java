/*
 * Process-wide Observable used as a bus. publish marks it changed before notifying, because
 * Observable skips notification otherwise.
 */
package app.ads;

import java.util.Observable;

public final class ObservableBus extends Observable {
    public static final ObservableBus INSTANCE = new ObservableBus();

    public final void publish(Object... objArr) {
        synchronized (this) {
            setChanged();
            notifyObservers(objArr);
        }
    }
}
