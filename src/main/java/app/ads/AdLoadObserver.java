/*
 * Turns the bus's load result into the init callback on the main thread. update reads an Integer
 * status from element 0 of the published array and, for 1 or 0, posts a task to PrineRelManager's
 * mainHandler. Both tasks call remoteSettings if it is set, then unregister the observer stored in
 * adapterFactory from ObservableBus and clear that field.
 */
package app.ads;

import android.os.Handler;

import java.util.Observable;
import java.util.Observer;

import app.prinerel.PrineRelInitCallback;

public final class AdLoadObserver implements Observer {
    public final PrineRelManager this$0;

    public AdLoadObserver(PrineRelManager prineRelManager) {
        this.this$0 = prineRelManager;
    }

    @Override // java.util.Observer
    public final void update(Observable observable, Object obj) {
        PrineRelManager prineRelManager = this.this$0;
        Handler handler = prineRelManager.mainHandler;
        // The payload must be an Object[] whose first element is an Integer, or the cast throws.
        // Values other than 1 and 0 post nothing.
        int intValue = ((Integer) ((Object[]) obj)[0]).intValue();
        if (intValue == 1) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    PrineRelManager prineRelManager2 = AdLoadObserver.this.this$0;
                    PrineRelInitCallback prineRelInitCallback = prineRelManager2.remoteSettings;
                    if (prineRelInitCallback != null) {
                        prineRelInitCallback.onInitSuccess();
                    }
                    ObservableBus.INSTANCE.deleteObserver(prineRelManager2.adapterFactory);
                    prineRelManager2.adapterFactory = null;
                }
            });
            return;
        }
        if (intValue == 0) {
            handler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    PrineRelManager prineRelManager2 = AdLoadObserver.this.this$0;
                    PrineRelInitCallback prineRelInitCallback = prineRelManager2.remoteSettings;
                    if (prineRelInitCallback != null) {
                        // Failure always reports code 500, whatever the cause.
                        prineRelInitCallback.onInitFailure(500);
                    }
                    ObservableBus.INSTANCE.deleteObserver(prineRelManager2.adapterFactory);
                    prineRelManager2.adapterFactory = null;
                }
            });
        }
    }
}
