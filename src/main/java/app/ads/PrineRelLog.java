/*
 * Static initialization gives the logger level ALL, detaches it from parent handlers and attaches
 * one PrineRelLogHandler, so every level helper funnels through log() into that handler. The
 * handler always passes FINEST and FINER records. Other levels pass only when isLoggingEnabled
 * holds and the level is at least FINE. Accepted records are mapped to Android priorities and
 * printed, split into chunks when long. logToTestSuite also mirrors a message into the open test
 * suite screen.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.util.Log;
import android.widget.TextView;

import com.selvelix.pregnancytrackerapp22.R;

import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Static front end for the "com.prinerel" logger. Records reach logcat only through
 * PrineRelLogHandler, under the tag PRINEREL_LOG.
 */
public final class PrineRelLog {
    public static final Logger logger;
    public static boolean loggingEnabled;
    public static final PrineRelLogHandler handler;
    public static PrineRelTestSuiteActivity.c testSuiteHolder;

    static {
        logger = Logger.getLogger("com.prinerel");
        // Starts false, so until it is set only FINEST and FINER records reach logcat.
        PrineRelLog.loggingEnabled = false;
        handler = new PrineRelLogHandler();
        // Without this, records would also be passed to the parent loggers' handlers.
        PrineRelLog.logger.setUseParentHandlers(false);
        PrineRelLog.logger.setLevel(Level.ALL);
        // super.isLoggable compares against this FINE threshold; FINEST and FINER skip that check
        // in isLoggable.
        PrineRelLog.handler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(PrineRelLog.logger);
        // register the handler only once
        boolean found = false;
        Handler[] handlers;
        for (int length = (handlers = PrineRelLog.logger.getHandlers()).length, i = 0; i < length; ++i) {
            final Handler existingHandler = handlers[i];
            // Neither Handler nor PrineRelLogHandler overrides equals, so this is an identity
            // check for this handler instance.
            if (existingHandler.equals(PrineRelLog.handler)) {
                found = true;
                break;
            }
        }
        if (!found) {
            PrineRelLog.logger.addHandler(PrineRelLog.handler);
        }
    }

    public static void logFinest(final String s) {
        log(Level.FINEST, s, null);
    }

    public static void logFiner(final String s, final Exception ex) {
        log(Level.FINER, s, ex);
    }

    public static void logConfig(final String s) {
        log(Level.CONFIG, s, null);
    }

    public static void logSevere(final String s, final Exception ex) {
        log(Level.SEVERE, s, ex);
    }

    public static void logInfo(final String s) {
        log(Level.INFO, s, null);
    }

    /**
     * All four must hold: the flag, a configured manager, a loaded remoteConfig, and adminMode in
     * its settings. The null checks short-circuit before getSettings is reached.
     */
    public static boolean isLoggingEnabled() {
        return PrineRelLog.loggingEnabled && PrineRelManager.getInstance().config != null && PrineRelManager.getInstance().config.remoteConfig != null && PrineRelManager.getInstance().config.remoteConfig.getSettings().adminMode;
    }

    /**
     * The logger accepts every level, so all filtering happens in PrineRelLogHandler.isLoggable.
     */
    public static void log(final Level level, final String s, final Throwable t) {
        logger.log(level, s, t);
    }

    public static void logFine(final String s) {
        log(Level.FINE, s, null);
    }

    public static void logWarning(final String s, final Exception ex) {
        log(Level.WARNING, s, ex);
    }

    public static void logToTestSuite(final String s) {
        logWarning(s, null);
        // Without a holder the message only goes to logcat at WARNING, subject to the handler's
        // filter.
        if (PrineRelLog.testSuiteHolder != null) {
            final PrineRelTestSuiteActivity activity = PrineRelLog.testSuiteHolder.this$0;
            // The newest text goes first, so trimming to 1000 characters drops the oldest tail.
            // For example, 990 stored characters plus a 20-character message and newline give
            // 1011, which is cut to 1000.
            activity.d0.insert(0, "\n").insert(0, s);
            if (activity.d0.length() > 1000) {
                activity.d0.setLength(1000);
            }
            ((TextView) activity.findViewById(R.id.logDetail)).setText((CharSequence) activity.d0.toString());
        }
    }

    public static final class PrineRelLogHandler extends Handler {
        /**
         * Maps java.util.logging levels to android.util.Log priorities; levels not in the map fall
         * back to priority 2 in publish.
         */
        public static final HashMap levelMap = new HashMap(7);

        static {
            levelMap.put(Level.FINEST, Log.INFO);
            levelMap.put(Level.FINER, Log.ERROR);
            levelMap.put(Level.FINE, Log.VERBOSE);
            levelMap.put(Level.CONFIG, Log.DEBUG);
            levelMap.put(Level.INFO, Log.INFO);
            levelMap.put(Level.WARNING, Log.WARN);
            levelMap.put(Level.SEVERE, Log.ERROR);
        }

        @Override
        public final void close() {
        }

        @Override
        public final void flush() {
        }

        @Override
        public final boolean isLoggable(final LogRecord logRecord) {
            return logRecord.getLevel() == Level.FINEST || logRecord.getLevel() == Level.FINER || (isLoggingEnabled() && super.isLoggable(logRecord));
        }

        @Override
        public final void publish(final LogRecord logRecord) {
            if (this.isLoggable(logRecord)) {
                // 2 equals Log.VERBOSE and is used for any level missing from levelMap.
                int intValue = 2;
                if (PrineRelLogHandler.levelMap.containsKey(logRecord.getLevel())) {
                    intValue = (Integer) PrineRelLogHandler.levelMap.get(logRecord.getLevel());
                }
                final String s = logRecord.getMessage() + "\n";
                final Throwable thrown = logRecord.getThrown();
                String s2;
                if (thrown != null) {
                    // A thrown exception's stack trace is appended after the message's trailing
                    // newline.
                    s2 = MiscHelpers.builderOf(s).append(Log.getStackTraceString(thrown)).toString();
                } else {
                    s2 = s;
                }
                if (s2.length() <= 4000) {
                    Log.println(intValue, "PRINEREL_LOG", s2);
                    return;
                }
                // long messages are printed in 4000-char chunks, at most six of them
                for (int i = 0; i <= Math.min(s2.length() / 4000, 5); ++i) {
                    // For 9500 characters the loop runs i = 0..2 and prints 0-4000, 4000-8000,
                    // then the remainder from 8000. Beyond 24000 characters the rest is not
                    // printed.
                    if ((i + 1) * 4000 >= s2.length()) {
                        Log.println(intValue, "PRINEREL_LOG", s2.substring(i * 4000));
                    } else {
                        Log.println(intValue, "PRINEREL_LOG", s2.substring(i * 4000, (i + 1) * 4000));
                    }
                }
            }
        }
    }
}
