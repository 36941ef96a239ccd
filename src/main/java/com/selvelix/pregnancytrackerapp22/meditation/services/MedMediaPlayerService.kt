/*
 * Runs a foreground service that plays meditation audio through a shared SharedPlayer singleton
 * and mirrors its state in a custom media notification. Clients bind through LocalBinder, call
 * startPlayback and pausePlayback, and receive callbacks through the listeners list. A start
 * command with ADM_MED_ACTION_START_FOREGROUND_SERVICE must come first, since it attaches this
 * service to the player and requests audio focus. While audio plays, a main-thread handler loop
 * pushes progress to listeners every 500 ms. The notification's play button sends a package-local
 * broadcast that toggles playback, and audio focus changes pause the audio and resume it.
 */
package com.selvelix.pregnancytrackerapp22.meditation.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import compat.ReceiverCompat

import app.meditation.TimeFormatter

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicsActivity

import player.SharedPlayer

import player.PlayerListener

class MedMediaPlayerService : Service(), OnCompletionListener, OnBufferingUpdateListener, SharedPlayer.PlayerCallback, AudioManager.OnAudioFocusChangeListener {

    /**
     * Callbacks run in insertion order on whatever thread calls the notifying method. The progress
     * loop always runs on the main thread.
     */
    val listeners = ArrayList<PlayerListener>()
    val handler = Handler(Looper.getMainLooper())
    val binder = LocalBinder()

    /**
     * The position and duration arguments are ignored. Listeners only get a bare signal and must
     * query currentPosition and duration themselves.
     */
    override fun onPlaybackChanged(currentPosition: Int, duration: Int) {
        listeners.forEach { listener ->
            listener.onPlaybackChanged()
        }
    }

    @JvmField
    var playerHolder: SharedPlayer? = null

    /**
     * Reads 0 before the holder or its MediaPlayer exists, so listeners and the notification never
     * see null.
     */
    val currentPosition: Int
        get() = playerHolder?.mediaPlayer?.currentPosition ?: 0

    /**
     * Takes the length from the holder's stored duration rather than from the MediaPlayer. It is 0
     * until the holder sets it, and onDestroy resets it to 0.
     */
    val duration: Int get() {
        return if (playerHolder?.mediaPlayer != null) { playerHolder!!.duration } else 0
    }

    val isPlaying: Boolean get() {
        // Counts as playing when the MediaPlayer reports playing or when the holder's isStarted
        // flag is set. Both require a MediaPlayer instance.
        return playerHolder?.mediaPlayer != null && (playerHolder?.mediaPlayer?.isPlaying == true || playerHolder?.isStarted == true)
    }

    /**
     * Listeners hear about the stop even when nothing was playing. Calling pause only while
     * playing keeps MediaPlayer out of an illegal-state call. The notification then shows the play
     * icon.
     */
    fun pausePlayback() {
        listeners.forEach { listener ->
            listener.onPlaybackStopped()
        }
        if (playerHolder?.mediaPlayer?.isPlaying == true) playerHolder?.mediaPlayer?.pause()
        updateNotification()
    }

    fun startPlayback() {
        listeners.forEach { listener ->
            listener.onPlaybackStarted()
        }

        // Does nothing without a MediaPlayer. A prepared player starts at once. Otherwise
        // asynchronous preparation begins with the holder as prepared and error listener, and the
        // onPrepared callback restarts the progress loop and notification.
        playerHolder?.mediaPlayer?.let {
            if (playerHolder?.isPrepared == true) {
                    playerHolder?.mediaPlayer?.start()
            } else {
                try {
                    playerHolder?.mediaPlayer?.prepareAsync()
                    playerHolder?.mediaPlayer?.setOnPreparedListener(playerHolder)
                    playerHolder?.mediaPlayer?.setOnErrorListener(playerHolder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // If preparation is still pending, isPlaying is normally false here, so this first tick
        // ends the loop until onPrepared.
        scheduleProgressUpdate()
        updateNotification()
    }

    // Reports the progress to the listeners every 500 ms while playing
    fun scheduleProgressUpdate() {
        // The chain of delayed posts ends on the first tick where isPlaying is false;
        // startPlayback and onPrepared start it again.
        if (isPlaying) {
            // Percentage of the track played. For example, 30000 ms of 120000 ms gives 0.25 × 100
            // = 25.
            val progress = ((currentPosition / duration.toFloat()) * 100).toInt()
            listeners.forEach { listener ->
                listener.onProgress(progress, currentPosition.toLong())
            }
            handler.postDelayed({
                scheduleProgressUpdate()
            }, 500)
        }
    }

    /**
     * All audio-focus loss codes are negative, so any loss pauses audio that is actually playing.
     * A later gain resumes only when that loss caused the pause, and a pause by the user stays
     * paused.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            if (isPlaying) {
                pausedByFocusLoss = true
                pausePlayback()
            }
        } else if (pausedByFocusLoss) {
            startPlayback()
            pausedByFocusLoss = false
        }
    }

    var musicName: String? = null
    /**
     * Rebuilds both custom layouts from scratch and reposts them through startForeground on every
     * call. This keeps the service in the foreground and updates the play/pause icon, title and
     * total time.
     */
    fun updateNotification() {
        val notificationLayout = RemoteViews(packageName, R.layout.med_notification)
        val notificationLayoutExpanded = RemoteViews(packageName, R.layout.med_notification_expanded)
        notificationLayout.setImageViewResource(R.id.notImageLogo, R.mipmap.med_logo)
        notificationLayoutExpanded.setImageViewResource(R.id.notImageLogo, R.mipmap.med_logo)
        if (isPlaying) {
            notificationLayout.setImageViewResource(R.id.notPlayImage, R.drawable.med_notif_pause)
            notificationLayoutExpanded.setImageViewResource(R.id.notPlayImage, R.drawable.med_notif_pause)
        } else {
            notificationLayout.setImageViewResource(R.id.notPlayImage, R.drawable.med_notif_play)
            notificationLayoutExpanded.setImageViewResource(R.id.notPlayImage, R.drawable.med_notif_play)
        }

        // Without a track name, the notification shows a placeholder text. With one, for example
        // "Rain", it shows "Rain" followed by the playing or paused string.
        val musicText = if (TextUtils.isEmpty(musicName)) {
            resources.getString(R.string.mym_med_not_started_music_yet)
        } else {
            musicName + " " + (if (isPlaying) resources.getString(R.string.mym_med_playing) else resources.getString(R.string.mym_med_paused))
        }
        notificationLayout.setTextViewText(R.id.notMusicName, musicText)
        notificationLayoutExpanded.setTextViewText(R.id.notMusicName, musicText)
        notificationLayout.setTextViewText(R.id.notTotalMsec, TimeFormatter.formatTime(duration))
        notificationLayoutExpanded.setTextViewText(R.id.notTotalMsec, TimeFormatter.formatTime(duration))

        // The explicit package keeps this broadcast inside the app, where actionReceiver handles
        // it.
        val intentPlay = Intent("ADM_MED_ACTION_PLAY").setPackage(packageName)
        // FLAG_IMMUTABLE meets the newer Android rule for PendingIntents. The fixed request codes
        // 5 and 7 let each rebuild replace the earlier intents instead of adding new ones.
        val pIntentPlay = PendingIntent.getBroadcast(this, 5, intentPlay, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        notificationLayout.setOnClickPendingIntent(R.id.notPlayLayout, pIntentPlay)
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.notPlayLayout, pIntentPlay)

        val notificationIntent = Intent(this, MeditationMusicsActivity::class.java)
        // SINGLE_TOP reuses an activity already on top instead of stacking a new copy. NEW_TASK is
        // needed because a Service context starts the activity.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val pendingIntent = PendingIntent.getActivity(this, 7, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        notificationLayout.setOnClickPendingIntent(R.id.notLogoLayout, pendingIntent)
        notificationLayout.setOnClickPendingIntent(R.id.notTitleLayout, pendingIntent)
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.notTitleLayout, pendingIntent)
        notificationLayoutExpanded.setOnClickPendingIntent(R.id.notLogoLayout, pendingIntent)

        val notificationBuilder = NotificationCompat.Builder(this, "not_mp_service")
        notificationBuilder.setSmallIcon(R.drawable.med_small_icon)
        notificationBuilder.setContentTitle(getString(R.string.mym_med_meditation_musics)) // Title for the notification
        notificationBuilder.setContentText(getString(R.string.mym_med_meditation_musics)) // Message for the notification
        notificationBuilder.setCustomContentView(notificationLayout)
        notificationBuilder.setCustomBigContentView(notificationLayoutExpanded)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel("not_mp_service", "Channel human readable title", importance)
            notificationChannel.setSound(null, null)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        val notification = notificationBuilder.build()

        // From Android Q, a foreground service declares its type. This one is media playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            startForeground(notificationId, notification)
        }
    }

    /**
     * Set only when audio focus loss paused playback. It is cleared after focus returns and
     * playback resumes.
     */
    var pausedByFocusLoss = false

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) {
        listeners.forEach { listener ->
            listener.onBufferingUpdate(percent)
        }
    }

    /**
     * The notification refresh sits inside the loop, so it runs once per listener. With no
     * listeners, it does not run.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        listeners.forEach { listener ->
            listener.onCompletion()
            updateNotification()
        }
    }

    /**
     * Toggles playback from the notification button. It is registered for the service's whole life
     * in onCreate.
     */
    val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "ADM_MED_ACTION_PLAY" -> {
                    if (isPlaying) pausePlayback() else startPlayback()
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply {
            addAction("ADM_MED_ACTION_PLAY")
        }
        ReceiverCompat.registerReceiver(this, actionReceiver, filter)
    }

    /**
     * Detaches from the shared holder, then stops and releases its MediaPlayer. Clearing
     * SharedPlayer.INSTANCE makes the next start command build a fresh holder and player. The
     * reset only happens when a MediaPlayer exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerHolder?.listeners?.let {
            playerHolder?.listeners?.remove(this)
        }

        playerHolder?.let {
            it.mediaPlayer?.apply {
                stop()
                release()
                it.mediaPlayer = null

                SharedPlayer.INSTANCE = null
                it.currentService = null
                it.duration = 0
            }
        }

        stopForeground(true)
        stopSelf()

        // Uses the older listener-based abandon on all API levels, matching the listener passed to
        // both request paths.
        audioManager?.abandonAudioFocus(this)
    }

    /**
     * SharedPlayer calls this after the MediaPlayer finishes preparing. The progress loop starts
     * here because startPlayback's tick ends before preparation completes.
     */
    override fun onPrepared() {
        listeners.forEach { listener ->
            listener.onPrepared()

        }

        scheduleProgressUpdate()
        updateNotification()
    }

    var audioManager: AudioManager? = null

    /**
     * Guards the one-time setup so that repeated start commands do not register listeners or
     * request focus twice.
     */
    var foregroundStarted = false
    val notificationId = 1234
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "ADM_MED_ACTION_START_FOREGROUND_SERVICE" -> {
                if (!foregroundStarted) {
                    foregroundStarted = true
                    // Posting the notification first puts the service in the foreground before any
                    // player setup.
                    updateNotification()

                    if (SharedPlayer.INSTANCE == null) {
                        SharedPlayer.INSTANCE = SharedPlayer().apply {
                            isInitialized = false
                        }
                    }

                    playerHolder = SharedPlayer.INSTANCE
                    playerHolder?.let {
                        // A holder that is not yet initialized gets a new MediaPlayer and a
                        // cleared duration. An existing initialized holder keeps its player and
                        // track.
                        if (!it.isInitialized) {
                            it.isInitialized = true

                            it.mediaPlayer = MediaPlayer()
                            it.currentService = null
                            it.duration = 0
                        }

                    }

                    playerHolder?.mediaPlayer?.setOnCompletionListener(this@MedMediaPlayerService)
                    playerHolder?.mediaPlayer?.setOnBufferingUpdateListener(this@MedMediaPlayerService)
                    playerHolder?.listeners?.add(this@MedMediaPlayerService)

                    audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // setAcceptsDelayedFocusGain lets the system grant focus later through
                        // onAudioFocusChange, where it would otherwise refuse.
                        audioManager?.requestAudioFocus(
                            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(
                                    AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build()
                                )
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(this@MedMediaPlayerService)
                                .build())
                    } else {
                        audioManager?.requestAudioFocus(
                            this@MedMediaPlayerService,
                            AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN
                        )
                    }
                }
            }

            "ADM_MED_ACTION_STOP_FOREGROUND_SERVICE" -> {
                // Only pauses the audio. The service and its foreground notification stay alive.
                pausePlayback()
            }

            "ADM_MED_ACTION_PLAY" -> {
                startPlayback()
            }

            "ADM_MED_ACTION_PAUSE" -> {
                pausePlayback()
            }
        }
        // Returns the default restart mode of Service.
        return super.onStartCommand(intent, flags, startId)
    }

    inner class LocalBinder : Binder() {
        /**
         * Works only for binding from the same process, where clients call the service's methods
         * directly.
         */
        fun getService(): MedMediaPlayerService = this@MedMediaPlayerService
    }

    companion object {
        const val defaultState: Int = 0
    }
}
