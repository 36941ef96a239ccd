/*
 * Shows one row per DietHistorySummary with its date and weekday name, the calories recorded that
 * day, and one calorie goal shared by every row. The goal is held by the adapter, not by the
 * items. That is why setGoal rebinds every row, while update rebinds only one row and setData
 * swaps in a copy of a new list. Taps on a row's root layout send the row's position to the
 * listener.
 */
package com.selvelix.pregnancytrackerapp22.diet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.diet.R
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import listeners.ItemClickListener
import utils.DateHelper

class DietHistoryAdapter(
    var rowItems: List<DietHistorySummary>,
    val listener: ItemClickListener,
    var goalCalories: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun getItem(position: Int): DietHistorySummary? {
        return rowItems[position]
    }

    override fun getItemCount() = rowItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val viewHolder = holder as HistoryViewHolder
        // The same dateString is both printed and passed to DateHelper.dayName, and the format
        // string takes the date first and the day name second.
        viewHolder.dateView.text = holder.itemView.context.getString(
            R.string.diet_history_date_with_day_name,
            item.dateString,
            DateHelper.dayName(item.dateString)
        )
        viewHolder.resultCaloriesView.text =
            holder.itemView.context.getString(R.string.diet_history_result_calorie, item.calories)
        // Every row shows the same adapter-wide goalCalories, not a value from the item.
        viewHolder.goalCaloriesView.text =
            holder.itemView.context.getString(R.string.diet_history_goal_calorie, goalCalories)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.diet_list_history, parent, false)
        )
    }

    fun setData(list: List<DietHistorySummary>) {
        rowItems = ArrayList(list)
        notifyDataSetChanged()
    }

    fun setGoal(goal: Int) {
        goalCalories = goal
        // A full refresh is needed because every bound row displays the goal, so refreshing one
        // item would leave the other rows showing the old goal.
        notifyDataSetChanged()
    }

    fun update(position: Int, item: DietHistorySummary) {
        // The item is written into rowItems in place, so the list held at that moment must accept
        // set. After setData that list is the adapter's own ArrayList.
        val list = rowItems as MutableList
        list[position] = item
        notifyItemChanged(position)
    }

    private inner class HistoryViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {

        val dateView: TextView = itemLayoutView.findViewById(R.id.date_textview)
        val resultCaloriesView: TextView = itemLayoutView.findViewById(R.id.result_calories_textview)
        val goalCaloriesView: TextView = itemLayoutView.findViewById(R.id.goals_calories_textview)

        init {
            itemLayoutView.findViewById<View>(R.id.root_layout).setOnClickListener {
                // absoluteAdapterPosition can be RecyclerView.NO_POSITION (-1) during a layout
                // change, and the listener gets that value unchanged.
                listener.onItemClick(it, absoluteAdapterPosition)
            }
        }
    }
}
