/*
 * invokeSuspend stores the incoming result in c, sets bit 31 of e, which makes e negative, and
 * then calls d.f again with false and this object.
 */
package dialogs

import coroutine.c_2
import coroutine.e_2

@e_2(
    c = "androidx.room.coroutines.PooledConnectionImpl",
    f = "ConnectionPoolImpl.kt",
    l = [629],
    m = "endTransaction"
)
class y_2(
    val d: w_2,
    completion: c_2?
) : c_2(completion) {
    var a: Boolean = false
    var b: k_2? = null
    var c: Any? = null
    var e = 0

    override fun invokeSuspend(result: Any?): Any? {
        c = result
        e = e or (1 shl 31)
        return d.f(false, this)
    }
}
