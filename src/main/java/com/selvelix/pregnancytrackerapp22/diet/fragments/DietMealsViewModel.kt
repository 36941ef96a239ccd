/*
 * Keeps the meal the user picked and today's eaten-meal history as LiveData, and saves each pick
 * to the diet history table. Picking a meal through setDietMeal updates dietMeal and starts a
 * background insert of a dated history row. getTodayMeal reads today's rows on the IO dispatcher
 * and posts them back on the main thread. Removing a row deletes it and then reloads today's list.
 * Each database call runs in a fresh CoroutineScope rather than one tied to this ViewModel.
 */
package com.selvelix.pregnancytrackerapp22.diet.fragments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietMeal
import dietutils.DateUtils
import dietutils.MealType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietMealsViewModel(application: Application) : AndroidViewModel(application) {
    var dietMeal = MutableLiveData<DietMeal>()
    var todayMealList = MutableLiveData<List<DietHistory>>()
    var resultCalorie = MutableLiveData<Double>()

    private fun addDietMealCalorie(meal: DietMeal) {
        addHistoryTable(meal)
    }

    private fun addHistoryTable(meal: DietMeal) {
        // The insert runs asynchronously, so a getTodayMeal call made straight after it may read
        // the list before this row exists.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            DietDatabase.getInstance(getApplication()).dietHistoryDao()
                .insert(
                    DietHistory(
                        0,
                        DateUtils.today(),
                        meal.mealType.label(),
                        meal.dietCalorie.name,
                        meal.dietCalorie.calories
                    )
                )
        }
    }

    fun getTodayMeal() {
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            val list =
                DietDatabase.getInstance(getApplication()).dietHistoryDao()
                    .getByDate(DateUtils.today()) as MutableList<DietHistory>
            // LiveData.value may only be assigned on the main thread, so the result is handed back
            // there before it is published.
            withContext(Dispatchers.Main) {
                todayMealList.value = list
            }
        }
    }

    fun removeDietMealCalorie(mealType: MealType, dietHistory: DietHistory) {
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            DietDatabase.getInstance(getApplication()).dietHistoryDao()
                .delete(dietHistory)
            // Refresh only once the row is gone
            getTodayMeal()
        }
    }

    private var resultCalorieValue: Double
        get() = resultCalorie.value ?: 0.0
        set(value) {
            resultCalorie.value = value
        }

    fun getSelectedDietMeal(): DietMeal? {
        return dietMeal.value
    }

    fun getTodayMealItems(): List<DietHistory>? {
        return todayMealList.value
    }

    /**
     * Call this on the main thread because it assigns dietMeal.value directly. The history row it
     * triggers stores today's date, the meal type label, and the calorie entry's name and
     * calories.
     */
    fun setDietMeal(item: DietMeal) {
        this.dietMeal.value = item
        addDietMealCalorie(item)
    }

    fun setTodayMealList(item: List<DietHistory>) {
        todayMealList.value = item
    }
}
