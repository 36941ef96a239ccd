package com.selvelix.pregnancytrackerapp22.baby_heartbeat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.models.BHBRecord
import listeners.ItemClickListener

/**
 * Displays the Records
 * Events
 *      -Delete record
 *      -Start/Stop play
 */
class BHBRecordsAdapter(var items: MutableList<BHBRecord>, val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /** View Holders ///////////////////////////////////////////////////////////////////////////  */
    private inner class RecordViewHolder internal constructor(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        /**
         * Looked up once when the holder is created, so binding never calls findViewById.
         */
        val playImageView: ImageView
        val nameView: TextView
        val progressBar: ProgressBar

        init {
            nameView = itemLayoutView.findViewById(R.id.record_name_textview)
            playImageView = itemLayoutView.findViewById(R.id.play_imageview)
            progressBar = itemLayoutView.findViewById(R.id.row_progressbar)

            //listeners
            val clickListener = View.OnClickListener { v: View -> listener.onItemClick(v, absoluteAdapterPosition) }
            // Play, delete and share share one listener, and the receiver tells them apart by the clicked
            // view. The position is read at click time, so it reflects removals made after
            // binding. It is NO_POSITION (-1) if the holder is no longer bound.
            itemLayoutView.findViewById<LinearLayout>(R.id.play_layout).setOnClickListener(clickListener)
            itemLayoutView.findViewById<LinearLayout>(R.id.delete_layout).setOnClickListener(clickListener)
            itemLayoutView.findViewById<LinearLayout>(R.id.share_layout).setOnClickListener(clickListener)
        }
    }

    /** Data ops  ///////////////////////////////////////////////////////////////////////////  */
    fun getItem(position: Int): BHBRecord {
        return items[position]
    }

    fun remove(position: Int) {
        // Ignores NO_POSITION (-1) from a click on a holder that is being removed. A position past
        // the end still throws from removeAt.
        if (position < 0) return

        items.removeAt(position)
        // Notifies after removing, so only later rows shift and the whole list is not rebound.
        notifyItemRemoved(position)
    }

    fun update(position: Int, rowItem: BHBRecord) {
        // Replaces the row in place. The position must already exist, and the list size does not
        // change.
        items[position] = rowItem

        notifyItemChanged(position) //refreshes display
    }

    /** Standard ///////////////////////////////////////////////////////////////////////////  */
    override fun getItemCount(): Int {
        return items.size
    }

    //ViewHolder pattern used to minimize findViewById() calls at run time.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bhb_list_records, parent, false)
        return RecordViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val rowItem = getItem(position)
        // Only RecordViewHolder is ever created, so this cast holds.
        val recHolder = viewHolder as RecordViewHolder

        recHolder.nameView.text = rowItem.file.name

        val play = recHolder.playImageView
        // Shows the stop icon while playing and the play icon otherwise. The icon changes only
        // after update() rebinds the row.
        if (rowItem.playing) play.setImageResource(R.drawable.bhb_ic_stop_small)
        else play.setImageResource(R.drawable.bhb_ic_play_small_active)

        // ProgressBar clamps the value to its own min and max.
        recHolder.progressBar.progress = rowItem.progress
    }
}
