/*
 * Compares two values by natural order via compareTo; reversed() returns the DescendingComparator
 * singleton.
 */
package app.sort

import java.util.Comparator

object AscendingComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        return (first as Comparable<Any>).compareTo(second as Comparable<Any>)
    }

    override fun reversed(): Comparator<Any> = DescendingComparator
}
