/*
 * Holds one shared Observable that fans a broadcast out to every registered observer. Each call
 * wraps the context, intent and tag in a new IntentRequest and passes it as the notification
 * argument.
 */
package prinerel.core;

import android.content.Context;
import android.content.Intent;

import app.ads.SdkLog;
import ads.server.IntentRequest;

import java.util.Observable;

public final class BroadcastObservable extends Observable {
    public static final BroadcastObservable instance = new BroadcastObservable();

    public final void notifyBroadcast(Context context, Intent intent, String tag) {
        // The lock keeps setChanged and notifyObservers paired across concurrent callers;
        // Observable notifies no one unless setChanged was called first.
        synchronized (this) {
            setChanged();
            SdkLog.logInfo(BroadcastObservable.class.getSimpleName() + " : " + "[" + countObservers() + "]" + " observers will be notified now");
            // The tag is carried in the request's action field.
            IntentRequest request = new IntentRequest();
            request.context = context;
            request.intent = intent;
            request.action = tag;
            notifyObservers(request);
        }
    }
}
