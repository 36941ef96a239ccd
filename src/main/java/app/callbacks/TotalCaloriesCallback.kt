package app.callbacks

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietHistoryFragment

/**
 * Gives the history rows the calorie goal they are compared with.
 */
class TotalCaloriesCallback(private val fragment: DietHistoryFragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        fragment.dietHistoryAdapter.goalCalories = data as Int
        fragment.dietHistoryAdapter.notifyDataSetChanged()
    }
}
