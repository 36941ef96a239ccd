/*
 * Contract for a list row: it reports its view type and enabled state and receives holder bind,
 * recycle, attach and detach calls.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

open interface FlexibleItem<VH : RecyclerView.ViewHolder>: AdWaterfall {
    fun getType(): Int
    fun bindViewHolder(
        holder: VH,
        payloads: List<Any>
    )

    fun unbindViewHolder(holder: RecyclerView.ViewHolder)
    fun onViewRecycled(holder: VH)
    fun onViewDetached(holder: VH)
    fun onViewAttached(holder: VH)
    fun isEnabled(): Boolean
}
