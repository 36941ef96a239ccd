/*
 * Shows photos with their dates in a RecyclerView, loading each image through Glide from the
 * stored URI string and printing the full date under it. Rows come from rowItems by position;
 * setData swaps the whole list and update swaps one entry, each followed by the matching
 * notification. Tapping a row's root layout forwards the view and the current adapter position to
 * the listener.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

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
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtPhoto
import listeners.ItemClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class PrtPhotoAdapter(var rowItems: MutableList<PrtPhoto>, val listener: ItemClickListener)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
      return rowItems.size
    }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val item = getItem(position)
    // Caches both the source and the transformed image on disk, scales the image to fit inside the
    // view without cropping, and shows it without a transition animation.
    val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .fitCenter()
        .dontAnimate()

    // Glide ties the load to the item view's context lifecycle, and loading into a recycled image
    // view replaces any request still pending from that view's previous row.
    Glide.with(viewHolder.itemView.context)
        .load(Uri.parse(item.photoUriString))
        .apply(requestOptions)
        .into((viewHolder as PhotoViewHolder).photoView)

    viewHolder.dateView.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(item.dateInMs)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.prt_list_photo, parent, false)
    return PhotoViewHolder(view)
  }

  fun setData(data: List<PrtPhoto>?) {
    // Copies the given list, so the adapter no longer shares rowItems with the caller, then
    // redraws all rows.
    rowItems = ArrayList(data)
    notifyDataSetChanged()
  }

  fun update(position: Int, rowItem: PrtPhoto) {
      rowItems[position] = rowItem
    notifyItemChanged(position)
  }

  fun getItem(position: Int) : PrtPhoto {
      return rowItems[position]
  }

  private inner class PhotoViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
    @get:JvmName("getPhotoView")
    val photoView: ImageView = itemLayoutView.findViewById(R.id.photo_imageview)
    @get:JvmName("getDateView")
    val dateView: TextView = itemLayoutView.findViewById(R.id.album_date_textview)

    init{
      itemLayoutView.findViewById<View>(R.id.rootLayout).setOnClickListener { view ->
            onItemClicked(this@PrtPhotoAdapter, this@PhotoViewHolder, view)
          }
    }

    private fun onItemClicked(gridAdapter: PrtPhotoAdapter, viewHolder: PhotoViewHolder, view: View) {
      gridAdapter.listener.onItemClick(view, viewHolder.absoluteAdapterPosition)
    }
  }
}
