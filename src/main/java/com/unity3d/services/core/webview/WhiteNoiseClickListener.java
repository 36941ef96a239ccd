/*
 * Toggles white-noise playback for a list of sound rows. A tap on the row that is playing stops
 * it; any other tap loads that row's sound into the fragment's player and starts it. The listener
 * remembers which row position is playing.
 */
package com.unity3d.services.core.webview;

import android.media.MediaPlayer;

import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.fragments.WhiteNoisesHomeFragment;
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.models.SoundModel;
import com.selvelix.pregnancytrackerapp22.recyclerview.BaseAdapter;

/**
 * White-noise row tap: plays the row's sound through the fragment's player; a tap on the row that
 * plays stops it.
 */
public final class WhiteNoiseClickListener implements BaseAdapter.OnItemClickListener<SoundModel> {
    private final WhiteNoisesHomeFragment fragment;
    /**
     * The value -1 means nothing is playing. It is set only after start() runs, so a tap that
     * leaves the player null keeps the old value.
     */
    private int playingPosition = -1;

    public WhiteNoiseClickListener(WhiteNoisesHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SoundModel item, int position) {
        if (position == playingPosition) {
            fragment.resetPlayer();
            playingPosition = -1;
            return;
        }
        fragment.initMediaPlayer(item.getExtra());
        MediaPlayer player = fragment.getMediaPlayer();
        if (player != null) {
            player.start();
            playingPosition = position;
        }
    }
}
