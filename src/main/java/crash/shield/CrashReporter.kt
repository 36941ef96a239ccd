/*
 * When enabled is true, reportCrash records the tag and, if o_2.c() returns true, logs the
 * throwable and sends it as a CrashShield report.
 */
package crash.shield

import com.facebook.o_2
import java.util.Collections
import java.util.WeakHashMap
import report.AnrReport
import report.CrashLogger

object CrashReporter {
    var enabled = false
    /**
     * Weak keys let recorded tags be garbage-collected once nothing else holds them.
     */
    val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    fun reportCrash(tag: Any, throwable: Throwable) {
        if (!enabled) {
            return
        }
        reportedObjects.add(tag)
        val isInitialized = o_2.c()
        if (isInitialized) {
            CrashLogger.log(throwable)
            AnrReport.ReportFactory.create(throwable, AnrReport.ReportType.CrashShield).send()
        }
    }
}
