/*
 * Runnable that runs one of two deferred two-argument static calls, one for an ActivityHandler
 * with a listener and one for a Vungle web client with its WebView.
 */
package app.ads;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.VungleWebClient;

public final class o_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public o_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }
    
    @Override
    public final void run() {
        switch (a) {
            case 0:
                ActivityHandler.b((ActivityHandler) b, (OnIsEnabledListener) c);
                break;
            // Any non-zero kind lands here, so b and c must be the web client and WebView.
            default:
                VungleWebClient.i((VungleWebClient) b, (WebView) c);
                break;
        }
    }
}
