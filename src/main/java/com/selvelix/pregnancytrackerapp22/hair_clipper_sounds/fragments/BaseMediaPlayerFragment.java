/*
 * Base for fragments that own one MediaPlayer for a sound resource. initMediaPlayer releases any
 * current player, then creates a new one and stores the id. onPause releases the player, and
 * onResume rebuilds it from that stored id. Nothing here starts playback.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.fragments;

import android.media.MediaPlayer;

import androidx.fragment.app.Fragment;

public abstract class BaseMediaPlayerFragment extends Fragment {
    protected MediaPlayer mediaPlayer;
    private static final String TAG = "MEDIAPLAYER";
    private int resId;

    public void initMediaPlayer(int resId) {
        resetPlayer();
        // An id of 0 leaves the player released and keeps the previously stored id. Before the
        // first real call that stored id is 0, so onResume then does nothing.
        if (resId == 0) {
            return;
        }
        this.resId = resId;
        mediaPlayer = MediaPlayer.create(getContext(), resId);
    }

    @Override
    public void onPause() {
        super.onPause();
        resetPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        initMediaPlayer(resId);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
