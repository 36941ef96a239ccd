package com.selvelix.pregnancytrackerapp22.base.activities

import prinerel.sdk.listener.PrineRelInitListener
import android.os.Bundle
import android.util.Log
import helpers.AnalyticsHelper
import java.util.Calendar

/**
 * Reports timing only. The splash is resumed by the separate completion Runnable passed to
 * PrineRelInitializer. time2 is the elapsed time: a start at 1000 ms and completion at 1850 ms log
 * 850.
 */
class PrineRelInitCallback(private val startTimeMillis: Long,
     private val activity: BaseStartActivity) : PrineRelInitListener {

    override fun onInitCompleted() {
        val bundle =
            Bundle()
        val runtime = Calendar.getInstance().timeInMillis - startTimeMillis
        bundle.putLong("time2", runtime)
        AnalyticsHelper.logEvent(
            activity, "splash_prinerel_init_success", bundle
        )
        Log.d(
            "MYM_Splash_Async", "PrineRel init completed successfully. time = $runtime"
        )
    }

    override fun onInitFailed(errorCode: Int) {
        val bundle =
            Bundle()
        val runtime = Calendar.getInstance().timeInMillis - startTimeMillis
        bundle.putLong("time2", runtime)
        AnalyticsHelper.logEvent(
            activity, "splash_prinerel_init_failed", bundle
        )
        Log.d(
            "MYM_Splash_Async", "PrineRel init failed. time = $runtime"
        )
    }

}
