/*
 * Uncaught-exception handler that saves a crash report when the throwable or any of its causes has
 * a reportable stack frame, then always passes the exception on to the previous handler.
 * sendCrashReports later loads the stored reports, keeps the valid ones, orders them with
 * CrashReportComparator and sends at most five.
 */
package crash

import com.facebook.internal.t_2
import java.io.File
import org.json.JSONArray
import sc.AnrReport
import sc.AnrUtils
import sc.CrashAnalyzer
import sc.CrashReportFileFilter

internal class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    companion object {
        lateinit var instance: CrashHandler

        // Sends up to five of the newest valid stored crash reports.
        fun sendCrashReports() {
            // Sends nothing when t_2.s() returns true.
            if (t_2.s()) return
            val files: Array<File> =
                AnrUtils.getReportsDirectory()?.listFiles(CrashReportFileFilter()) ?: arrayOf()
            val reports: List<AnrReport> =
                files.map { f -> AnrReport.Builder.load(f) }
            val withoutEx: List<AnrReport> = reports.filter { report: AnrReport ->
                report.isValid()
            }
            val sortedReports: List<AnrReport> = withoutEx.sortedWith(CrashReportComparator())

            val reportsArray = JSONArray()
            // Example: with 8 valid reports, only indices 0 to 4 go into the array.
            for (i in 0 until minOf(sortedReports.size, 5)) reportsArray.put(sortedReports[i])

            // The callback gets the whole sorted list, including reports beyond the five that were
            // put in the array.
            AnrUtils.sendReports("crash_reports", reportsArray, CrashReportsSendCallback(sortedReports))
        }
    }

    override fun uncaughtException(t: Thread, throwable: Throwable) {
        var ex: Throwable? = throwable
        var prev: Throwable? = null
        // Reports the crash at most once, if any frame in the cause chain is reportable.
        outer@ while (ex != null && ex !== prev) {
            for (e in ex.stackTrace) {
                if (AnrUtils.isReportable(e)) {
                    CrashAnalyzer.analyze(throwable)
                    AnrReport.Builder.build(throwable, AnrReport.Type.CrashReport).save()
                    break@outer
                }
            }
            prev = ex
            ex = ex.cause
        }

        // The previous handler runs whether or not a report was saved.
        defaultHandler?.uncaughtException(t, throwable)
    }
}
