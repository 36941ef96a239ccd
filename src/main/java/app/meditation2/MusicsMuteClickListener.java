package app.meditation2;

import android.view.View;

import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity;
import com.selvelix.pregnancytrackerapp22.meditation.utilities.MedVerticalSeekBar;

/**
 * Mute on the track screen (the meditation branch of MultiActionClickListener): the volume seek
 * bar goes to 0.
 */
public final class MusicsMuteClickListener implements View.OnClickListener {
    public final MeditationMusicsActivity target;

    public MusicsMuteClickListener(MeditationMusicsActivity target) {
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The field is read again before refresh, and each read is null-checked, so a missing
        // seek bar is just skipped.
        MeditationMusicsActivity musicsActivity = this.target;
        MedVerticalSeekBar seekBar = musicsActivity.volumeSeekBar;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        MedVerticalSeekBar seekBar2 = musicsActivity.volumeSeekBar;
        if (seekBar2 != null) {
            seekBar2.refresh();
        }
    }
}
