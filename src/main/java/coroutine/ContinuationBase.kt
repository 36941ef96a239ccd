/*
 * Continuation base that keeps a coroutine context and caches the interceptor-wrapped form of
 * itself, then releases that form through the same interceptor.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationBase : BaseContinuation {
    @Transient
    private var intercepted: Continuation<Any?>? = null
    private val _context: CoroutineContext?

    /** Creates a continuation that uses the context of [completion]. */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    /**
     * Throws when neither constructor received a context.
     */
    override val context: CoroutineContext
        get() = _context!!

    /**
     * Asks the context's interceptor only once and caches the answer; with no interceptor, the
     * continuation itself is cached.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }

    override fun releaseIntercepted() {
        val interceptor = intercepted
        if (interceptor != null && interceptor !== this) {
            context[ContinuationInterceptor].let {
                (it as ContinuationInterceptor)
            }
                .releaseInterceptedContinuation(interceptor)
        }
        // From here on, intercepted() returns this marker rather than asking the interceptor
        // again.
        intercepted = CompletedContinuation
    }
}
