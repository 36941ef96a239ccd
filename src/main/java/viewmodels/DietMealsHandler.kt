/*
 * Called as a function with the loaded diet entries: it groups them by meal type id, writes each
 * non-empty group's calorie sum through diet_calorie_no, then stores the sum of all entries in
 * goalsViewModel.calories.
 */
package viewmodels

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import diet.preferences.MealType

/**
 * Shows today's per-meal sums on the goals screen and publishes the day's total.
 */
class DietMealsHandler(private val fragment: DietGoalsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        // The cast checks only for a List; its elements are treated as DietHistory unchecked.
        @Suppress("UNCHECKED_CAST")
        val histories = data as List<DietHistory>
        // binding may be null; then no text is written, yet the total is still stored.
        val binding = fragment.binding
        // A meal with no entries keeps its text.
        histories.filter { it.mealType == MealType.BREAKFAST.id }.let { if (it.isNotEmpty()) {
            binding?.breakfastTextview?.text = fragment.getString(R.string.diet_calorie_no, it.sumOf { history -> history.calories })
        } }
        histories.filter { it.mealType == MealType.LUNCH.id }.let { if (it.isNotEmpty()) {
            binding?.lunchTextview?.text = fragment.getString(R.string.diet_calorie_no, it.sumOf { history -> history.calories })
        } }
        histories.filter { it.mealType == MealType.DINNER.id }.let { if (it.isNotEmpty()) {
            binding?.dinnerTextview?.text = fragment.getString(R.string.diet_calorie_no, it.sumOf { history -> history.calories })
        } }
        histories.filter { it.mealType == MealType.SNACKS.id }.let { if (it.isNotEmpty()) {
            binding?.snacksTextview?.text = fragment.getString(R.string.diet_calorie_no, it.sumOf { history -> history.calories })
        } }
        // Entries of a meal type outside the four still count: breakfast 300 plus an unmatched 100
        // stores 400.
        fragment.goalsViewModel.calories.value = histories.sumOf { it.calories }
    }
}
