package app.callbacks

import android.view.View
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietHistoryFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary

/**
 * Shows the past days in the history list, or the blank layout when there are none.
 */
class HistoryCallback(private val fragment: DietHistoryFragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val summaries = data as List<DietHistorySummary>
        fragment.binding?.blankLayout?.visibility = if (summaries.isEmpty()) View.VISIBLE else View.GONE
        fragment.dietHistoryAdapter.summaries = ArrayList(summaries)
        fragment.dietHistoryAdapter.notifyDataSetChanged()
    }
}
