/*
 * Combines small static helpers (joining two strings, appending a label and number and logging the
 * text through zzee.zzc, testing for AnimatedImageDrawable) with callback b. When b receives true
 * it sets up ANR reporting while holding the AnrReporter class lock: it calls
 * AnrReporter.sendReports when com.facebook.o_2.c() returns true and schedules AnrDetector.monitor
 * to run every 500 ms.
 */
package prinerel.core;

import android.graphics.drawable.AnimatedImageDrawable;

import com.google.android.gms.internal.ads.zzee;

import app.anr.AnrDetector;
import app.anr.AnrReporter;
import crash.shield.CrashReporter;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AudienceNetworkInitializer implements com.facebook.internal.e_2.a_2 {
    public static StringBuilder concatStrings(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void appendAndLog(StringBuilder builder, String label, int value, String tag) {
        builder.append(label);
        builder.append(value);
        zzee.zzc(tag, builder.toString());
    }

    public static boolean isAnimatedImageDrawable(Object obj) {
        return obj instanceof AnimatedImageDrawable;
    }

    @Override // com.facebook.internal.e_2.a_2
    public void b(boolean enabled) {
        if (enabled) {
            Class<AnrReporter> cls = AnrReporter.class;
            AtomicBoolean reporting = AnrReporter.reporting;
            synchronized (cls) {
                Set<Object> set = CrashReporter.reportedObjects;
                try {
                    // A class already in CrashReporter.reportedObjects is skipped; any throwable
                    // below is passed to reportCrash with that class.
                    if (!set.contains(cls)) {
                        // getAndSet lets setup run only while the reporting flag is still false;
                        // later enabled calls return here.
                        if (AnrReporter.reporting.getAndSet(true)) {
                            return;
                        }
                        com.facebook.e_2 sdk = com.facebook.e_2.a;
                        if (com.facebook.o_2.c()) {
                            AnrReporter.sendReports();
                        }
                        int uid = AnrDetector.appUid;
                        if (!set.contains(AnrDetector.class)) {
                            try {
                                // The first run starts at once, then 500 ms between runs; a
                                // scheduling failure is reported against AnrDetector rather than
                                // AnrReporter.
                                AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.monitor, 0L, 500L, TimeUnit.MILLISECONDS);
                            } catch (Throwable error) {
                                CrashReporter.reportCrash(AnrDetector.class, error);
                            }
                        }
                    }
                } catch (Throwable outerError) {
                    CrashReporter.reportCrash(cls, outerError);
                }
            }
        }
    }
}
