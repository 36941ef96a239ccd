/*
 * Swaps the arguments to compareTo for reverse natural order; reversed() returns
 * AscendingComparator.
 */
package app.sort

import java.util.Comparator

object DescendingComparator : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int {
        return (second as Comparable<Any>).compareTo(first as Comparable<Any>)
    }

    override fun reversed(): Comparator<Any> = AscendingComparator
}
