/*
 * Shows a list of DietCalorie rows, each as a meal name and its calorie count in a
 * diet_list_calorie row. Callers replace the whole list with setData or one row with update, and a
 * tap on a row goes to the listener with that row's position.
 */
package com.selvelix.pregnancytrackerapp22.diet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.diet.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie
import listeners.ItemClickListener

class DietCalorieAdapter(
    var rowItems: List<DietCalorie>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(position: Int): DietCalorie? {
        return rowItems[position]
    }

    override fun getItemCount() = rowItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        (holder as CalorieViewHolder).mealNameView.text = item.name
        // The count is shown as a plain number with no unit or formatting, so 350 is shown as
        // "350".
        holder.calorieView.text = item.calories.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.diet_list_calorie, parent, false)
        return CalorieViewHolder(view)
    }

    fun setData(list: List<DietCalorie>) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the rows unless setData is called again, and update writes into this copy.
        rowItems = ArrayList(list)
        notifyDataSetChanged()
    }

    fun update(position: Int, item: DietCalorie) {
        // The item is written into rowItems in place, so the list held at that moment must accept
        // set.
        val list = rowItems as MutableList
        list[position] = item
        notifyItemChanged(position)
    }

    private inner class CalorieViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {

        val mealNameView: TextView = itemLayoutView.findViewById(R.id.meal_name_textview)
        val calorieView: TextView = itemLayoutView.findViewById(R.id.meal_calorie_textview)

        init {
            itemLayoutView.findViewById<View>(R.id.root_layout).setOnClickListener {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is
                // tapped while it is being removed or laid out, and that value goes to the
                // listener unchanged.
                listener.onItemClick(it, absoluteAdapterPosition)
            }
        }
    }
}
