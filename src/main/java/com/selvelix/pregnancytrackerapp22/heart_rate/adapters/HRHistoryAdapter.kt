/*
 * Binds a mutable list of heart rate history records to RecyclerView rows, each showing the bpm
 * value with its date and time. The adapter keeps the very list object passed in, so remove and
 * update change that list in place and then notify the RecyclerView about the single affected
 * position. Each row's delete area forwards its tap, with the row's current adapter position, to
 * the supplied ItemClickListener.
 */
package com.selvelix.pregnancytrackerapp22.heart_rate.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.heart_rate.R
import com.selvelix.pregnancytrackerapp22.heart_rate.models.HRHistory
import listeners.ItemClickListener
import java.text.SimpleDateFormat
import java.util.Locale

class HRHistoryAdapter(
    var rowItems: MutableList<HRHistory>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * No bounds check here: a position outside 0 until rowItems.size throws
     * IndexOutOfBoundsException.
     */
    fun getItem(position: Int): HRHistory {
        return rowItems[position]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
        with(viewHolder as HistoryViewHolder) {
            bpmText.text = item.bpm.toString()
            // The date and time go on two lines. HH is the 24-hour hour field, so 14:05:09 is
            // shown as 14:05:09.
            dateText.text =
                SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(item.date) + "\n" +
                        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(item.date)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view = mLayoutInflater.inflate(R.layout.hr_list_history, parent, false)
        return HistoryViewHolder(view)
    }

    /**
     * The negative check skips RecyclerView.NO_POSITION (-1), which a holder reports once it is no
     * longer bound; positions at or past the end still throw.
     */
    fun remove(position: Int) {
        if (position < 0) return
        rowItems.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Replaces an existing entry only, since set never appends; the position must already be in
     * range.
     */
    fun update(position: Int, rowItem: HRHistory) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class HistoryViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val bpmText: TextView
        val dateText: TextView

        init {
            bpmText = itemLayoutView.findViewById(R.id.bpm_textview)
            dateText = itemLayoutView.findViewById(R.id.date_textview)
            val deleteView: LinearLayout = itemLayoutView.findViewById(R.id.delete_layout)
            // The click listener is attached once per holder rather than on every bind, so the
            // position is read when the tap happens instead of being captured here.
            deleteView.setOnClickListener { view -> onRowClick(this@HRHistoryAdapter, this, view) }
        }

        private fun onRowClick(
            bpmHistoryAdapter: HRHistoryAdapter,
            historyViewHolder: HistoryViewHolder,
            view: View
        ) {
            // This may pass -1 if the row is being removed; the listener receives it unchanged.
            bpmHistoryAdapter.listener.onItemClick(view, historyViewHolder.absoluteAdapterPosition)
        }
    }
}
