/*
 * Static helpers for linear interpolation and key filtering, plus a method that only locks this
 * instance.
 */
package app.util

import app.callback.BooleanCallback

open class Utils {

    companion object {

        @JvmStatic
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            // Fraction is not clamped: start 2, end 10 and fraction 0.25 give 2.5 + 1.5 = 4.
            return (fraction * end) + ((1.0f - fraction) * start)
        }

        @JvmStatic
        fun Map<String, FlaggedValue?>.selectKeys(condition: BooleanCallback): ArrayList<String> {
            // Keeps only entries that are neither flagged nor hidden; a null value throws.
            val filtered = this.filterValues {
                !it?.isFlagged!! && !it!!.isHidden;
            }

            val result = arrayListOf<String>()

            filtered.keys.forEach {
                if (condition(it))
                    result.add(it)
            }

            return result
        }
    }

    open fun noOpLocked(foo: Int) {
        // Only acquires and releases this instance's monitor.
        synchronized(this) {

        }
    }
}
