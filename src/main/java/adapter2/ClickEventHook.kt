package adapter2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.FlexibleItem
import adapter.ItemAdapter

/**
 * Event hook for click events, just override onClick().
 */
abstract class ClickEventHook<Item : FlexibleItem<*>> : ItemEventHook<Item> {
    /**
     * Bind and unbind are final no-ops, so subclasses can only react through onClick.
     */
    final override fun onBindViewHolder(vh: RecyclerView.g0_2) = Unit
    final override fun onUnbindViewHolder(vh: RecyclerView.g0_2) = Unit

    /**
     * @param v        The view which was clicked.
     * @param position The position of the item
     * @param adapter  The adapter of the item
     * @param item     The clicked item
     */
    abstract fun onClick(v: View, position: Int, adapter: ItemAdapter<Item>, item: Item)
}
