/*
 * invokeSuspend stores the incoming result in d, sets bit 31 of f, which makes f negative, and
 * then calls e.g again with null, null and this object.
 */
package dialogs

import coroutine.c_2
import coroutine.e_2

@e_2(
    c = "androidx.room.coroutines.PooledConnectionImpl",
    f = "ConnectionPoolImpl.kt",
    l = [464, 468, 482, 482, 482],
    m = "transaction"
)
class z_2<R>(
    val e: w_2,
    completion: c_2?
) : c_2(completion) {
    var a: Any? = null
    var b: Throwable? = null
    var c = 0
    var d: Any? = null
    var f = 0

    override fun invokeSuspend(result: Any?): Any? {
        d = result
        f = f or (1 shl 31)
        return e.g(null, null, this)
    }
}
