/*
 * Tells a socket-name AssertionError apart from others and wraps file or input streams in sink and
 * source objects, each with a new Timeout.
 */
package app.stream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.logging.Logger;

public final class StreamUtils {
    public static final boolean isGetsockNameError(AssertionError error)  {
        Logger logger = StreamLog.logger;
        if (error.getCause() != null) {
            String message = error.getMessage();
            // The result is true only if there is a cause and iq.w_2.s matches a non-null message
            // against "getsockname failed".
            if (message != null ? !iq.w_2.s(message, "getsockname failed", false) : true) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static FileSink openFileSink(File file) throws FileNotFoundException {
        Logger logger = StreamLog.logger;
        // The false argument truncates an existing file rather than appending to it.
        FileOutputStream stream = new FileOutputStream(file, false);
        return new FileSink(stream, new Timeout());
    }

    public static final Source openSource(InputStream stream) {
        Logger logger = StreamLog.logger;
        return new Source(stream, new Timeout());
    }
}
