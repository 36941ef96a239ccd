/*
 * Declares a Retrofit GET on /v1/nutrition that sends the text as the "query" parameter and
 * returns an unexecuted Call for a DietCalories body.
 */
package com.selvelix.pregnancytrackerapp22.diet.tasks

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalories
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DietRestInterface {
    @GET("/v1/nutrition")
    fun getCalorie(@Query("query") query: String?): Call<DietCalories>
}
