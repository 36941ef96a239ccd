/*
 * Shows weight records in a RecyclerView, each row giving the date, weight, gain since the
 * reference and week number. rowItems feeds count, binding and lookup; setData replaces it
 * wholesale and update replaces one entry, each followed by a redraw notice. Tapping a row's edit
 * area passes the view and its current position to the listener.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight
import listeners.ItemClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class PrtWeightAdapter(var rowItems: MutableList<PrtWeight>, val listener: ItemClickListener)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
      return rowItems.size
    }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val data = getItem(position) ?: return
      val tileHolder = viewHolder as WeightViewHolder
    // The day and month appear as two digits each, joined by a dot, with no year.
    tileHolder.dateView.text = SimpleDateFormat("dd.MM",Locale.getDefault()).format(data.dateInMs)
      // Locale.ENGLISH forces a dot as the decimal separator whatever the device locale, and %.2f
      // rounds to two places, so 63.456 becomes "63.46" before the prt_weight_kg resource wraps
      // it.
      tileHolder.weightView.text = viewHolder.itemView.context.getString(R.string.prt_weight_kg,
              String.format(Locale.ENGLISH,"%.2f",data.weight).toString())
      // Gain goes through the same formatting, and a negative gain keeps its sign, so -0.5 becomes
      // "-0.50".
      tileHolder.gainView.text = viewHolder.itemView.context.getString(R.string.prt_weight_kg,
              String.format(Locale.ENGLISH,"%.2f",data.gain).toString())
    tileHolder.weekNumberView.text = data.weekNumber.toString()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.prt_list_weight, parent, false)
    return WeightViewHolder(view)
  }

  fun setData(data: List<PrtWeight>?) {
    // Copies the given list, so later edits to the caller's list are not seen until setData is
    // called again.
    rowItems = ArrayList(data)
    notifyDataSetChanged()
  }

  fun update(position: Int, rowItem: PrtWeight) {
      rowItems[position] = rowItem
    notifyItemChanged(position)
  }

  fun getItem(position: Int) : PrtWeight {
      return rowItems[position]
  }

  private inner class WeightViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
    @get:JvmName("getDateView")
    val dateView: TextView = itemLayoutView.findViewById(R.id.date_textview)
    @get:JvmName("getWeightView")
    val weightView: TextView = itemLayoutView.findViewById(R.id.weight_textview)
    @get:JvmName("getGainView")
    val gainView: TextView = itemLayoutView.findViewById(R.id.gain_textview)
    @get:JvmName("getWeekNumberView")
    val weekNumberView: TextView = itemLayoutView.findViewById(R.id.week_number_textview)

    init {
      itemLayoutView.findViewById<View>(R.id.edit_layout).setOnClickListener { view ->
            onItemClicked(this@PrtWeightAdapter, this@WeightViewHolder, view)
          }
    }

    private fun onItemClicked(gridAdapter: PrtWeightAdapter, viewHolder: WeightViewHolder, view: View) {
      // absoluteAdapterPosition is taken when the tap happens and is RecyclerView.NO_POSITION if
      // the holder is no longer bound.
      gridAdapter.listener.onItemClick(view, viewHolder.absoluteAdapterPosition)
    }
  }
}
