/*
 * Runnable that reports playback progress, then reposts itself on the player's handler every 40 ms
 * until the completion listener removes it.
 */
package app.audio;

public final class ProgressTicker implements Runnable {
    public final AudioPlayer owner;

    public ProgressTicker(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AudioPlayer player = this.owner;
        player.notifyProgress();
        player.handler.postDelayed(this, 40);
    }
}
