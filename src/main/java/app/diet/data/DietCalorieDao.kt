/*
 * Declares lookups of diet calorie entries by name or by a list of ids, and a batch insert
 * returning longs.
 */
package app.diet.data

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie

interface DietCalorieDao {
    fun getCaloriesByName(name:String): List<DietCalorie>

    fun getCaloriesByIds(ids: MutableList<Long>): List<DietCalorie>

    fun insertCalories(calories: MutableList<DietCalorie>): MutableList<Long>

}
