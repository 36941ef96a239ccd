package adapter2

import androidx.recyclerview.widget.RecyclerView
import adapter.FlexibleItem

/**
 * Event hook for click events without arguments, just override onClick().
 */
abstract class ClickEventHookSimple<Item : FlexibleItem<*>> : ItemEventHook<Item> {
    final override fun onBindViewHolder(vh: RecyclerView.g0_2) = Unit
    final override fun onUnbindViewHolder(vh: RecyclerView.g0_2) = Unit

    /**
     * Receives no view, position or item, so it cannot tell which item was clicked.
     */
    abstract fun onClick()
}
