/*
 * Ends a playback session when MediaPlayer reports completion. It releases and nulls the shared
 * player, tells each listener to reset, then stops the progress ticker.
 */
package app.audio;

import android.media.MediaPlayer;

import java.util.ArrayList;

import listeners.StateListener;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;

    public PlaybackCompletionListener(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        AudioPlayer player = this.player;
        player.mediaPlayer.release();
        // Nulling the field makes later notifyProgress calls return early instead of touching a
        // released player.
        player.mediaPlayer = null;
        ArrayList<StateListener> listeners = player.listeners;
        for (int i = 0, size = listeners.size(); i < size; i++) {
            listeners.get(i).onReset();
        }
        ProgressTicker tracer = player.ticker;
        if (tracer!=null) {
            // Removing the pending ticker ends its 40 ms repost loop.
            player.handler.removeCallbacks(tracer);
            player.ticker = null;
        }
    }
}
