/*
 * Stores the chosen meal as a history row for the current day, keyed by a "dd/MM/yyyy" date
 * string. The database comes from the view model's application, and the row copies the meal type
 * id and the calorie entry's name and calories.
 */
package app.callbacks

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietMeal
import java.util.Calendar

/**
 * Records [meal] in today's diet history.
 */
class AddHistoryTask(
    private val viewModel: DietMealsViewModel,
    private val meal: DietMeal,
) {
    /**
     * Inserts on the calling thread and returns nothing, so the new row shows up only after
     * something reloads the history, such as DietMealsViewModel.loadTodayMeal.
     */
    fun run() {
    val app = viewModel.getApplication<android.app.Application>()
    val db = DietDatabase.getDatabase(app)
    val dao = db.historyDao()
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // Day-level key in the same "dd/MM/yyyy" form that loadTodayMeal queries, so today's rows
    // match.
    val dateStr = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(calendar.timeInMillis)
    dao.insertHistory(DietHistory(
        0,
        dateStr,
        meal.mealType.id,
        meal.dietCalorie.name,
        meal.dietCalorie.calories
    ))
    }
}
