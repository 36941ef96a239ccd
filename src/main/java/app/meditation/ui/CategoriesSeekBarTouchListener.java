/*
 * A touch listener for the seek bar on the meditation categories screen. It moves the activity's
 * media player to the spot matching the bar's progress, treating progress as a percentage of the
 * track duration. It returns false, so the SeekBar still handles the touch itself.
 */
package app.meditation.ui;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity;
import com.selvelix.pregnancytrackerapp22.meditation.services.MedMediaPlayerService;

import player.SharedPlayer;

public final class CategoriesSeekBarTouchListener implements View.OnTouchListener {
    public final MeditationMusicCategoriesActivity activity;

    public CategoriesSeekBarTouchListener(MeditationMusicCategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Touches on other views, or any touch while playerService is null, are ignored.
        if (v != null && v.getId() == R.id.mfSeekBar && this.activity.playerService != null) {
            SeekBar seekBar = (SeekBar) v;
            MedMediaPlayerService mService = this.activity.playerService;
            // Dividing by 100 first truncates. A 123456 ms track gives 1234 ms per step, so
            // progress 50 seeks to 61700 ms rather than 61728.
            int playerPosition = mService.getDuration() / 100;
            int seekPos = seekBar.getProgress() * playerPosition;
            mService = this.activity.playerService;
            // The seek goes to the MediaPlayer inside the service's SharedPlayer. A null holder or
            // player skips it silently.
            if (mService != null) {
                SharedPlayer playerHolder = mService.playerHolder;
                if (playerHolder != null) {
                    MediaPlayer mediaPlayer = playerHolder.mediaPlayer;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(seekPos);
                    }
                }
            }
        }

        return false;
    }
}
