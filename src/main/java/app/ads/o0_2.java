/*
 * Runnable that stores a kind and two objects and, on run(), casts them for one of four targets:
 * two static calls taking a String, a media event handed to a callback holder, or an intent passed
 * to a handler.
 */
package app.ads;

import android.content.Intent;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

import intents.IntentHandler;

import mediaevents.MediaEvent;

import mediatasks.CallbackHolder;

import playersettings.PlayerSettings;

public final class o0_2 implements Runnable {
    public final int a;
    public final Object c;
    public final Object b;

    /**
     * The first argument goes into c and the second into b, so c holds the target object and b the
     * String or event.
     */
    public o0_2(int kind, Object first, Object second) {
        a = kind;
        c = first;
        b = second;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                // The String is passed before the handler here, the reverse of the stored order.
                ActivityHandler.d((String) b, (ActivityHandler) c);
                return;
            case 1:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) c, (String) b);
                return;
            case 2:
                CallbackHolder holder = (CallbackHolder) c;
                MediaEvent item = (MediaEvent) b;
                androidx.media3.exoplayer.e_2.b_2 callback = holder.callback;
                // Reading the static field makes sure its class is initialised.
                int mode = PlayerSettings.mode;
                // The event reaches the r field of the callback's enclosing instance, whose r
                // method receives it.
                callback.this$0.r.r(item);
                return;
            // Kind 3 and any value not listed above run this branch, which needs c to be an
            // IntentHandler and b an Intent.
            default:
                IntentHandler handler = (IntentHandler) c;
                Intent intent = (Intent) b;
                handler.handle(intent);
                return;
        }
    }
}
