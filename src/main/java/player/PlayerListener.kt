package player

/**
 * What MedMediaPlayerService tells the meditation screens about playback.
 */
interface PlayerListener {
    fun onPlaybackChanged() {}
    fun onPlaybackStarted() {}
    fun onPlaybackStopped() {}
    fun onProgress(playerProgress: Int, currentMsec: Long) {}
    fun onBufferingUpdate(percent: Int) {}
    fun onCompletion() {}
    fun onPrepared() {}
    fun onPreparedError() {}
}
