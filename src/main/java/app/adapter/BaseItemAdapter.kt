/*
 * Base list item that identifies itself by a mutable stable ID. getItemId, equals and hashCode all
 * read stableId, so two items of the same concrete class with equal IDs count as equal. The
 * recycle and attach callbacks are sealed as no-ops, and binding clears the item view's selected
 * state.
 */
package app.adapter

import adapter.FlexibleItem
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemAdapter<VH : RecyclerView.ViewHolder> : FlexibleItem<VH> {

    /**
     * Starts at -1 until setItemId assigns an ID.
     */
    @JvmField
    var stableId = -1L

    final override fun getItemId() = stableId

    final override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder) {
    }

    final override fun onViewRecycled(holder: VH) {
    }

    final override fun onViewDetachedFromWindow(holder: VH) {
    }

    final override fun onViewAttachedToWindow(holder: VH) {
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as? BaseItemAdapter<*>
        return that != null && stableId == that.stableId
    }

    final override fun hashCode(): Int {
        // Folds the 64-bit ID into 32 bits. For the default -1, xor of 0xFFFFFFFFFFFFFFFF with
        // 0x00000000FFFFFFFF is 0xFFFFFFFF00000000, and toInt keeps the low half, giving 0.
        return (stableId xor (stableId ushr 32)).toInt()
    }

    final override fun setItemId(id: Long) {
        stableId = id
    }

    final override fun isEnabled() = true

    open override fun onBindViewHolder(holder: VH, payloads: List<Any>) {
        holder.itemView.isSelected = false
    }
}
