/*
 * Shows meal search results in a RecyclerView, one row per DietCalorie, each with a meal name and
 * its calorie count. onCreateViewHolder inflates the row layout into a SearchViewHolder, whose
 * init attaches an ItemClickListener, given the adapter and holder, to the row's root layout.
 * onBindViewHolder only writes text into the two views. Because calories is a public var,
 * assigning a new list changes what getItemCount and binding read.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.R.id as ListItemIds
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie

class DietSearchAdapter(
    var calories: ArrayList<DietCalorie>,
    val listener: DietSearchFragment.CalorieListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return calories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calorie = calories[position] ?: return
        val viewHolder = (holder as SearchViewHolder)
        viewHolder.mealNameView.text = calorie.name
        // The count is shown as its raw toString form, with no unit or number formatting.
        viewHolder.calorieView.text = calorie.calories.toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.diet_list_calorie, parent, false)
        return SearchViewHolder(view)
    }

    /**
     * Declared inner so that its init block can pass the enclosing adapter to the click listener.
     */
    inner class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mealNameView: TextView = view.findViewById(ListItemIds.meal_name_textview)
        val calorieView: TextView = view.findViewById(ListItemIds.meal_calorie_textview)

        init {
            // Built once per holder when it is created, so the same listener stays with the row as
            // it is rebound.
            val listener = ItemClickListener(this@DietSearchAdapter, this)
            view.findViewById<View>(ListItemIds.root_layout)
                .setOnClickListener(listener)
        }
    }
}
