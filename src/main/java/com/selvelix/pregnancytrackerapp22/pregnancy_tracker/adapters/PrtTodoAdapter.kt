/*
 * Shows a to-do list in a RecyclerView, each row a radio-style image plus a description that is
 * struck through when the item is selected. Binding reads rowItems by position, and update
 * replaces one item and redraws its row. Tapping anywhere on a row sends the view and the current
 * position to the listener, which decides what to change.
 */
package com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtToDoList
import listeners.ItemClickListener

class PrtTodoAdapter(var rowItems: MutableList<PrtToDoList>, val listener: ItemClickListener)
: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
      return rowItems.size
    }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      val data = getItem(position) ?: return
      val tileHolder = viewHolder as TodoViewHolder
    val textView = tileHolder.descriptionView
    // Only a value equal to true counts as done; any other value takes the else branch.
    if (data.selected == true) {
      tileHolder.selectedImage.setImageResource(R.drawable.prt_radio_selected_on_blue)
      // Both branches write the strike-through bit because a recycled view keeps the flags of its
      // previous row; OR sets the bit and AND with its inverse clears it, leaving every other
      // paint flag untouched.
      textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
      tileHolder.selectedImage.setImageResource(R.drawable.prt_radio_noselected_off)
      textView.paintFlags = textView.paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }
      textView.text = data.description
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.prt_list_todo, parent, false)
    return TodoViewHolder(view)
  }

  fun update(position: Int, rowItem: PrtToDoList) {
      rowItems[position] = rowItem
    notifyItemChanged(position)
  }

  fun getItem(position: Int) : PrtToDoList {
      return rowItems[position]
  }

  private inner class TodoViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
    @get:JvmName("getSelectedImage")
    val selectedImage: ImageView = itemLayoutView.findViewById(R.id.selected_image)
    @get:JvmName("getDescriptionView")
    val descriptionView : TextView = itemLayoutView.findViewById(R.id.description_textview)

    init{
      itemLayoutView.findViewById<View>(R.id.rootLayout).setOnClickListener { view ->
            onItemClicked(this@PrtTodoAdapter, this@TodoViewHolder, view)
          }
    }

    private fun onItemClicked(gridAdapter: PrtTodoAdapter, viewHolder: TodoViewHolder, view: View) {
      // The position is read at click time and is RecyclerView.NO_POSITION if the holder has been
      // detached from its item.
      gridAdapter.listener.onItemClick(view, viewHolder.absoluteAdapterPosition)
    }
  }
}
