package text

/** Joins the parts of a message in order; a null part reads "null". */
object TextJoiner {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("")
}
