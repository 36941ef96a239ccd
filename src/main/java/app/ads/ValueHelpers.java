/*
 * Static helpers that classify codes, mix a float into a hash, log an exception message and build
 * exceptions, plus an invoker that only casts its argument.
 */
package app.ads;

import util.ResultHost;
import events.Invoker;
import lifecycle.Disposable;

public final class ValueHelpers implements ResultHost.Decoder, Invoker {

    /**
     * Codes 1 to 3 return false and codes 4 and 5 return true; any other code reaches throw null
     * and throws NullPointerException.
     */
    public static boolean isNonRetryableCode(int code) {
        if (code != 1 && code != 2 && code != 3) {
            if (code != 4) {
                if (code != 5) {
                    throw null;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    /**
     * Adds the float's raw bits to hashValue and multiplies, with int overflow wrapping. For
     * example, 0.0f, 7 and 31 give (0 + 7) * 31 = 217. -0.0f has other bits, so it hashes
     * differently.
     */
    public static int hashScaled(float value, int hashValue, int multiplier) {
        int i = Float.floatToIntBits(value);
        return (i + hashValue) * multiplier;
    }

    /**
     * Appends the exception message, or "null" if it has none, to the caller's builder, so the
     * builder is changed. It then passes target and the text to q0_2.b.
     */
    public static void logError(Exception e, StringBuilder builder, String target) {
        builder.append(e.getMessage());
        String logMessage = builder.toString();
        com.mbridge.msdk.foundation.tools.q0_2.b(target, logMessage);
    }

    /**
     * Always throws IllegalStateException with the message followed by the value's string form.
     */
    public static void throwWithMessage(Object value, String message) {
        String fullMessage = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(fullMessage);
    }

    public static void appendAll(StringBuilder stringBuilder, String s1, String s2, String s3) {
        stringBuilder.append(s1);
        stringBuilder.append(s2);
        stringBuilder.append(s3);
    }

    /**
     * Throws NullPointerException for a null listener and ClassCastException for a non-Disposable
     * one; otherwise it has no effect.
     */
    @Override // events.Invoker
    public void invoke(Object listener) {
        ((Disposable) listener).getClass();
    }
}
