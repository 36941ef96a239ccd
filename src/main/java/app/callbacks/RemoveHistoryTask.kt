/*
 * Deletes one history row through the history DAO on the calling thread.
 */
package app.callbacks

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory

/**
 * Deletes [history] from the diet history.
 */
class RemoveHistoryTask(
    private val viewModel: DietMealsViewModel,
    private val history: DietHistory,
) {
    fun run() {
    val app = viewModel.getApplication<android.app.Application>()
    val db = DietDatabase.getDatabase(app)
    val dao = db.historyDao()
    dao.deleteHistory(history)
    }
}
