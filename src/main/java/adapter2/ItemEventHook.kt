package adapter2

import androidx.recyclerview.widget.RecyclerView
import adapter.FlexibleItem

// Hook that receives the view holder of an item.
interface ItemEventHook<Item : FlexibleItem<*>> {

    /**
     * Only the holder is passed, with no position or item.
     */
    fun onBindViewHolder(vh: RecyclerView.g0_2)

    fun onUnbindViewHolder(vh: RecyclerView.g0_2)
}
