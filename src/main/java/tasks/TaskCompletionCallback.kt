/*
 * Bridges a Play services Task to a suspended coroutine: when the task completes, onComplete
 * resumes the stored continuation with the result or the task's exception, or cancels it.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

/**
 * continuation is typed Any and cast only at completion, so a value that is not a
 * CancellableContinuation fails with ClassCastException then.
 */
class TaskCompletionCallback<T>(@JvmField val continuation: Any) : OnCompleteListener<T> {

    override fun onComplete(task: Task<T>) {
        @Suppress("UNCHECKED_CAST")
        val cont = continuation as CancellableContinuation<Any?>
        // The exception is checked before isCanceled, and task.result is read only when there is
        // neither, since getResult throws for a failed task.
        var e = task.exception
        if (e == null) {
            if (task.isCanceled) {
                // A canceled task with no exception cancels the continuation with a null cause.
                cont.cancel(null)
                return
            } else {
                cont.resumeWith(Result.success(task.result))
                return
            }
        } else {
            cont.resumeWith(Result.failure(e))
            return
        }
    }
}
