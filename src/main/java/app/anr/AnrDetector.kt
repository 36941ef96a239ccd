/*
 * Scans the system's list of processes in error state for a not-responding entry with this app's
 * UID. When one is found, it captures the main thread's stack as a JSON array of frame strings and
 * sends it as an ANR report. lastStack holds the last sent trace, so an unchanged stack is not
 * sent twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import crash.shield.CrashReporter
import org.json.JSONArray
import report.AnrReport
import report.AnrUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * AnrDetector looks for an ANR of this app among the processes in error state
 * and reports the main thread's stack trace.
 */
object AnrDetector {

    @JvmField
    val monitor = AnrMonitor()
    @JvmField
    val appUid = Process.myUid()
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    var lastStack = ""

    @JvmStatic
    fun checkForAnr(manager: ActivityManager) {
      // Skips all work while CrashReporter lists this object among its reported objects.
      if (CrashReporter.reportedObjects.contains(AnrDetector::class.java)) {
        return
      }
        try {
            // A null list means nothing is checked.
            manager.processesInErrorState?.forEach { errorInfo ->
                if (ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING == errorInfo.condition &&
                        errorInfo.uid == appUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val trace = JSONArray()
                    mainThread.stackTrace.forEach { trace.put(it.toString()) }
                    val threadTrace = trace.toString()
                    // The same stack is reported only once in a row
                    if (lastStack != threadTrace && AnrUtils.isValidThread(mainThread)) {
                        lastStack = threadTrace
                        AnrReport.ReportFactory.create(errorInfo.shortMsg, threadTrace).send()
                    }
                }

            }
        } catch (throwable: Throwable) {
          // Any failure while scanning or sending is handed to CrashReporter under this object's
          // class.
          CrashReporter.reportCrash(AnrDetector::class.java,throwable)
        }
    }

}
