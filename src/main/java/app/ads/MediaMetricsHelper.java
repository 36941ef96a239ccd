/*
 * Static string and cast helpers. They cast an object to MediaMetricsManager and do a regex
 * replace whose result goes through StringTransforms.limit. They also prepend a prefix to a Path,
 * build a prefix-number-suffix StringBuilder, and pass a message and a prefix-plus-code string to
 * q0_2.b. invoke only checks that its argument is a non-null Disposable.
 */
package app.ads;

import android.media.metrics.MediaMetricsManager;

import com.applovin.shadow.okio.Path;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playback.ResultHost;
import playbackevents.Disposable;
import textutil.StringTransforms;

public final class MediaMetricsHelper implements ResultHost.Decoder {

    @Override
    public void invoke(Object disposable) {
        ((Disposable) disposable).getClass();
    }

    public static MediaMetricsManager toMediaMetricsManager(Object obj) {
        return (MediaMetricsManager) obj;
    }

    /**
     * prefix is compiled as a regular expression, so its metacharacters act as patterns; every
     * match in text becomes replacement, and the getClass calls throw if the pattern or result is
     * null.
     */
    public static String replaceAllFormatted(int lineEnd, String prefix, String text, String replacement) {
        Pattern pattern = Pattern.compile(prefix);
        pattern.getClass();
        Matcher matcher = pattern.matcher(text);
        String result = matcher.replaceAll(replacement);
        result.getClass();
        return StringTransforms.limit(lineEnd, result);
    }

    public static String appendPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    /**
     * The number is appended as decimal text; 3 with "a" and "b" yields "a3b".
     */
    public static StringBuilder buildStringBuilder(int decimals, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(decimals).append(suffix);
        return sb;
    }

    public static void logMessage(String prefix, String code, String message) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(code);
        // message is the first argument and prefix followed by code the second; "E" and "42" give
        // "E42".
        com.mbridge.msdk.foundation.tools.q0_2.b(message, sb.toString());
    }
}
