/*
 * Groups stateless static helpers with several single-method interface implementations, so one
 * instance can serve as decoder, codec filter, mapper and stream provider. Every method depends
 * only on its arguments.
 */
package prinerel.core;

import com.vungle.ads.internal.util.FileUtility;

import functional.MapperFunction;
import media.codec.CodecFilters;
import media.codec.CodecInfo;
import media.events.Disposable;
import media.util.ResultHost;
import values.ValueWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

// Shared helper: exact long-to-int narrowing, message builders that throw, codec ranking
// and an ObjectInputStream provider.
public final class CodecSupportHelper implements FileUtility.ObjectInputStreamProvider, ResultHost.Decoder, CodecFilters.Filter, MapperFunction {
    /**
     * Narrows only when the value survives. For example, 42 returns 42, while 5,000,000,000
     * narrows to 705,032,704, differs, and throws ArithmeticException.
     */
    public static int toIntExact(long x) {
        int r = (int) x;
        if (x != r) throw new ArithmeticException();
        return r;
    }
    /**
     * Produces prefix, then number, then cleanup, for example "n=", 7 and ";" give "n=7;".
     */
    public static StringBuilder buildLabeled(long v, String prefix, String cleanup) {
        StringBuilder b = new StringBuilder(prefix);
        b.append(v);
        b.append(cleanup);
        return b;
    }
    /**
     * Always throws; for example, 3 and "size " give the message "size 3.".
     */
    public static void throwIllegalArgument(int v, String p) {
        StringBuilder b = new StringBuilder(p);
        b.append(v);
        b.append('.');
        throw new IllegalArgumentException(b.toString());
    }
    /**
     * Always throws, with the suffix appended to the builder's current text.
     */
    public static void throwRuntime(StringBuilder sb, Object suffix) {
        sb.append(suffix);
        throw new RuntimeException(sb.toString());
    }
    @Override
    public Object apply(Object s) { return (ValueWrapper) s; }
    // Software codecs rank first; the raw MTK audio decoder is excluded below API 26.
    @Override
    public int rankCodec(Object c) {
        String n = ((CodecInfo) c).name;
        if (n.startsWith("OMX.google") || n.startsWith("c2.android")) {
            return 1;
        } else {
            // Names that match neither rule rank 0 on every API level.
            if (media.util.SdkInfo.sdkInt < 26) {
                if (n.equals("OMX.MTK.AUDIO.DECODER.RAW")) return -1;
            }
        }
        return 0;
    }
    @Override
    public void invoke(Object s) { ((Disposable) s).getClass(); }
    @Override
    public ObjectInputStream provideObjectInputStream(InputStream s) throws IOException { return FileUtility.a(s); }
}
