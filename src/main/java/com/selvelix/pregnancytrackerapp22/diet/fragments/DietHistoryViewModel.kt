/*
 * Loads diet data off the main thread and publishes it through LiveData for observers. Each public
 * loader starts a coroutine on Dispatchers.IO, reads the Room-style database or the stored
 * preferences, then switches to the main dispatcher to set one LiveData value. All loaders hang
 * off one shared job, and onCleared cancels it. The loaders are independent, so callers may invoke
 * them in any order and observe the matching property.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary
import dietutils.DietPreferences
import dietutils.DietUtils
import dietutils.MealType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietHistoryViewModel(application: Application) : AndroidViewModel(application) {

    private val _dietHistories: MutableLiveData<List<DietHistorySummary>> =
        MutableLiveData<List<DietHistorySummary>>()
    private val _dietGoalCalorie: MutableLiveData<Int> = MutableLiveData<Int>()
    private val _dietHistoryDay: MutableLiveData<DietHistoryDay> = MutableLiveData<DietHistoryDay>()
    /**
     * Parent job of every coroutine launched here; being a SupervisorJob, one failing load does
     * not cancel the others.
     */
    private val viewModelJob = SupervisorJob()

    fun getAllHistories() {

        // A fresh scope per call still shares viewModelJob, so cancelling that job in onCleared
        // reaches this load too.
        val scope = CoroutineScope(viewModelJob)
        scope.launch(Dispatchers.IO) {
            val histories = DietDatabase.getInstance(getApplication())
                .dietHistoryDao()
                .getHistories(DietUtils.getHistoryKey())
            // LiveData.value may only be set on the main thread, hence the switch back from IO.
            withContext(Dispatchers.Main) {
                _dietHistories.value = histories
            }
        }

    }

    fun getGoalCalorie() {

        val scope = CoroutineScope(viewModelJob)
        scope.launch(Dispatchers.IO) {
            // Read the stored user profile values one after another
            val age = DietPreferences().getAge(getApplication()).first()
            val weight = DietPreferences().getWeight(getApplication()).first()
            val height = DietPreferences().getHeight(getApplication()).first()
            val activityLevel = DietPreferences().getActivityLevel(getApplication()).first()
            val gender = DietPreferences().getGender(getApplication()).first()
            // Each first() takes the current stored value and stops collecting, so the goal is
            // computed once from a single snapshot of all five values.
            withContext(Dispatchers.Main) {
                _dietGoalCalorie.value =
                    DietUtils.calculateGoalCalorie(age, weight, height, activityLevel, gender)
            }
        }

    }

    public fun getHistoryDay(dateString: String) {

        val scope = CoroutineScope(viewModelJob)
        scope.launch(Dispatchers.IO) {

            val db = DietDatabase.getInstance(getApplication())

            val calorieBreakfast = db
                .dietHistoryDao()
                .getHistoriesOfMeal(dateString, MealType.BREAKFAST.key())
            // A meal with no rows becomes null rather than zero; if several rows match, only the
            // first row's calories are used.
            val caloriesBreakfast = if (calorieBreakfast.isNotEmpty())
                calorieBreakfast.first().calories else null

            val calorieLunch = db
                .dietHistoryDao()
                .getHistoriesOfMeal(dateString, MealType.LUNCH.key())
            val caloriesLunch = if (calorieLunch.isNotEmpty())
                calorieLunch.first().calories else null

            val calorieDinner = db
                .dietHistoryDao()
                .getHistoriesOfMeal(dateString, MealType.DINNER.key())
            val caloriesDinner = if (calorieDinner.isNotEmpty())
                calorieDinner.first().calories else null

            val calorieSnacks = db
                .dietHistoryDao()
                .getHistoriesOfMeal(dateString, MealType.SNACKS.key())
            val caloriesSnacks = if (calorieSnacks.isNotEmpty())
                calorieSnacks.first().calories else null

            withContext(Dispatchers.Main) {
                // Calls for different dates run concurrently, so the day left in the LiveData is
                // from whichever coroutine finishes last.
                _dietHistoryDay.value = DietHistoryDay(
                    dateString,
                    caloriesBreakfast,
                    caloriesLunch,
                    caloriesDinner,
                    caloriesSnacks
                )
            }
        }

    }

    /**
     * Observers read this backing LiveData to receive results posted by getAllHistories.
     */
    val dietHistories: MutableLiveData<List<DietHistorySummary>>
        get() {
            return _dietHistories
        }

    val dietGoalCalorie: MutableLiveData<Int>
        get() {
            return _dietGoalCalorie
        }

    val dietHistoryDay: MutableLiveData<DietHistoryDay>
        get() {
            return _dietHistoryDay
        }

    override fun onCleared() {
        super.onCleared()
        // Cancels every pending load so nothing posts after the view model is discarded.
        viewModelJob.cancel()
    }

}
