/*
 * Resumes the waiting coroutine with true on the first run only; the shared flag turns later runs
 * into no-ops, since resuming a continuation twice throws.
 */
package app.events2

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class PrineRelResumeRunnable(
    private val resumed: Ref.BooleanRef,
    private val continuation: Continuation<Boolean>
) : Runnable {

    override fun run() {
        if (resumed.element.not()) {
            resumed.element = true
            continuation.resume(true)
        }
    }
}
