/*
 * Declares diet history access: entries or summaries for a date, summaries per meal type, a single
 * insert, and a delete.
 */
package app.diet.data

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary

interface DietHistoryDao {

    fun getHistoryByDate(dateString: String): List<DietHistory>

    fun insertHistory(history: DietHistory): Long

    fun getHistorySummaries(date: String): List<DietHistorySummary>

    fun getHistoryByMealType(mealType: Int, date: String): List<DietHistorySummary>

    fun deleteHistory(history: DietHistory)

}
