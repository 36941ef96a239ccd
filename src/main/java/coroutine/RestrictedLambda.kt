/*
 * Restricted-suspension lambda base that also exposes its arity as a function.
 */
package coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class RestrictedLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : RestrictedContinuation(completion), FunctionBase<Any?>{

    constructor(arity: Int) : this(arity, null)

    /**
     * A lambda with no completion prints as lambda text; a bound one uses the inherited string.
     */
    override fun toString(): String = if (completion == null) {
        Reflection.renderLambdaToString(this)
    } else {
        super.toString()
    }
}
