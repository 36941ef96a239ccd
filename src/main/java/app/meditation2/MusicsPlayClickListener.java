/*
 * Toggles meditation playback from the track screen's play button, reading the player service, its
 * SharedPlayer holder, the music adapter and several views from the activity's fields. A playing
 * service is paused, and an idle one with no loaded path only shows a toast. Otherwise the track
 * whose file path matches the player's current path is flagged playing, and playback starts. Each
 * field is re-read and null-checked before use, and a missing one skips just that step. In every
 * branch the volume panel is hidden and the activity's isPlaying flag is set false at the end.
 */
package app.meditation2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic;
import com.selvelix.pregnancytrackerapp22.meditation.services.MedMediaPlayerService;

import common.FragmentUtils;

import player.SharedPlayer;
/**
 * Play/pause on the track screen (the meditation branch of ButtonClickListener).
 */
public final class MusicsPlayClickListener implements View.OnClickListener {
    public final MeditationMusicsActivity param;

    public MusicsPlayClickListener(MeditationMusicsActivity param) {
        this.param = param;
    }

    @Override
    public final void onClick(View v) {
        MeditationMusicsActivity meditationMusicsActivity = this.param;
        MedMediaPlayerService medMediaPlayerService = meditationMusicsActivity.playerService;
        // Without a bound player service neither branch runs; only the volume panel and isPlaying
        // are reset below.
        if (medMediaPlayerService != null) {
            // Pausing clears the playing state, shows the play icon, pauses, and hides
            // progress.
            if (medMediaPlayerService.isPlaying()) {
                meditationMusicsActivity.clearPlayingState();
                ImageView imageView = meditationMusicsActivity.playButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.med_play);
                }
                MedMediaPlayerService medMediaPlayerService2 = meditationMusicsActivity.playerService;
                if (medMediaPlayerService2 != null) {
                    medMediaPlayerService2.pausePlayback();
                }
                View view = meditationMusicsActivity.progressLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } else {
                MedMediaPlayerService medMediaPlayerService3 = meditationMusicsActivity.playerService;
                SharedPlayer sharedPlayer;
                String currentPath;
                // The loaded path is null when the service has no SharedPlayer holder, which
                // counts as empty in the check below.
                if (medMediaPlayerService3 != null && (sharedPlayer = medMediaPlayerService3.playerHolder) != null) {
                    currentPath = sharedPlayer.currentPath;
                } else {
                    currentPath = null;
                }
                // TextUtils.isEmpty treats null and an empty string alike, so a player with no
                // loaded track shows the select-music toast and nothing else while the activity is
                // still valid.
                if (TextUtils.isEmpty(currentPath) && !FragmentUtils.isActivityInvalid(meditationMusicsActivity)) {
                    Toast.makeText(meditationMusicsActivity, meditationMusicsActivity.getString(R.string.mym_med_select_music_from_list), Toast.LENGTH_SHORT).show();
                } else {
                    MeditationMusicAdapter adapter = meditationMusicsActivity.musicAdapter;
                    // The row count is read once before the loop and the adapter is re-read for
                    // each row. Rows are skipped when their own path or the player's path is
                    // empty.
                    if ((adapter != null ? Integer.valueOf(adapter.tracks.size()) : null) != null) {
                        MeditationMusicAdapter meditationMusicAdapter = meditationMusicsActivity.musicAdapter;
                        int intValue = (meditationMusicAdapter != null ? Integer.valueOf(meditationMusicAdapter.tracks.size()) : null).intValue();
                        for (int i2 = 0; i2 < intValue; i2++) {
                            MeditationMusicAdapter meditationMusicAdapter2 = meditationMusicsActivity.musicAdapter;
                            MedMusic track = meditationMusicAdapter2 != null ? meditationMusicAdapter2.getTrack(i2) : null;
                            MedMediaPlayerService medMediaPlayerService4 = meditationMusicsActivity.playerService;
                            if (medMediaPlayerService4 != null) {
                                SharedPlayer sharedPlayer2 = medMediaPlayerService4.playerHolder;
                                if (!TextUtils.isEmpty(sharedPlayer2 != null ? sharedPlayer2.currentPath : null) && track != null && !TextUtils.isEmpty(track.getFilePath())) {
                                    String filePath = track.getFilePath();
                                    MedMediaPlayerService medMediaPlayerService8 = meditationMusicsActivity.playerService;
                                    SharedPlayer sharedPlayer3;
                                    String playingPath;
                                    if (medMediaPlayerService8 != null && (sharedPlayer3 = medMediaPlayerService8.playerHolder) != null) {
                                        playingPath = sharedPlayer3.currentPath;
                                    } else {
                                        playingPath = null;
                                    }
                                    // Marks the track that is currently loaded in the player.
                                    if (filePath.replace("%20", " ").equalsIgnoreCase(playingPath != null ? playingPath.replace("%20", " ") : null)) {
                                        track.setPlaying(true);
                                        MeditationMusicAdapter meditationMusicAdapter3 = meditationMusicsActivity.musicAdapter;
                                        if (meditationMusicAdapter3 != null) {
                                            meditationMusicAdapter3.updateTrack(i2, track);
                                        }
                                        // Only the first match is flagged, and flags on the other
                                        // rows are left as they were.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Resuming shows the pause icon and starts playback. Progress is shown
                    // only when the player has progress.
                    ImageView imageView2 = meditationMusicsActivity.playButton;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.med_pause);
                    }
                    MedMediaPlayerService medMediaPlayerService5 = meditationMusicsActivity.playerService;
                    if (medMediaPlayerService5 != null) {
                        // Playback starts whether or not any row matched the loaded path.
                        medMediaPlayerService5.startPlayback();
                    }
                    MedMediaPlayerService medMediaPlayerService6 = meditationMusicsActivity.playerService;
                    if (medMediaPlayerService6 != null) {
                        SharedPlayer sharedPlayer4 = medMediaPlayerService6.playerHolder;
                        // TrackClickListener sets hasProgress true after a successful
                        // setDataSource. While it is false, the progress layout keeps its current
                        // visibility.
                        if (sharedPlayer4 != null && sharedPlayer4.hasProgress) {
                            View view2 = meditationMusicsActivity.progressLayout;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
        View view3 = meditationMusicsActivity.volumeLayout;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        // isPlaying ends false here even when playback has just started, as it does at the end of
        // TrackClickListener.
        meditationMusicsActivity.isPlaying = false;
    }
}
