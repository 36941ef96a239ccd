package app.meditation2

import android.media.AudioManager
import android.view.View
import com.selvelix.pregnancytrackerapp22.R
import java.util.regex.Pattern

/**
 * Track row tap on the track screen (the meditation branch of ClickListener): plays the tapped
 * track through the service, or stops it when it is the one playing.
 */
class TrackClickListener(val target: MeditationMusicAdapter.MusicViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val holder = target
        val listener = (holder.bindingAdapter as MeditationMusicAdapter).listener
        val position = holder.bindingAdapterPosition
        val activity = listener.activity
        // A negative bindingAdapterPosition, meaning the holder isn't bound, skips
        // playback, but the volume panel is still hidden below.
        if (position >= 0) {
            val adapter = activity.musicAdapter
            // A null adapter passes this check, but music then stays null and nothing
            // plays.
            if (adapter == null || position < adapter.tracks.size) {
                val music = activity.musicAdapter?.getTrack(position)
                if (music != null) {
                    val playing = music.isPlaying
                    val service = activity.playerService
                    if (!playing) {
                        if (service != null) {
                            // If the service is already playing, only the playing flags
                            // move to the tapped track. Otherwise setMusicPlaying marks it.
                            if (service.isPlaying) {
                                if (position >= 0) {
                                    val currentAdapter = activity.musicAdapter
                                    if (currentAdapter == null || position < currentAdapter.tracks.size) {
                                        val count = activity.musicAdapter?.tracks?.size
                                        if (count != null) {
                                            // Only the tapped track is flagged as playing
                                            for (i in 0 until count) {
                                                val track = activity.musicAdapter?.getTrack(i)
                                                track?.isPlaying = i == position
                                                activity.musicAdapter?.updateTrack(i, track)
                                            }
                                        }
                                    }
                                }
                            } else {
                                activity.setMusicPlaying(position)
                            }
                        }
                        // The pause icon and title update even when playerService is null.
                        activity.playButton?.setImageResource(R.drawable.med_pause)
                        activity.musicNameText?.text = music.name
                        val currentService = activity.playerService
                        if (currentService != null) {
                            currentService.musicName = music.name
                            val sourceService = activity.playerService
                            if (sourceService != null) {
                                var filePath = music.filePath
                                val player = sourceService.playerHolder
                                if (player != null) {
                                    if (filePath != null && player.mediaPlayer != null) {
                                        // For example, "my song.mp3" becomes
                                        // "my%20song.mp3". The comparison below uses this
                                        // encoded form.
                                        filePath = Pattern.compile(" ").matcher(filePath).replaceAll("%20")
                                        val currentPath = player.currentPath
                                        // The player is reset only when a different path was
                                        // loaded before. A null currentPath skips the reset.
                                        if (currentPath != null && !currentPath.equals(filePath, ignoreCase = true)) {
                                            player.mediaPlayer?.reset()
                                        }
                                        // If setDataSource throws, the error is only
                                        // printed, and isPrepared and hasProgress keep their
                                        // earlier values.
                                        try {
                                            player.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                            player.mediaPlayer?.setDataSource(filePath)
                                            player.isPrepared = false
                                            player.hasProgress = true
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // currentPath is recorded even when the source was
                                    // skipped or failed to set.
                                    player.currentPath = filePath
                                }
                            }
                            val playService = activity.playerService
                            activity.isErrorShown = false
                            playService?.startPlayback()
                            val player = activity.playerService?.playerHolder
                            // The progress spinner appears only after a source has been set.
                            if (player != null && player.hasProgress) {
                                activity.progressLayout?.visibility = View.VISIBLE
                            }
                        }
                    } else if (service != null && service.isPlaying) {
                        activity.setMusicStopped(position)
                        activity.playButton?.setImageResource(R.drawable.med_play)
                        activity.playerService?.pausePlayback()
                        activity.progressLayout?.visibility = View.GONE
                    }
                }
            }
        }
        // This runs for every track tap, including skipped ones, so the volume panel is
        // always hidden.
        activity.volumeLayout?.visibility = View.GONE
        activity.isPlaying = false
    }
}
