/*
 * Binds RecyclerView item event hooks and compares Bundles by content. bindListeners picks a
 * click, long-click or touch listener for a view by the hook's type. bundlesEqual and
 * bundleHashCode recurse into nested Bundles and compare arrays element by element, so two Bundles
 * holding equal arrays count as equal and hash alike.
 */
package ui.action

import adapter2.ClickEventHook
import adapter2.ClickEventHookSimple
import adapter2.ItemEventHook
import adapter2.LongClickEventHook
import adapter2.TouchEventHook
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import arrays.ArrayUtils
import java.util.Arrays
import ui.click.ItemClickListener

object ViewActionBinder {
    fun bindListeners(hook: ItemEventHook, viewHolder: RecyclerView.ViewHolder, view: View) {
        // The first matching branch wins, so a hook of several types gets only one listener. A
        // ClickEventHookSimple sets no listener and has its onClick run at once, and a hook
        // matching no branch is ignored.
        when (hook) {
            is ClickEventHook -> {
                view.setOnClickListener(
                    ItemClickListener(
                        1,
                        viewHolder,
                        hook
                    )
                )
            }

            is LongClickEventHook -> {
                view.setOnLongClickListener(
                    LongClickListener(
                        viewHolder,
                        hook
                    )
                )
            }

            is TouchEventHook -> {
                view.setOnTouchListener(
                    TouchListener(
                        viewHolder,
                        hook
                    )
                )
            }

            is ClickEventHookSimple -> hook.onClick()
        }
    }

    fun bindAll(viewHolder: RecyclerView.ViewHolder, list: List<ItemEventHook>) {
        // Each hook gets onBindViewHolder and then onUnbindViewHolder back to back, in list order.
        for (it in list) {
            it.onBindViewHolder(viewHolder)
            it.onUnbindViewHolder(viewHolder)
        }
    }

    fun bundlesEqual(a: Bundle, b: Bundle): Boolean {
        if (a === b) return true
        // Keys are taken only from a. With equal sizes, a key mapped to null in a also matches a
        // key absent from b, because get returns null for both.
        if (a.size() != b.size()) return false
        for (key in a.keySet()) {
            val v1 = a.get(key)
            val v2 = b.get(key)
            // A match by identity or equals skips the type checks; after that, one null against a
            // non-null means unequal.
            if (v1 === v2 || v1 == v2) continue
            if (v1 == null || v2 == null) return false
            if (v1 is Bundle && v2 is Bundle) {
                if (!bundlesEqual(v1, v2)) return false
            } else if (v1 is Array<*> && v2 is Array<*>) {
                if (!ArrayUtils.contentDeepEquals(v1, v2)) return false
            } else if (v1 is ByteArray && v2 is ByteArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is ShortArray && v2 is ShortArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is IntArray && v2 is IntArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is LongArray && v2 is LongArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is FloatArray && v2 is FloatArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is DoubleArray && v2 is DoubleArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is CharArray && v2 is CharArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 is BooleanArray && v2 is BooleanArray) {
                if (!Arrays.equals(v1, v2)) return false
            } else if (v1 != v2) {
                return false
            }
        }
        return true
    }

    fun bundleHashCode(bundle: Bundle): Int {
        var result = 1
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            // Entries are combined as 31 * result + value hash, with arrays and nested Bundles
            // hashed by content to agree with bundlesEqual; keys are not hashed. One IntArray [1]
            // entry gives 31*1 + 32 = 63.
            result = 31 * result + when (value) {
                is Bundle -> bundleHashCode(value)
                is Array<*> -> Arrays.deepHashCode(value)
                is ByteArray -> Arrays.hashCode(value)
                is ShortArray -> Arrays.hashCode(value)
                is IntArray -> Arrays.hashCode(value)
                is LongArray -> Arrays.hashCode(value)
                is FloatArray -> Arrays.hashCode(value)
                is DoubleArray -> Arrays.hashCode(value)
                is CharArray -> Arrays.hashCode(value)
                is BooleanArray -> Arrays.hashCode(value)
                null -> 0
                else -> value.hashCode()
            }
        }
        return result
    }
}
