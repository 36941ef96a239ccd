/*
 * Shows album entries as rows with an image and a name, loading each image through Glide from
 * either a drawable resource id or a Uri string. A photoDrawable of 0 selects the Uri path, scaled
 * with fitCenter. Any other value is loaded as a resource and scaled with centerInside. setData
 * swaps in a copy of the given list and rebinds every row, while update replaces one entry in that
 * copy. A tap anywhere on a row reaches the ItemClickListener with that row's current position.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtAlbum
import listeners.ItemClickListener

class PrtAlbumAdapter(
    var rowItems: MutableList<PrtAlbum>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun getItem(position: Int): PrtAlbum {
        return rowItems[position]
    }

    override fun getItemCount(): Int {
        return rowItems.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // 0 works as the no-drawable marker because Android never assigns 0 as a resource id, so
        // only entries without a drawable fall back to photoUriString.
        if (item.photoDrawable == 0) {
            // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, and
            // dontAnimate stops the fade when a recycled row is rebound.
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .dontAnimate()
            Glide.with(viewHolder.itemView.context)
                .load(Uri.parse(item.photoUriString))
                .apply(requestOptions)
                .into((viewHolder as AlbumViewHolder).albumImage)
        } else {
            val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .dontAnimate()
            Glide.with(viewHolder.itemView.context)
                .load(item.photoDrawable)
                .apply(requestOptions)
                .into((viewHolder as AlbumViewHolder).albumImage)
        }
        // The as casts in both branches above smart-cast viewHolder to AlbumViewHolder, which is
        // why nameText is reachable without another cast.
        viewHolder.nameText.text = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        val view = mLayoutInflater.inflate(R.layout.prt_list_album, parent, false)
        return AlbumViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<PrtAlbum>) {
        // Copying means later changes the caller makes to data do not reach the adapter, and
        // update edits only this copy; notifyDataSetChanged then rebinds every visible row.
        this.rowItems = ArrayList(data)
        notifyDataSetChanged()
    }

    /**
     * The position must already exist, because set replaces an entry and never grows the list.
     */
    fun update(position: Int, rowItem: PrtAlbum) {
        rowItems[position] = rowItem
        notifyItemChanged(position)
    }

    private inner class AlbumViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        val albumImage: ImageView
        val nameText: TextView

        init {
            val rootLayout: View = itemLayoutView.findViewById(R.id.rootLayout)
            albumImage = itemLayoutView.findViewById(R.id.album_imageview)
            nameText = itemLayoutView.findViewById(R.id.album_name_textview)
            // The whole row is clickable, and the listener is set once per holder, so the position
            // is looked up only at tap time.
            rootLayout.setOnClickListener { view -> onRowClick(this@PrtAlbumAdapter, this, view) }
        }

        private fun onRowClick(
            prtAlbumAdapter: PrtAlbumAdapter,
            rowHolder: AlbumViewHolder,
            view: View
        ) {
            prtAlbumAdapter.listener.onItemClick(view, rowHolder.absoluteAdapterPosition)
        }
    }
}
