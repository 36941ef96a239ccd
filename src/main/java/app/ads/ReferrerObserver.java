/*
 * Observer that casts each notification's data to an IntentRequest, logs its action and passes its
 * context and intent to every receiver in the owning SdkInitializer's list, in list order. Nothing
 * is forwarded while that list is null.
 */
package app.ads;

import ads.server.IntentRequest;

import java.util.Observable;
import java.util.Observer;

public final class ReferrerObserver implements Observer {

    public final SdkInitializer owner;

    public ReferrerObserver(SdkInitializer sdk) {
        this.owner = sdk;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Data of any other type throws ClassCastException before anything is logged.
        IntentRequest intentData = (IntentRequest) data;
        Logger2.logInfo("Referrer Received = " + intentData.action);
        if (owner.receivers != null) {
            for (int i = 0; i < owner.receivers.size(); i++) {
                owner.receivers.get(i).onReceive(intentData.context, intentData.intent);
            }
        }
    }
}
