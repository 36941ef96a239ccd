package adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.FlexibleItem
import adapter.ItemAdapter

/**
 * Event hook for long click events, just override onLongClick().
 */
abstract class LongClickEventHook<Item : FlexibleItem<*>> : ItemEventHook<Item> {
    /**
     * Bind and unbind are final no-ops; a subclass acts only through onLongClick, returning
     * whether it consumed the long click.
     */
    final override fun onBindViewHolder(vh: RecyclerView.g0_2) = Unit
    final override fun onUnbindViewHolder(vh: RecyclerView.g0_2) = Unit

    /**
     * @param v        The view which was clicked.
     * @param position The position of the item
     * @param adapter  The adapter of the item
     * @param item     The clicked item
     * @return true if the callback consumed the long click, false otherwise
     */
    abstract fun onLongClick(v: View, position: Int, adapter: ItemAdapter<Item>, item: Item): Boolean
}
