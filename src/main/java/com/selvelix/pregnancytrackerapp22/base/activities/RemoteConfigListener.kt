/*
 * Completion listener for the remote config fetch started in initRemoteConfigAndConsent. It logs
 * success or failure with the elapsed time as time2, then resumes that coroutine.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import helpers.AnalyticsHelper
import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RemoteConfigListener<T>(private val startTimeMillis: Long,
     private val activity: BaseStartActivity,
    private val continuation: Continuation<Boolean>
) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        val bundle =
            Bundle()
        val runtime = Calendar.getInstance().timeInMillis - startTimeMillis
        bundle.putLong("time2", runtime)
        AnalyticsHelper.logEvent(
            activity,
            if (task.isSuccessful)
                "splash_remote_config_init_success"
            else
                "splash_remote_config_init_failed",
            bundle
        )
        Log.d(
            "MYM_Splash_Async",
            (if (task.isSuccessful)
                "Remote config init completed successfully."
            else
                "Remote config init failed!") +
                " time = $runtime"
        )
        // Resumes with true even after a failed fetch, so the splash never stalls on remote
        // config. A second onComplete would throw, because a continuation may be resumed only
        // once.
        continuation.resume(true)
    }

}
