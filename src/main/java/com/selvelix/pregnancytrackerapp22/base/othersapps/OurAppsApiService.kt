/*
 * Retrofit interface that fetches the app list for a group type from v1/{groupType}.
 */
package com.selvelix.pregnancytrackerapp22.base.othersapps

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OurAppsApiService {
    @GET("v1/{groupType}")
    fun getApps(@Path("groupType") groupType: String): Call<List<MymApps>>
}
