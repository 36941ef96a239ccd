/*
 * Retrofit endpoint that fetches a group's app list from the path v1/{groupType}.
 */
package com.selvelix.pregnancytrackerapp22.core.othersapps

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OtherAppsApiService {
    @GET("v1/{groupType}")
    fun getApps(@Path("groupType") groupType: String): Call<List<MymApps>>
}
