/*
 * Toggles playback from the mini-player button on the bound player service and sets the button
 * icon to match the state it switches to.
 */
package heartrate

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity

/**
 * Play/pause on the category screen's mini-player, for the track the service holds.
 */
class PlayClickListener(val activity: MeditationMusicCategoriesActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps made before the service is bound do nothing.
        val service = activity.playerService ?: return
        if (service.isPlaying) {
            activity.playPauseButton?.setImageResource(R.drawable.med_play)
            service.pausePlayback()
        } else if (TextUtils.isEmpty(service.playerHolder?.currentPath)) {
            Toast.makeText(activity, activity.getString(R.string.mym_med_select_music_from_list), Toast.LENGTH_SHORT).show()
        } else {
            activity.playPauseButton?.setImageResource(R.drawable.med_pause)
            service.startPlayback()
        }
    }
}
