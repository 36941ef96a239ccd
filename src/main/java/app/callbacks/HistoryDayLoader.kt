/*
 * Builds one history day's calorie figures for a date and publishes them to the view model's
 * selectedDay. It queries the history DAO once for each meal type code 1 to 4, whose results fill
 * breakfast, lunch, dinner and snack in that order, then sets a DietHistoryDay on the main thread.
 */
package app.callbacks

import android.app.Application
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHistoryDay(viewModel: DietHistoryViewModel, date: String) {
        // Each total starts at 0.0, so a meal with no row for the date is published as zero.
        var breakfastCalories = 0.0
        var lunchCalories = 0.0
        var dinnerCalories = 0.0
        var snackCalories = 0.0

        val database: DietDatabase = DietDatabase.getDatabase(viewModel.getApplication<Application>())

        val breakfast: List<DietHistorySummary> = database.historyDao().getHistoryByMealType(1, date)
        // Only the first row is read; any further rows for the same meal and date are ignored.
        if (breakfast.isNotEmpty()) breakfastCalories = breakfast[0].calories

        val lunch: List<DietHistorySummary> = database.historyDao().getHistoryByMealType(2, date)
        if (lunch.isNotEmpty()) lunchCalories = lunch[0].calories

        val dinner: List<DietHistorySummary> = database.historyDao().getHistoryByMealType(3, date)
        if (dinner.isNotEmpty()) dinnerCalories = dinner[0].calories

        val snack: List<DietHistorySummary> = database.historyDao().getHistoryByMealType(4, date)
        if (snack.isNotEmpty()) snackCalories = snack[0].calories

        // setValue must run on the main thread, so the switch comes after all four reads.
        withContext(Dispatchers.Main) {
            viewModel.selectedDay.setValue(
                DietHistoryDay(date, breakfastCalories, lunchCalories, dinnerCalories, snackCalories)
            )
        }
    }
