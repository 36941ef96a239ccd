/*
 * A function object that, when invoked, wraps the attempt number and the stored events in a
 * JalriNiaEventTask and passes it to e_2.c() to run.
 */
package jalrinia

import com.facebook.e_2

class JalriNiaEventDispatcher(val events: List<Map<String, Any>>) :
    (String?, Int?) -> Unit {

    override fun invoke(
        jalriNiaAddress: String?,
        attempt: Int?
    ) {
        val task = JalriNiaEventTask(
            0,
            attempt,
            events
        )
        // Any exception from submitting the task is caught and dropped, so invoke always returns
        // normally.
        try {
            e_2.c().execute(task)
        } catch (ex: Exception) {
        }
    }

}
