/*
 * Tells DiffUtil how the adapter's current items map to newItems: identity decides whether two
 * positions hold the same item, and the label resource decides whether that row must be redrawn.
 * The old list is read live from adapter.items, so the diff must be computed before items is
 * replaced.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import lifecycle.DietHistoryItem

/** Diffs the adapter's current options against newItems; an option is the same object. */
class OptionListCallback(
    private val adapter: OptionAdapter,
    private val newItems: List<DietHistoryItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = adapter.items.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Reference equality means an equal but separate DietHistoryItem counts as a different item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items[oldItemPosition] === newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        adapter.items[oldItemPosition].labelTextResId == newItems[newItemPosition].labelTextResId
}
