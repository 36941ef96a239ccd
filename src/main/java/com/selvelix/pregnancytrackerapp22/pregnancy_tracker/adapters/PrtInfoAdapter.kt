/*
 * Shows a list of plain strings in a RecyclerView, one row per string, each inflated from the info
 * row layout into a single text view. onCreateViewHolder builds the holder and onBindViewHolder
 * fills it from rowItems by position, while update replaces one entry in place and redraws only
 * that row.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R

class PrtInfoAdapter(var rowItems: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
      return rowItems.size
    }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val info = getItem(position) ?: return
      val tileHolder = viewHolder as InfoViewHolder
    tileHolder.textView.text = info
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.prt_list_info, parent, false)
    return InfoViewHolder(view)
  }

  /**
   * position must lie within 0 until rowItems.size; otherwise the list assignment throws before
   * any notification is sent.
   */
  fun update(position: Int, rowItem: String) {
      rowItems[position] = rowItem
    notifyItemChanged(position)
  }

  fun getItem(position: Int) : String {
      return rowItems[position]
  }

  private inner class InfoViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
    @get:JvmName("getTextView")
    val textView: TextView = itemLayoutView.findViewById(R.id.textview_info)
  }
}
