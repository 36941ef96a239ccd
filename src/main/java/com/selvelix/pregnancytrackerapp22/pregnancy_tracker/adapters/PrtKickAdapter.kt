/*
 * Shows kick-count records in a RecyclerView, each row giving the date, time of day, formatted
 * duration and kick number. rowItems is the single source for count, binding and lookup, and each
 * mutator changes it before notifying RecyclerView, so the redraw sees the new data. Taps on a
 * row's edit area go to the listener with the row's current position.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtKick
import utils.DurationFormatter
import listeners.ItemClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class PrtKickAdapter(var rowItems: MutableList<PrtKick>, val listener: ItemClickListener)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
      return rowItems.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val data = getItem(position) ?: return
      val tileHolder = viewHolder as KickViewHolder
      // Date and time both come from dateInMs through separate patterns: two-digit day and month
      // joined by a dot, then 24-hour hours and minutes, in the device locale.
      tileHolder.dateView.text = SimpleDateFormat("dd.MM",Locale.getDefault()).format(data.dateInMs)
      tileHolder.timeView.text = SimpleDateFormat("HH:mm",Locale.getDefault()).format(data.dateInMs)
      tileHolder.durationView.text = DurationFormatter.formatDuration(data.duration)
      tileHolder.kickNumberView.text = data.kickNumber.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.prt_list_kick, parent, false)
      return KickViewHolder(view)
    }

    /**
     * position may range from 0 to rowItems.size; the record already there and all after it shift
     * down by one, and only the new row animates in.
     */
    fun addData(position: Int, prtKick: PrtKick) {
      rowItems.add(position, prtKick)
      notifyItemInserted(position)
    }

    fun setData(data: List<PrtKick>?) {
      // Copies the given list, so later changes to the caller's list do not reach the adapter;
      // every row may differ, hence the full refresh.
      rowItems = ArrayList(data)
      notifyDataSetChanged()
    }

    fun update(position: Int, rowItem: PrtKick) {
      rowItems[position] = rowItem
      notifyItemChanged(position)
    }

    fun getItem(position: Int) : PrtKick {
      return rowItems[position]
    }

    private inner class KickViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
      @get:JvmName("getDateView")
      val dateView: TextView = itemLayoutView.findViewById(R.id.date_textview)
      @get:JvmName("getTimeView")
      val timeView: TextView = itemLayoutView.findViewById(R.id.time_textview)
      @get:JvmName("getDurationView")
      val durationView: TextView = itemLayoutView.findViewById(R.id.duration_textview)
      @get:JvmName("getKickNumberView")
      val kickNumberView: TextView = itemLayoutView.findViewById(R.id.kick_number_textview)

      init {
        itemLayoutView.findViewById<View>(R.id.edit_layout).setOnClickListener { view ->
              onItemClicked(this@PrtKickAdapter, this@KickViewHolder, view)
            }
      }

      private fun onItemClicked(gridAdapter: PrtKickAdapter, viewHolder: KickViewHolder, view: View) {
        // The position is read at click time rather than bind time, so it reflects inserts made
        // since binding; it is RecyclerView.NO_POSITION if the holder is no longer tied to an
        // item.
        gridAdapter.listener.onItemClick(view, viewHolder.absoluteAdapterPosition)
      }
    }
}
