/*
 * Lists contractions, each row showing the start day, the start and end times, the duration from
 * dateInMs_1 to dateInMs_2, and the interval to the following row. The interval compares each item
 * with the next one in rowItems, so its sign and meaning depend on list order; the example in
 * getInterval assumes newer entries come first. setData replaces the list with a copy, addData
 * inserts one row, and update replaces one. The delete area reports taps to the ItemClickListener.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import listeners.ItemClickListener
import utils.DurationFormatter
import java.text.SimpleDateFormat
import java.util.Locale

class PrtContractionAdapter(
    var rowItems: MutableList<PrtContraction>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Gap to the next listed contraction, shown only when both fall on the same day
    private fun getInterval(contraction: PrtContraction, position: Int): String {
        val nextPosition = position + 1
        // The last row has no following item, so its interval stays blank.
        if (nextPosition >= rowItems.size) return ""
        val nextContraction = getItem(nextPosition)
        nextContraction ?: return ""
        // Same-day check example: a row ending on 05.03 and a next row starting on 04.03 give a
        // blank interval.
        if (!isEqualDay(contraction, nextContraction)) return ""
        // Example: this row's dateInMs_1 at 10:20:30 and the next row's dateInMs_1 at 10:15:00
        // give 330000 ms.
        val interval = contraction.dateInMs_1 - nextContraction.dateInMs_1
        return DurationFormatter.formatDuration(interval)
    }

    /**
     * Compares the first contraction's end (dateInMs_2) with the second's start (dateInMs_1) as
     * dd.MM text, so the year is ignored: 05.03 of two different years counts as the same day.
     */
    private fun isEqualDay(
        contraction1: PrtContraction,
        contraction2: PrtContraction
    ): Boolean {
        val day1 = SimpleDateFormat("dd.MM", Locale.getDefault()).format(contraction1.dateInMs_2)
        val day2 = SimpleDateFormat("dd.MM", Locale.getDefault()).format(contraction2.dateInMs_1)
        return day1 == day2
    }

    /**
     * position may equal rowItems.size to append; anything larger throws
     * IndexOutOfBoundsException.
     */
    fun addData(position: Int, prtKick: PrtContraction) {
        rowItems.add(position, prtKick)
        notifyItemInserted(position)
    }

    /**
     * The return type is nullable even though rowItems holds non-null items; callers handle null
     * by leaving the row or interval blank.
     */
    fun getItem(position: Int): PrtContraction? {
        return rowItems[position]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        with(holder as ContractionViewHolder) {
            dateText.text = SimpleDateFormat("dd.MM", Locale.getDefault()).format(item.dateInMs_1)
            // The start and end times share one TextView, separated by a newline.
            timeText.text = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(item.dateInMs_1) + "\n" + SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(item.dateInMs_2)
            // Example: a start at 10:15:00 and an end at 10:15:45 pass 45000 ms to
            // DurationFormatter.
            durationText.text = DurationFormatter.formatDuration(item.dateInMs_2 - item.dateInMs_1)
            // The position is passed, not just the item, because the interval is computed against
            // the entry at position + 1.
            intervalText.text = getInterval(item, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view = mLayoutInflater.inflate(R.layout.prt_list_contraction, parent, false)
        return ContractionViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<PrtContraction>) {
        // The copy keeps the caller's later edits to list out of the adapter; addData and update
        // then change only this copy.
        this.rowItems = ArrayList(list)
        notifyDataSetChanged()
    }

    /**
     * The position must already exist; set never appends.
     */
    fun update(position: Int, rowItem: PrtContraction) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class ContractionViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val dateText: TextView
        val timeText: TextView
        val durationText: TextView
        val intervalText: TextView

        init {
            dateText = itemLayoutView.findViewById(R.id.date_textview)
            timeText = itemLayoutView.findViewById(R.id.time_textview)
            durationText = itemLayoutView.findViewById(R.id.duration_textview)
            intervalText = itemLayoutView.findViewById(R.id.interval_textview)
            val deleteLayout: View = itemLayoutView.findViewById(R.id.delete_layout)
            // Only the delete area is clickable, not the whole row, and the position is read when
            // the tap happens.
            deleteLayout.setOnClickListener { view -> onRowClick(this@PrtContractionAdapter, this, view) }
        }

        private fun onRowClick(
            prtContractionAdapter: PrtContractionAdapter,
            rowHolder: ContractionViewHolder,
            view: View
        ) {
            prtContractionAdapter.listener.onItemClick(view, rowHolder.absoluteAdapterPosition)
        }
    }
}
