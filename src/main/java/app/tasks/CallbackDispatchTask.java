/*
 * Runs one of two deferred callbacks chosen by kind. With kind 0, first is a list of Pairs, each
 * holding an f_2.b_2 callback and its j_2 response. Each callback is called with its response in
 * list order, then every listener in the i_2 batch's d list is called with the batch. Any other
 * kind passes first and second to h_2.f as a manager and an Activity.
 */
package app.tasks;

import android.app.Activity;
import android.util.Pair;

import java.util.ArrayList;

public final class CallbackDispatchTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ArrayList payload = (ArrayList) first;
                com.facebook.i_2 batch = (com.facebook.i_2) second;
                // Throws NullPointerException for a null batch before any callback runs.
                batch.getClass();
                int count = payload.size();
                for (int i = 0; i < count; i++) {
                    Pair entry = (Pair) payload.get(i);
                    com.facebook.f_2.b_2 callback =
                            (com.facebook.f_2.b_2) entry.first;
                    Object responseObj = entry.second;
                    responseObj.getClass();
                    callback.a((com.facebook.j_2) responseObj);
                }
                ArrayList listeners = batch.d;
                int listenerCount = listeners.size();
                for (int i = 0; i < listenerCount; i++) {
                    ((com.facebook.i_2.a_2) listeners.get(i)).a(batch);
                }
                break;
            default:
                com.applovin.impl.mediation.h_2 manager =
                        (com.applovin.impl.mediation.h_2) first;
                Activity activity = (Activity) second;
                com.applovin.impl.mediation.h_2.f(manager, activity);
                break;
        }
    }
}
