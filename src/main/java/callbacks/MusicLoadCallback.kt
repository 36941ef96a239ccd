/*
 * Handles the track request of the music screen. Either outcome first hides the progress layout.
 * Only a successful, non-null body replaces the adapter's tracks, syncs the screen with the player
 * service, and then queues duration lookups.
 */
package callbacks

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic
import com.selvelix.pregnancytrackerapp22.meditation.services.MedGetTotalMSecService
import intents.MedIntents
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fills the track screen's list from the music service, brings it in line with the player, and
 * starts MedGetTotalMSecService for the tracks that come without a duration.
 */
class MusicLoadCallback(val activity: MeditationMusicsActivity) : Callback<List<MedMusic>> {
    override fun onResponse(call: Call<List<MedMusic>>, response: Response<List<MedMusic>>) {
        // Hidden before the checks, so failed or empty responses also end the loading state.
        activity.progressLayout?.visibility = View.GONE
        val tracks = response.body()
        if (!response.isSuccessful || tracks == null) return
        activity.musicAdapter?.tracks = ArrayList(tracks)
        activity.musicAdapter?.notifyDataSetChanged()
        MeditationMusicsActivity.syncWithService(activity)
        // Keeps tracks whose totalMsec is null or empty. For example, 10 tracks with 3 missing
        // durations start the service with just those 3.
        val withoutDuration = ArrayList(tracks.filter { TextUtils.isEmpty(it.totalMsec) })
        if (withoutDuration.isNotEmpty()) {
            val intent = Intent(activity, MedGetTotalMSecService::class.java)
            activity.startService(MedIntents.write(intent, activity.musicType, withoutDuration))
        }
    }

    override fun onFailure(call: Call<List<MedMusic>>, t: Throwable) {
        activity.progressLayout?.visibility = View.GONE
    }
}
