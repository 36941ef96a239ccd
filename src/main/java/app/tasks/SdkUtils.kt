/*
 * Gathers static helpers and a q1_2 implementation in one place. The companion packs floats into
 * longs, adds canonical path and free space to file IOExceptions, waits on Play Services Tasks,
 * checks scroll constraints for unbounded sizes and raises polymorphic-serializer errors. The
 * instance overrides return fixed values or hand back one of their arguments. handleMeResponse
 * turns a JSON response into a com.facebook.k_2 profile.
 */
package app.tasks

import android.net.Uri
import android.util.Log

import com.google.android.gms.tasks.Task

import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException

import l0.q1_2

import n0.h0_2

import org.json.JSONObject

class SdkUtils : q1_2 {

    companion object {
        // Places the float's raw bits into both halves of the long.
        fun packFloat(f: Float): Long {
            val bits = java.lang.Float.floatToRawIntBits(f)
            // The low half is masked because toLong sign-extends. For -1.0f (bits 0xBF800000) an
            // unmasked value would set every upper bit. 1.0f gives 0x3F8000003F800000.
            return (bits.toLong() shl 32) or (bits.toLong() and 0xffffffffL)
        }

        /**
         * Builds a new IOException that keeps e as its cause, with the canonical path and free
         * space added to the message.
         */
        fun inoperableFileException(
            file: File,
            e: IOException,
        ): IOException {
            val message: StringBuilder = java.lang.StringBuilder("Inoperable file:")
            // The whole template is evaluated before append, so if canonicalPath throws, none of
            // that text is added and only the fallback note is.
            try {
                message.append(
                    " canonical[${file.canonicalPath}] freeSpace[${file.freeSpace}]"
                )
            } catch (e: IOException) {
                message.append(" failed to attach additional metadata")
            }
            return java.io.IOException(message.toString(), e)
        }

        /**
         * Checks whether the parent directory exists, is a file, and can be read and written.
         * Every branch, null parent included, returns inoperableFileException(file, e), so the
         * result never changes with the parent's state.
         */
        fun diagnoseFileException(
            file: java.io.File,
            e: java.io.IOException,
        ): java.io.IOException {
            val parentFile = file.parentFile
            if (parentFile == null) {
                return inoperableFileException(file, e)
            }

            when {
                !parentFile.exists() -> return inoperableFileException(file, e)

                parentFile.isFile -> when {
                    parentFile.canRead() -> return when {
                        parentFile.canWrite() -> inoperableFileException(file, e)
                        else -> inoperableFileException(file, e)
                    }

                    else -> return when {
                        parentFile.canWrite() -> inoperableFileException(file, e)
                        else -> inoperableFileException(file, e)
                    }
                }

                else -> when {
                    parentFile.canRead() -> return when {
                        parentFile.canWrite() -> inoperableFileException(file, e)
                        else -> inoperableFileException(file, e)
                    }

                    else -> return when {
                        parentFile.canWrite() -> inoperableFileException(file, e)
                        else -> inoperableFileException(file, e)
                    }
                }
            }
        }

        /**
         * A Task that has already finished is settled at once. A stored exception is thrown first,
         * then cancellation becomes a CancellationException, and only otherwise is the result
         * returned.
         */
        fun awaitTask(
            task: Task<*>,
            continuation: hi.x_2,
        ): Any? {
            if (task.isComplete) {
                val e = task.exception
                if (e != null) {
                    throw e
                } else if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                } else {
                    return task.result
                }
            }
            // A task that is still running gets wrapped together with the continuation in rq.k_2,
            // which is set up through q() before any listener is added.
            val cancellable = rq.k_2(1, fq.e_2.f(continuation))
            cancellable.q()
            // Under the Tasks API the first argument is the executor that runs the completion
            // listener and the second is the listener, here built over cancellable.
            task.addOnCompleteListener(
                br.a_2.a,
                br.b_2(cancellable)
            )
            // Whatever cancellable.o() gives back is returned in place of the task's result.
            return cancellable.o()
        }

        /**
         * Vertical checks the value from k3.b_2.g against Int.MAX_VALUE, and any other orientation
         * checks the value from k3.b_2.h. A match sends the matching message to
         * androidx.recyclerview.widget.d_2.i.
         */
        fun verifyInfiniteConstraints(
            constraints: Long,
            orientation: h0_2,
        ) {
            when (orientation) {
                h0_2.Vertical -> if (k3.b_2.g(constraints) == Int.MAX_VALUE) {
                    androidx.recyclerview.widget.d_2.i("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }

                else -> if (k3.b_2.h(constraints) == Int.MAX_VALUE) {
                    androidx.recyclerview.widget.d_2.i("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            }
        }

        /**
         * Never returns. The message names the base descriptor's i() value and is thrown as
         * cr.l_2.
         */
        fun throwPolymorphicError(
            subClassName: String?,
            baseDescriptor: gq.c_2,
        ): Nothing {
            var info = "in the polymorphic scope of '" + baseDescriptor.i() + "'"
            // A null subclass name means no discriminator was read, so a shorter message is joined
            // with info through the '.'-taking helper. Otherwise the message gives registration
            // guidance that names the subclass.
            info = if (subClassName == null) {
                com.google.android.gms.internal.consent_sdk.a_2.d(
                    '.',
                    "Class discriminator was missing and no default serializers were registered ",
                    info
                )
            } else {
                "Serializer for subclass '$subClassName' is not found $info.\n" + "Check if class with serial name '$subClassName' exists and serializer is registered in a corresponding SerializersModule.\n" + "To be registered automatically, class '$subClassName' has to be '@Serializable', and the base class '" + baseDescriptor.i() + "' has to be sealed and '@Serializable'."
            }
            throw cr.l_2(info)
        }
    }

    /**
     * The threshold 0 * 1000000L is 0, so n = -1 returns index while n = 0 or any larger n returns
     * time.
     */
    override fun c(n: Long, index: l0.s_2, time: l0.s_2, rate: l0.s_2): l0.s_2? {
        return if (n < 0 * 1000000L) index else time
    }

    /**
     * Returns a fixed 0 whatever the state.
     */
    override fun a(): Int {
        return 0
    }

    /**
     * Returns a fixed false.
     */
    override fun b(): Boolean {
        return false
    }

    /**
     * Returns a fixed 0.
     */
    override fun d(): Int {
        return 0
    }

    /**
     * Ignores index and time and returns rate unchanged.
     */
    override fun e(index: l0.s_2, time: l0.s_2, rate: l0.s_2): l0.s_2? {
        return rate
    }

    /**
     * The product is 0, so this always reports zero whatever its arguments.
     */
    override fun f(index: l0.s_2, time: l0.s_2, rate: l0.s_2): Long {
        return 0 * 1000000L
    }

    /**
     * Ignores n, index and time and returns rate.
     */
    override fun g(n: Long, index: l0.s_2, time: l0.s_2, rate: l0.s_2): l0.s_2? {
        return rate
    }

    // Callback for the /me request; builds the profile from the response and stores it.
    fun handleMeResponse(jsonResponse: JSONObject?) {
        // optString without a fallback gives an empty string for a missing key, so only a null
        // jsonResponse reaches the warning. After this check jsonResponse is non-null.
        val userId: String? = jsonResponse?.optString("id")
        if (userId == null) {
            Log.w("k", "No user ID returned on Me request")
            return
        }
        // For the same reason linkUri is never null here, and a missing link is still passed to
        // Uri.parse.
        val linkUri: String? = jsonResponse?.optString("link")
        // The explicit null fallback makes a missing profile_picture leave the picture Uri null.
        val pictureUri: String? = jsonResponse?.optString("profile_picture", null)
        val profile = com.facebook.k_2(
            userId,
            jsonResponse?.optString("first_name"),
            jsonResponse?.optString("middle_name"),
            jsonResponse?.optString("last_name"),
            jsonResponse?.optString("name"),
            if (linkUri != null) Uri.parse(linkUri) else null,
            if (pictureUri != null) Uri.parse(pictureUri) else null
        )
        // Passes the profile on through com.facebook.l_2.d.a() with the flag set to true.
        com.facebook.l_2.d.a().a(profile, true)
    }
}
