/*
 * Small static helpers that return the platform's "none" log session id, build a b_2 from c_2,
 * join two strings, or throw an SSLPeerUnverifiedException or NullPointerException with a given
 * message.
 */
package app.ads;

import android.media.metrics.LogSessionId;

import com.mbridge.msdk.foundation.controller.c_2;
import com.mbridge.msdk.foundation.same.image.b_2;

import javax.net.ssl.SSLPeerUnverifiedException;

import playback.ResultHost;
import playbackevents.Disposable;

public final class LogSessionHelper implements ResultHost.Decoder {

    /**
     * The cast and getClass call throw when the argument is null or is not a Disposable; otherwise
     * the call has no effect.
     */
    @Override
    public void invoke(Object sessionIds) {
        ((Disposable) sessionIds).getClass();
    }

    public static LogSessionId getNoneSessionId() {
        return LogSessionId.LOG_SESSION_ID_NONE;
    }

    public static b_2 getImageLoader() {
        return b_2.a(c_2.n().d());
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * The message is msg followed by the certificate's string form; "peer " and a cert printing
     * "X" give "peer X".
     */
    public static void throwUnverifiedPeer(Object cert, String msg) throws SSLPeerUnverifiedException {
        throw new SSLPeerUnverifiedException(msg + cert);
    }

    public static void throwNullPointer(String msg) {
        throw new NullPointerException(msg);
    }
}
