/*
 * Holds diet screen state in LiveData and loads today's history rows. loadTodayMeal builds today's
 * "dd/MM/yyyy" key on an IO thread and queries the history DAO. It then switches to the main
 * thread to publish the rows in historyList. LiveData.value may only be set on the main thread,
 * which is why the switch is needed.
 */
package app.callbacks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietMeal
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietMealsViewModel(
    application: Application
) : AndroidViewModel(application) {
    val todayMeal: MutableLiveData<DietMeal?> = MutableLiveData()
    /**
     * Has a null value until the first loadTodayMeal call finishes, after which it holds that
     * day's rows, possibly an empty list.
     */
    val historyList: MutableLiveData<List<DietHistory>> = MutableLiveData()
    val calories: MutableLiveData<Double> = MutableLiveData()

    // Loads today's diet history and publishes it on the main thread.
    fun loadTodayMeal() {
        // The query runs on Dispatchers.IO so database access does not block the main thread.
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            val app = getApplication<Application>()
            val db = DietDatabase.getDatabase(app)
            val dao = db.historyDao()
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val dateStr = java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(calendar.timeInMillis)
            // The key is built the same way as in AddHistoryTask, so rows inserted today are
            // returned here.
            val history = dao.getHistoryByDate(dateStr) as MutableList<DietHistory>
            withContext(Dispatchers.Main) {
                historyList.value = history
            }
        }
    }
}
