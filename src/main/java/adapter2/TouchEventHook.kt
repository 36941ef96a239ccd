package adapter2

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapter.FlexibleItem
import adapter.ItemAdapter

/**
 * Touch hook whose bind and unbind are final no-ops; onTouch returns true when it consumed the
 * event, false to let it pass on.
 */
abstract class TouchEventHook<Item : FlexibleItem<*>> : ItemEventHook<Item> {
    final override fun onBindViewHolder(vh: RecyclerView.g0_2) = Unit
    final override fun onUnbindViewHolder(vh: RecyclerView.g0_2) = Unit

    /**
     * Called when the touch event is received
     *
     * @param v        The view the touch event has been dispatched to.
     * @param event    The MotionEvent object containing full information about
     * the event.
     * @param position The position of the item
     * @param adapter  The adapter of the item
     * @param item     The touched item
     * @return True if the listener has consumed the event, false otherwise.
     */
    abstract fun onTouch(v: View, event: MotionEvent, position: Int, adapter: ItemAdapter<Item>, item: Item): Boolean
}
