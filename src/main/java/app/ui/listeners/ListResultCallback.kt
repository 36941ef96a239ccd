/*
 * Handles the Retrofit callback for the category request. Only a successful response with a body
 * replaces the adapter's categories and redraws the list. Failures and null bodies change nothing.
 */
package app.ui.listeners

import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity
import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Puts the categories the music service answers into the category screen's list.
 */
class ListResultCallback(val activity: MeditationMusicCategoriesActivity, val type: Int) : Callback<List<MedCategory>> {
    override fun onResponse(call: Call<List<MedCategory>>, response: Response<List<MedCategory>>) {
        val categories = response.body()
        if (response.isSuccessful && categories != null) {
            // The body is copied into a new ArrayList. A null adapter skips both this step and the
            // redraw.
            activity.musicAdapter?.categories = ArrayList(categories)
            activity.musicAdapter?.notifyDataSetChanged()
        }
    }

    override fun onFailure(call: Call<List<MedCategory>>, t: Throwable) {}
}
