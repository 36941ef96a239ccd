/*
 * Shows daily diet summaries in a RecyclerView, one row per summary, each with the date and its
 * weekday name, the calories eaten and a calorie goal. onCreateViewHolder inflates the row layout
 * and builds a HistoryViewHolder, which attaches a HolderClickListener to the row's root layout.
 * onBindViewHolder then fills the three text views from the summary at that position. The goal is
 * a single adapter-wide value, so every row shows the same number.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.R.id as ListItemIds
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietHistoryFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DietHistoryAdapter(
    var summaries: ArrayList<DietHistorySummary>,
    val listener: DietHistoryFragment.HistoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by all rows and 0 until set; a new value appears only on rows bound after the change,
     * because setting it does not notify the adapter.
     */
    var goalCalories = 0

    override fun getItemCount(): Int {
        return summaries.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val summary = summaries[position] ?: return
        val viewHolder = (holder as HistoryViewHolder)
        viewHolder.dateView.text = holder.itemView.context.getString(
            R.string.diet_history_date_with_day_name,
            summary.dateString,
            String.format("%tA", getCalendar(summary))
        )
        viewHolder.resultCaloriesView.text = holder.itemView.context.getString(
            R.string.diet_history_result_calorie,
            summary.calories.toDouble()
        )
        viewHolder.goalCaloriesView.text = holder.itemView.context.getString(
            R.string.diet_history_goal_calorie, goalCalories
        )
    }

    /**
     * Parses dateString as day/month/year separated by slashes, so the weekday matches the date
     * shown in the row.
     */
    private fun getCalendar(
        summary: DietHistorySummary
    ): Calendar {
        val calendar = Calendar.getInstance()
        // A date that cannot be parsed makes SimpleDateFormat.parse throw a ParseException, so a
        // malformed dateString fails during binding instead of showing a blank weekday.
        calendar.time = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .parse(summary.dateString)!!
        return calendar
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.diet_list_history, parent, false)
        return HistoryViewHolder(view)
    }

    /**
     * Declared inner so that its init block can pass the enclosing adapter to the click listener.
     */
    inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView = view.findViewById(ListItemIds.date_textview)
        val resultCaloriesView: TextView = view.findViewById(ListItemIds.result_calories_textview)
        val goalCaloriesView: TextView = view.findViewById(ListItemIds.goals_calories_textview)

        init {
            // The listener is created once per holder, not on each bind, so a recycled row keeps
            // the same listener while it shows different summaries.
            val listener = HolderClickListener(this@DietHistoryAdapter, this)
            view.findViewById<View>(ListItemIds.root_layout)
                .setOnClickListener(listener)
        }
    }
}
