package api

import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The tracks of one meditation category (MeditationAudio.getSoundName of its MusicType).
 */
interface AdSource {
    @GET("meditation/musics")
    fun placement(@Query("category") category: String): Call<List<MedMusic>>
}
