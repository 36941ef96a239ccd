/*
 * Runtime exception whose message-only constructor may queue an error report. Two-argument and
 * cause-only construction skip that step. toString gives the bare message, or an empty string when
 * the message is null.
 */
package app.tasks

import java.util.Random

open class SdkException : RuntimeException {
    constructor(message: String?) : super(message) {
        val rand = Random()
        // Roughly half of the messages are handed on as error reports.
        if ((message != null) && com.facebook.e_2.n.get() && (rand.nextInt(100) > 50)) {
            com.facebook.internal.e_2.a(ErrorReportCallback(message), com.facebook.internal.e_2.b_2.ErrorReport)
        }
    }

    constructor(message: String?, e: Throwable?) : super(message, e) {}
    constructor(e: Throwable?) : super(e) {}

    override fun toString(): String {
        return message ?: ""
    }
}
