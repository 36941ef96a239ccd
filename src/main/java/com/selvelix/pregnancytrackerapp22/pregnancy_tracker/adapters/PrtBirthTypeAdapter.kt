/*
 * Renders expandable birth-type rows. Each row shows a title, and when its item's opened flag is
 * true it also shows a nested list of info strings with a close icon; otherwise it hides that list
 * and shows an open icon. Every bind gives the nested RecyclerView a fresh LinearLayoutManager and
 * a new PrtInfoAdapter over the item's infoList. The adapter never flips opened itself: row taps
 * only report the position to the ItemClickListener, and a changed item passed to update rebinds
 * that one row in its new state.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtBirthType
import listeners.ItemClickListener

class PrtBirthTypeAdapter(var rowItems: MutableList<PrtBirthType>, val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun getItem(position: Int): PrtBirthType {
        return rowItems[position]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder as BirthTypeViewHolder) {
            titleText.text = item.title
            // Only true opens the row; false, and null if the flag is nullable, fall through to
            // the closed branch.
            if (item.opened == true) {
                infoList.visibility = View.VISIBLE
                openedIcon.setImageResource(R.drawable.prt_ic_list_close)
            } else {
                // GONE rather than INVISIBLE drops the nested list's space, so a closed row
                // shrinks down to its title line.
                infoList.visibility = View.GONE
                openedIcon.setImageResource(R.drawable.prt_ic_list_open)
            }
            // This is set on every bind, closed rows included, so a recycled holder never keeps
            // the previous item's strings.
            infoList.layoutManager = LinearLayoutManager(holder.itemView.context)
            // The cast throws ClassCastException unless infoList is an ArrayList at runtime.
            infoList.adapter = PrtInfoAdapter(item.infoList as ArrayList<String>)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view = mLayoutInflater.inflate(R.layout.prt_list_birth_type, parent, false)
        return BirthTypeViewHolder(view)
    }

    fun update(position: Int, rowItem: PrtBirthType) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class BirthTypeViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val titleText: TextView
        val infoList: RecyclerView
        val openedIcon: ImageView

        init {
            val rootLayout = itemLayoutView.findViewById<View>(R.id.rootLayout)
            titleText = itemLayoutView.findViewById(R.id.textview_title)
            infoList = itemLayoutView.findViewById(R.id.recyclerview_info_list)
            openedIcon = itemLayoutView.findViewById(R.id.imageview_opened)
            rootLayout.setOnClickListener { view -> onRowClick(this@PrtBirthTypeAdapter, this, view) }
        }

        private fun onRowClick(prtBirthTypeAdapter: PrtBirthTypeAdapter, viewHolder: BirthTypeViewHolder, view: View) {
            // absoluteAdapterPosition is read at tap time, so the reported index matches the row's
            // current place even after insertions or removals.
            prtBirthTypeAdapter.listener.onItemClick(view, viewHolder.absoluteAdapterPosition)
        }
    }
}
