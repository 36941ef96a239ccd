/*
 * Groups stateless static helpers with single-method interface implementations, so one instance
 * serves as token listener, decoder, codec filter and byte matcher.
 */
package prinerel.core;

import android.content.pm.ApkChecksum;

import com.bytedance.sdk.openadsdk.jh.dn.fcc;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

import media.codec.CodecFilters;
import media.codec.CodecInfo;
import media.events.Disposable;
import media.metadata.Sniffer;
import media.util.ResultHost;

import java.util.HashMap;

// Shared helper: small static utilities, codec ranking, COMM/MLLT frame matching and
// storing the native token when it is ready.
public final class TokenListenerHelper implements INativeTokenGeneratorListener, ResultHost.Decoder, CodecFilters.Filter, Sniffer.ByteMatcher {
    /**
     * A plain cast that throws ClassCastException for other types.
     */
    public static ApkChecksum asApkChecksum(Object s) {
        return (ApkChecksum) s;
    }
    /**
     * Creates an fcc, passes p to its dn method, and returns it.
     */
    public static fcc createFcc(String p) {
        fcc r = new fcc();
        r.dn(p);
        return r;
    }
    /**
     * The number follows the text, for example 5 and "id" give "id5".
     */
    public static String concatIntString(int p, String s) {
        StringBuilder b = new StringBuilder(s);
        b.append(p);
        return b.toString();
    }
    /**
     * Maps s to p and s0 to v; if s equals s0, the second put overwrites and the map holds v.
     */
    public static void putPair(int p, HashMap m, String s, int v, String s0) {
        m.put(s, p);
        m.put(s0, v);
    }
    /**
     * Always throws, with the message p + s + bar.
     */
    public static void throwIllegalArgument(String p, float s, Object bar) {
        StringBuilder b = new StringBuilder(p);
        b.append(s);
        b.append(bar);
        throw new IllegalArgumentException(b.toString());
    }
    @Override
    public int rankCodec(Object s) { return (((CodecInfo) s).name.startsWith("OMX.google") ? 1 : 0); }
    @Override
    public boolean evaluate(int a, int b, int c, int d, int e) { return (b == 67 && c == 79 && d == 77 && (e == 77 || a == 2)) || (b == 77 && c == 76 && d == 76 && (e == 84 || a == 2)); }
    @Override
    public void invoke(Object s) { ((Disposable) s).getClass(); }
    @Override
    public void onReady(String tokenValue) { InMemoryTokenStorage.a(tokenValue); }
}
