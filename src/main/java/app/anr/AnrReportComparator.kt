/*
 * Sorts ANR reports newest first by comparing o2's timestamp against o1's. A report lacking a
 * timestamp sorts ahead of one that has it. The result is 0 when CrashReporter lists AnrReporter
 * or when comparing throws.
 */
package app.anr

import crash.shield.CrashReporter
import report.AnrReport

class AnrReportComparator : Comparator<AnrReport> {
    override fun compare(o1: AnrReport, o2: AnrReport): Int {
        if (CrashReporter.reportedObjects.contains(AnrReporter::class.java)) {
            return 0
        }
        return try {
            (if (o1.timestamp != null) {
                val other = o1.timestamp!!
                if (o2.timestamp != null) {
                    o2.timestamp!!.compareTo(other)
                } else 1
            } else -1)
        } catch (e: Throwable) {
            CrashReporter.reportCrash(AnrReporter::class.java, e)
            return 0
        }
    }
}
