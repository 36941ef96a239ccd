/*
 * Receives the result of a consent request: whether consent is required, whether it was accepted,
 * and the request's code.
 */
package listeners

interface ConsentListener {
    fun onResult(isRequired: Boolean, isAccepted: Boolean, code: Int)
}
