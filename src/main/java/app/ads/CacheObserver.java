/*
 * When notified, removes the runner's registered observer from ConsentNotifier, clears that field
 * and resumes the runner with the pending table given at construction.
 */
package app.ads;

import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;

public final class CacheObserver implements Observer {

    public final TestSuiteRunner store;
    public final Hashtable pendingTable;

    public CacheObserver(TestSuiteRunner store, Hashtable pendingTable) {
        this.store = store;
        this.pendingTable = pendingTable;
    }

    @Override
    public final void update(Observable observable, Object object) {
        // The notification argument must be an Object array whose first element is a String;
        // otherwise the casts throw.
        Object data = ((Object[]) object)[0];
        String adNetworkName = (String) data;

        Observable notifier = ConsentNotifier.INSTANCE;
        TestSuiteRunner activity = this.store;
        notifier.deleteObserver(activity.observer);
        activity.observer = null;

        activity.resume(this.pendingTable);
    }
}
