/*
 * Tries each query variation in order as a name lookup and publishes the first non-empty match
 * list to the view model's meals on the main thread, then returns. With no match, it passes the
 * variations on to queryMeal with 0.
 */
package app.callbacks

import android.app.Application
import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMealQuery(viewModel: DietSearchViewModel, queryVariations: List<String>) {
        val database: DietDatabase = DietDatabase.getDatabase(viewModel.getApplication<Application>())
        for (queryVariation: String in queryVariations) {
            val matches: List<DietCalorie> = database.calorieDao().getCaloriesByName(queryVariation)
            if (!matches.isEmpty()) {
                withContext(Dispatchers.Main) {
                    viewModel.meals.setValue(matches)
                }
                return
            }
        }
        withContext(Dispatchers.Main) {
            // Reached only when every variation returned no rows, including when the list is
            // empty.
            viewModel.queryMeal(0, queryVariations.toMutableList())
        }
    }
