package common

/** The few throw and string helpers that the screens and dialogs call. */
object ThrowUtils {
    /** Always throws, with msg as the message. */
    @JvmStatic
    fun throwNullPointer(msg: String) {
        throw NullPointerException(msg)
    }

    @JvmStatic
    fun throwIllegalState(message: String, cause: Throwable) {
        throw IllegalStateException(message, cause)
    }

    @JvmStatic
    fun appendTwo(sb: StringBuilder, one: String?, two: String?): String {
        sb.append(one)
        sb.append(two)
        return sb.toString()
    }
}
