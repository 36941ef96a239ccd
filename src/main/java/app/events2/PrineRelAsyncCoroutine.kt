package app.events2

import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/** Starts the activity's PrineRel setup and completes when its callback runs. */
fun CoroutineScope.prineRelAsync(activity: BaseStartActivity) = async {
    suspendCoroutine<Boolean> { continuation ->
        val resumed = Ref.BooleanRef()
        // The shared flag lets the runnable resume the continuation only once, even if it is
        // called again.
        activity.initPrineRel(PrineRelResumeRunnable(resumed, continuation))
    }
}
