/*
 * Holds small internal helpers for range checking, null-aware comparison, accumulating values into
 * a list, byte reversal and short hex text.
 */
package app.util.random

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // (offset or byteCount) < 0 catches a negative value in either argument with one test. size -
    // offset < byteCount avoids computing offset + byteCount, which could overflow.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

internal fun <T : Comparable<T>> compareNullable(v1: T?, v2: T?): Int =
    if (v1 === v2) 0 else if (v1 == null) -1 else if (v2 == null) 1 else v1.compareTo(v2)

@Suppress("UNCHECKED_CAST")
internal fun appendElement(left: Any?, element: Any?): Any? = when(left) {
  null -> element
  is ArrayList<*> -> {
    (left as ArrayList<Any?>).add(element)
    left
  }
  else -> {
    ArrayList<Any?>(4).also { list ->
      list.add(left)
      list.add(element)
    }
  }
}

internal fun Int.reverseBytes(): Int {
    return (this and -0x1000000 ushr 24) or
            (this and 0x00FF0000 ushr 8) or
            (this and 0x0000FF00 shl 8) or
            (this and 0x000000FF shl 24)
}

internal fun Int.toHexString(): String = when (this) {
  0 -> "0"
  else -> {
    val hexDigits = yr.b_2.a
    val charArray = charArrayOf(
      hexDigits[this shr 28 and 0xf],
      hexDigits[this shr 24 and 0xf],
      hexDigits[this shr 20 and 0xf],
      hexDigits[this shr 16 and 0xf],
      hexDigits[this shr 12 and 0xf],
      hexDigits[this shr 8 and 0xf],
      hexDigits[this shr 4 and 0xf],
      hexDigits[this and 0xf]
    )

    // Skip leading zero digits
    var start = 0
    // For 0x1F the six leading zeros are skipped, leaving two digits. Negative values keep all
    // eight.
    while (start < charArray.size && charArray[start] == '0') start++
    charArray.concatToString(start)
  }
}
