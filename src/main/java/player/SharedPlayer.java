/*
 * Keeps one MediaPlayer, its playback flags and PlayerCallback listeners behind the static
 * INSTANCE. When preparing ends, onPrepared records the duration, starts playback and notifies the
 * callbacks; onError only clears isPrepared.
 */
package player;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one MediaPlayer the meditation screens and MedMediaPlayerService share, with its state flags.
 */
public final class SharedPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public static SharedPlayer INSTANCE;

    public MediaPlayer mediaPlayer;
    public int duration;
    public boolean isInitialized;
    public boolean isPrepared;
    public boolean isStarted;
    public boolean hasProgress;
    public String currentPath;
    public Object currentService;
    public final List<PlayerCallback> listeners = new ArrayList<>();

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        duration = mp.getDuration();
        mp.start();
        // Iterates a copy, so a callback may add or remove listeners without breaking the loop.
        for (PlayerCallback callback : new ArrayList<>(listeners)) {
            callback.onPrepared();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }

    public interface PlayerCallback {
        void onPlaybackChanged(int currentPosition, int duration);

        void onPrepared();
    }
}
