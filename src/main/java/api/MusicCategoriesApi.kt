/*
 * A Retrofit endpoint that fetches the meditation categories as a list of MedCategory.
 */
package api

import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory
import retrofit2.Call
import retrofit2.http.GET

interface MusicCategoriesApi {
    @GET("meditation/categories")
    fun getCategories(): Call<List<MedCategory>>
}
