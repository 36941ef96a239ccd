/*
 * Declares one call tied to the /v1/nutrition path, taking a query string, typed over
 * DietCalories.
 */
package app.network2

import `as`.d_2
import com.selvelix.pregnancytrackerapp22.diet.models.DietCalories
import app.annotations.f_2
import app.annotations.t_2

interface NutritionApi {
    @f_2("/v1/nutrition")
    fun getNutrition(
        @t_2("query") query: String
    ): d_2<DietCalories>
}
