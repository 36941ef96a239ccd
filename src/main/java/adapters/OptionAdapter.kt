package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemOnb1OptionBinding
import lifecycle.DietHistoryItem

/**
 * Rows of item_onb1_option made by inflate and filled by bind after each gets its item;
 * a row click hands its item to onItemClick.
 */
class OptionAdapter(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ItemOnb1OptionBinding,
    private val bind: (ItemOnb1OptionBinding) -> Unit
) : RecyclerView.Adapter<OptionAdapter.Holder>() {

    var items = ArrayList<DietHistoryItem>()
    var onItemClick: ((DietHistoryItem) -> Unit)? = null

    class Holder(val binding: ItemOnb1OptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.baseItem = item
        bind(holder.binding)
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = items.size
}
