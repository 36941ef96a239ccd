/*
 * Holds shared playback state: a MediaPlayer, a main-looper Handler, an optional ProgressTicker
 * and a list of StateListener callbacks. ProgressTicker calls notifyProgress again and again to
 * push position and duration to listeners, and PlaybackCompletionListener clears the player and
 * ticker when playback ends.
 */
package app.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import listeners.StateListener;

public final class AudioPlayer {
	public static AudioPlayer instance;
	public final Handler handler;
	public ProgressTicker ticker;
	public MediaPlayer mediaPlayer;
	public final ArrayList<StateListener> listeners = new ArrayList<>();

	public AudioPlayer() {
		// The handler is bound to the main looper, so ticker runs and the listener calls they make
		// happen on the UI thread.
		Looper looper = Looper.getMainLooper();
		this.handler = new Handler(looper);
	}

	/** Called when a recording starts to play; nothing more is needed here. */
	public final void onPlaybackStarted() {
	}

	public final void notifyProgress() {
		// Returns quietly once the completion listener has released and nulled the player.
		if (mediaPlayer==null) return;
		ArrayList<StateListener> listeners = this.listeners;
		for (int i = 0, size = listeners.size(); i < size; i++)
			listeners.get(i).onPageChanged(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
	}
}
