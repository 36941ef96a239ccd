package app.callbacks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary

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
}
