package app.callbacks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import preferences.DietPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * [AndroidViewModel] holder for the diet history, a calorie total and the selected history day.
 */
class DietHistoryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * All three holders start with no value and read null until set.
     */
    val history: MutableLiveData<List<DietHistorySummary>> = MutableLiveData<List<DietHistorySummary>>()

    val totalCalories: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Set on the main thread by loadHistoryDay.
     */
    val selectedDay: MutableLiveData<DietHistoryDay> = MutableLiveData<DietHistoryDay>()

    /**
     * Publishes the per-day totals of every day but today.
     */
    suspend fun fetchHistory() {
        val today = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
        val summaries = DietDatabase.getDatabase(getApplication<Application>()).historyDao().getHistorySummaries(today)
        withContext(Dispatchers.Main) {
            history.value = summaries
        }
    }

    /**
     * Publishes the calorie goal saved by the profile screen, 0 before the first save.
     */
    suspend fun loadTotals() {
        val goal = DietPreferences.dataStore(getApplication<Application>()).data.first()[DietPreferences.CALORIES_KEY] ?: 0
        withContext(Dispatchers.Main) {
            totalCalories.value = goal
        }
    }
}
