package app.listeners

import android.media.AudioManager
import android.view.View

import androidx.lifecycle.b_2

import com.applovin.impl.jc_2
import com.facebook.appevents.n_2
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity

import app.progressbutton.UpdateDialog
import app.meditation2.MeditationMusicAdapter
import common.FragmentUtils
import dialogs.WeightDialog
import dialogs.DeleteDialog

import java.util.regex.Pattern

/**
 * Dispatches on type: 0 is a button, 1 is a weight dialog, 2 is an update dialog, and any other
 * value is a track row. If target isn't the matching class, the cast throws ClassCastException.
 */
class ClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> ComponentButton.a(target as ComponentButton, view)
            1 -> {
                val dialog = target as WeightDialog
                val activity = dialog.activity
                // The delete confirmation opens only when FragmentUtils doesn't report the
                // activity unavailable.
                if (!FragmentUtils.isUnavailable(activity)) {
                    DeleteDialog(
                        activity,
                        activity.getString(R.string.prt_delete)!!,
                        activity.getString(R.string.prt_are_you_sure_to_delete)!!,
                        b_2(dialog)
                    ).show()
                }
            }
            2 -> {
                val dialog = target as UpdateDialog
                dialog.buttonClickCallback.invoke(n_2(2))
                // Posted work runs after the callback on a later pass of the UI thread's queue.
                // Nothing is posted when view is null.
                view?.post(jc_2(dialog, 2))
            }
            else -> {
                val holder = target as MeditationMusicAdapter.MusicViewHolder
                val listener = holder.adapter.listener
                val position = holder.bindingAdapterPosition
                val activity = listener.activity as MeditationMusicsActivity
                // A negative bindingAdapterPosition, meaning the holder isn't bound, skips
                // playback, but loading is still cleared below.
                if (position >= 0) {
                    val adapter = activity.adapter
                    // A null adapter passes this check, but music then stays null and nothing
                    // plays.
                    if (adapter == null || position < adapter.musicTracks.size) {
                        val music = activity.adapter?.getMusic(position)
                        if (music != null) {
                            val playing = music.isPlaying
                            val service = activity.playerService
                            if (!playing) {
                                if (service != null) {
                                    // If the service is already playing, only the playing flags
                                    // move to the tapped track. Otherwise playAt starts it.
                                    if (service.isPlaying()) {
                                        if (position >= 0) {
                                            val currentAdapter = activity.adapter
                                            if (currentAdapter == null || position < currentAdapter.musicTracks.size) {
                                                val count = activity.adapter?.musicTracks?.size
                                                if (count != null) {
                                                    // Only the tapped track is flagged as playing
                                                    for (i in 0 until count) {
                                                        val track = activity.adapter?.getMusic(i)
                                                        track?.isPlaying = i == position
                                                        activity.adapter?.updateMusic(i, track)
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        activity.playAt(position)
                                    }
                                }
                                // The pause icon and title update even when playerService is null.
                                activity.playPauseButton?.setImageResource(R.drawable.med_pause)
                                activity.titleText?.text = music.name
                                val currentService = activity.playerService
                                if (currentService != null) {
                                    currentService.currentTitle = music.name
                                    val sourceService = activity.playerService
                                    if (sourceService != null) {
                                        var filePath = music.filePath
                                        val player = sourceService.player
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
                                                // printed, and prepared and sourceSet keep their
                                                // earlier values.
                                                try {
                                                    player.mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                                    player.mediaPlayer?.setDataSource(filePath)
                                                    player.prepared = false
                                                    player.sourceSet = true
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
                                    activity.isStopped = false
                                    playService?.play()
                                    val player = activity.playerService?.player
                                    // The player bar appears only after a source has been set.
                                    if (player != null && player.sourceSet) {
                                        activity.playerBar?.visibility = View.VISIBLE
                                    }
                                }
                            } else if (service != null && service.isPlaying()) {
                                activity.stopAt(position)
                                activity.playPauseButton?.setImageResource(R.drawable.med_play)
                                activity.playerService?.pause()
                                activity.playerBar?.visibility = View.GONE
                            }
                        }
                    }
                }
                // This runs for every track tap, including skipped ones, so the loading view is
                // always hidden.
                activity.loadingView?.visibility = View.GONE
                activity.isLoading = false
            }
        }

    }
}
