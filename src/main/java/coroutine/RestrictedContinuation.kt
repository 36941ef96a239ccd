/*
 * Base for restricted-suspension continuations, whose context is always the empty context.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(completion: Continuation<Any?>?) :
    BaseContinuation(completion) {
    init {
        // Construction fails with IllegalArgumentException when the completion carries any other
        // context; a null completion is accepted.
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
