package errors

/** Reports a layout that lacks a view its screen needs, as the view bindings do. */
object Errors {
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)
}
