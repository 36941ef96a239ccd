package text

/** Text helpers for the analytics event names. */
object StringUtils {
    /** The text without leading and trailing white space. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun normalize(text: CharSequence): CharSequence = trim(text)

    @JvmStatic
    fun toText(text: CharSequence): CharSequence = trim(text)

    /** Every match of [regex] in [input] becomes [replacement]; the result keeps at most [maxLength] characters. */
    @JvmStatic
    fun sanitize(maxLength: Int, regex: String, input: String, replacement: String): String =
        input.replace(Regex(regex), replacement).take(maxLength)
}
