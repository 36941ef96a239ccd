/*
 * Runnable that carries a kind and two objects and, on run(), casts them for one of five deferred
 * calls: ad revenue tracking, a sensor listener, an ad view with a Runnable, a bitmap into an
 * ImageView, or a media task result delivered to a callback.
 */
package app.ads;

import android.graphics.Bitmap;
import android.hardware.SensorEventListener;
import android.widget.ImageView;

import com.applovin.impl.f0_2;
import com.applovin.impl.w1_2;

import mediatasks.CallbackHolder;
import mediatasks.MediaTask;

import playersettings.PlayerSettings;

public final class q0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Kind comes first, then the objects stored as b and c in that order.
     */
    public q0_2(int kind, Object one, Object two) {
        a = kind;
        b = one;
        c = two;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.q((ActivityHandler) b, (AdjustAdRevenue) c);
                break;
            case 1:
                f0_2.b((f0_2) b, (SensorEventListener) c);
                break;
            case 2:
                // Here b is cast to the adview g_2 type, not to w1_2, while c is the Runnable.
                w1_2.d((com.applovin.impl.adview.g_2) b, (Runnable) c);
                break;
            case 3:
                com.mbridge.msdk.config.dynamic.utils.image.b_2.e((Bitmap) b, (ImageView) c);
                break;
            // Kind 4 and any value outside 0 to 3 take this branch, so b must be a CallbackHolder
            // and c a MediaTask.Result.
            default:
                CallbackHolder holder = (CallbackHolder) b;
                MediaTask.Result result = (MediaTask.Result) c;
                androidx.media3.exoplayer.e_2.b_2 callback = holder.callback;
                // Reading the static field makes sure its class is initialised.
                int mode = PlayerSettings.mode;
                // The result goes to the u method of the r field on the callback's enclosing
                // instance.
                callback.this$0.r.u(result);
                break;
        }
    }
}
