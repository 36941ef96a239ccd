/*
 * Builds crash-report records for the app's own processes. getProcessInfoList asks ActivityManager
 * for running processes, keeps those with the app's uid and turns each into a ProcessDetails
 * value. getCurrentProcessInfo picks the entry whose pid matches this process or, failing that,
 * builds one from platform APIs. Both fill the same builder fields and set the same bit flags.
 */
package app.crashreport

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

import app.ads.LogSessionHelper
import app.model.CrashReport
import app.model.ProcessDetailsValue

object ProcessInfoHelper {
    @JvmStatic
    fun getProcessInfoList(context: Context): ArrayList<CrashReport.Session.Event.Application.ProcessDetails>? {
        val applicationUid = context.applicationInfo.uid
        val appProcess = context.applicationInfo.processName

        // A missing ActivityManager or a null process list yields an empty list, not null.
        val runningProcesses = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses
            ?: emptyList()

        return runningProcesses.filterNotNull()
            .filter { it.uid == applicationUid }
            .map { procInfo ->
                ProcessDetailsValue.Builder().apply {
                    // The return is non-local through the inline map and apply, so one nameless
                    // process makes the whole call return null rather than skipping that entry.
                    processName = procInfo.processName ?: run {
                        LogSessionHelper.fail("Null processName")
                        return null
                    }
                    pid = procInfo.pid
                    // setFlags records which builder fields have been assigned
                    setFlags = (setFlags.toInt() or 1).toByte()
                    importance = procInfo.importance
                    setFlags = (setFlags.toInt() or 2).toByte()
                    defaultProcess = procInfo.processName == appProcess
                    setFlags = (setFlags.toInt() or 4).toByte()
                }.build()
            }.toCollection(ArrayList())
    }

    fun getCurrentProcessInfo(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val pid = Process.myPid()
        val processInfoList = getProcessInfoList(context)!!
        // With no matching pid, for example because the process list is empty, the fallback uses
        // importance 0 and flags ending at 7 (1, then 1 or 2 or 4).
        return processInfoList.firstOrNull { it.pid == pid } ?: ProcessDetailsValue.Builder().apply {
            processName = when {
                Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
                else -> ""
            }
            this.pid = pid
            setFlags = (setFlags.toInt() or 1).toByte()
            importance = 0
            defaultProcess = false
            setFlags = (setFlags.toInt() or 2 or 4).toByte()
        }.build()
    }
}
