/*
 * Loads stored ANR report files, keeps the uploadable ones and sorts them with
 * AnrReportComparator. It then uploads at most five of them as a JSON array under "anr_reports".
 * ReportSendCallback receives the full sorted list, not only the part that was sent.
 */
package app.anr

import com.facebook.internal.t_2
import crash.shield.CrashReporter
import org.json.JSONArray
import report.AnrFileFilter
import report.AnrReport
import report.AnrUtils
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {

    @JvmField
    val reporting: AtomicBoolean = AtomicBoolean(false)

    /**
     * Uploads at most five of the stored uploadable reports, newest first.
     */
    @JvmStatic
    fun sendReports() {
       try {
           // Returns early when CrashReporter lists this object or t_2.s() returns true.
           if (CrashReporter.reportedObjects.contains(AnrReporter::class.java) || t_2.s()) {
               return
           }
           // A missing directory or a failed listing yields an empty array, and upload is then
           // called with an empty JSON array.
           val files = AnrUtils.reportDirectory()?.listFiles(AnrFileFilter()) ?: arrayOf()

           val reports = files.map { AnrReport.ReportFactory.fromFile(it) }.filter { it.isUploadable() }.sortedWith(AnrReportComparator())
           // With eight uploadable reports, indices 0 to 4 are sent.
           val reportCount = minOf(reports.size, 5)
           val toSend = JSONArray()
           for (i in 0 until reportCount) {
               toSend.put(reports[i])
           }

           AnrUtils.upload("anr_reports", toSend, ReportSendCallback(reports))

       } catch (throwable:Throwable) {
           CrashReporter.reportCrash(AnrReporter::class.java, throwable)
       }
      }
}
