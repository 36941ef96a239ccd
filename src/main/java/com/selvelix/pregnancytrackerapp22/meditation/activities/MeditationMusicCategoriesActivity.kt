/*
 * Shows the meditation music category list together with the controls for a shared media player
 * service. onCreate wires the views, starts the player service through ServiceStarter, binds to it
 * only once the start succeeds, and then requests the categories if the device is online. After
 * binding, serviceConnection registers this activity as a PlayerListener, so the service pushes
 * progress, buffering, prepared and completion events into the views. updatePlaybackUi catches up
 * with whatever the service is already doing. onDestroy unbinds and unregisters. The volume slider
 * drives the music stream directly.
 */
package com.selvelix.pregnancytrackerapp22.meditation.activities

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.events2.AdGatedActivity
import app.meditation2.CategoriesBackListener
import app.meditation2.MeditationCategoryAdapter
import api.ApiClient
import api.MusicCategoriesApi
import com.applovin.impl.CategoryClickHandler
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.meditation.services.MedMediaPlayerService
import com.selvelix.pregnancytrackerapp22.meditation.utilities.MedVerticalSeekBar
import app.ui.effects.applyWindowInsets
import app.ui.effects.setScaleClickWithEvent
import app.meditation.TimeFormatter
import heartrate.PlayClickListener
import app.ui.listeners.ListResultCallback
import module.MeditationModule
import player.PlayerListener
import starter.ServiceStarter
import starter.SuccessCallback
import app.meditation.ui.CategoriesSeekBarTouchListener
import common.FragmentUtils
import volume.VolumeClickListener
import volume.VolumeMaxClickListener

/**
 * The ad hooks below return fixed configuration keys for this screen. The PlayerListener callbacks
 * update only the playback views.
 */
class MeditationMusicCategoriesActivity : AdGatedActivity(), PlayerListener {

    var playbackSeekBar: SeekBar? = null
    var playPauseButton: ImageView? = null
    var currentTimeView: TextView? = null
    var totalTimeView: TextView? = null
    var musicNameView: TextView? = null
    @JvmField
    var playerService: MedMediaPlayerService? = null
    /**
     * Set only when bindService returns true. It guards unbindService in onDestroy, which throws
     * IllegalArgumentException for a connection that was never bound.
     */
    var isServiceBound = false
    var musicAdapter: MeditationCategoryAdapter? = null
    var volumeSeekBar: MedVerticalSeekBar? = null
    var volumeLayout: View? = null
    /**
     * Tracks whether volumeLayout is showing. hideVolumeLayout resets it together with the
     * visibility.
     */
    var isVolumeLayoutShown = false
    var playLayout: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.med_activity_categories)
        applyWindowInsets(this@MeditationMusicCategoriesActivity, findViewById(R.id.root), true)
        // The module must have been initialised by the Application class
        if (MeditationModule.instance == null) {
            // Finishing and returning here skips all view wiring, the service start and the
            // category request.
            Log.e("MYM", "init Meditation Musics module in Application class")
            finish()
            return
        }

        playLayout = findViewById(R.id.maPlayLayout)

        val back = findViewById<View>(R.id.mfImageBackLayout)
        back.setScaleClickWithEvent(
            CategoriesBackListener(this),
            "meditation_music_categories_back_click"
        )

        val volume = findViewById<View>(R.id.mfVolumeLayout)
        volume.setScaleClickWithEvent(
            VolumeClickListener(this, 3),
            "meditation_music_categories_volume_click"
        )

        val play = findViewById<View>(R.id.mfImagePlayLayout)
        play.setScaleClickWithEvent(
            PlayClickListener(this, 1),
            "meditation_music_categories_play_click"
        )

        // Playback seek bar
        playbackSeekBar = findViewById(R.id.mfSeekBar)
        playbackSeekBar?.progress = DEFAULT_PROGRESS
        // A range of 0..100 matches the percentage that updatePlaybackUi computes from position
        // and duration.
        playbackSeekBar?.max = 100
        playbackSeekBar?.setOnTouchListener(CategoriesSeekBarTouchListener(this))

        playPauseButton = findViewById(R.id.mfImagePlay)
        currentTimeView = findViewById(R.id.mfCurrentMsec)
        totalTimeView = findViewById(R.id.mfTotalMsec)
        musicNameView = findViewById(R.id.mfMusicName)

        // Volume controls
        volumeLayout = findViewById(R.id.volumeLayout)
        val mute = findViewById<ImageView>(R.id.mute)
        mute.setScaleClickWithEvent(
            com.bytedance.sdk.openadsdk.activity.MuteClickListener(this, 1),
            "meditation_music_set_mute_click"
        )

        val volumeMax = findViewById<ImageView>(R.id.volumeMax)
        volumeMax.setScaleClickWithEvent(
            VolumeMaxClickListener(this, 1),
            "meditation_music_set_volume_max_click"
        )

        // Volume is controlled on the music stream
        val audioManager: AudioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        volumeSeekBar = findViewById(R.id.volumeSeekBar)
        // The slider takes the music stream's own range, so each step is one volume step. For
        // example, with a maximum of 15, progress 7 sets volume 7.
        volumeSeekBar?.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar?.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar?.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))

        val listView = findViewById<RecyclerView>(R.id.mfListViewMusic)
        listView.layoutManager = LinearLayoutManager(this)
        listView.addItemDecoration(DividerItemDecoration(this@MeditationMusicCategoriesActivity, DividerItemDecoration.VERTICAL))
        // The adapter starts with an empty list, so the screen shows no rows until data is
        // supplied.
        musicAdapter = MeditationCategoryAdapter(this, arrayListOf<Any>(), CategoryClickHandler(this))
        listView.adapter = musicAdapter

        // Binding waits until ServiceStarter reports success. BIND_AUTO_CREATE still creates the
        // service if it is not running at bind time.
        val onSuccess = object : SuccessCallback() {
            override fun onSuccess() {
                val service = Intent(this@MeditationMusicCategoriesActivity, MedMediaPlayerService::class.java)
                if (bindService(service, serviceConnection, BIND_AUTO_CREATE)) {
                    isServiceBound = true
                }
            }
        }

        val serviceIntent = Intent(this@MeditationMusicCategoriesActivity, MedMediaPlayerService::class.java)
        // The service receives this action string in the intent it is started with.
        serviceIntent.action = "ADM_MED_ACTION_START_FOREGROUND_SERVICE"
        ServiceStarter.start(serviceIntent, this@MeditationMusicCategoriesActivity, onSuccess)

        Log.d("MYM_Service", "MedUtils.startMediaPlayerService")

        // The check comes after the service start, so the player controls still work offline. Only
        // the category request is skipped, and the list stays empty.
        if (!FragmentUtils.isInternetConnected(this@MeditationMusicCategoriesActivity)) {
            Toast.makeText(this@MeditationMusicCategoriesActivity, "No internet connection!", Toast.LENGTH_LONG).show()
            return
        }
        // The request runs asynchronously, and its outcome is delivered to ListResultCallback
        // rather than handled here.
        ApiClient.getClient(this@MeditationMusicCategoriesActivity).create(MusicCategoriesApi::class.java).getCategories().enqueue(ListResultCallback(this, 4))
    }

    /**
     * Every progress change, from the user or from code, is written straight to STREAM_MUSIC.
     * Flags 0 means the system volume UI is not shown. The tracking callbacks are intentionally
     * empty.
     */
    class VolumeSeekListener(private val audioManager: AudioManager) : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, isUser: Boolean) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    override fun getAppOpenId(): String {
        return "meditation_musics_native_enabled"
    }

    override fun getBannerId(): String {
        return "meditation_musics_banner_enabled"
    }

    override fun getRewardedId(): String {
        return "meditation_musics_subscription_enabled"
    }

    override fun getInterstitialId(): String {
        return "meditation_musics_inters_enabled"
    }

    override fun getNativeId(): String {
        return "meditation_musics"
    }

    /**
     * Removing this activity from the service's listeners stops the service from calling into a
     * destroyed screen. Clearing playerService makes any later updatePlaybackUi call a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        playerService?.listeners?.remove(this)
        playerService = null
    }

    override fun onPause() {
        super.onPause()
        // Closing the volume panel on pause means it is always hidden when the screen comes back.
        hideVolumeLayout()
    }

    fun hideVolumeLayout() {
        volumeLayout?.visibility = View.GONE
        isVolumeLayoutShown = false
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder) {
            // The cast assumes the service returns its LocalBinder, which holds only for a service
            // running in the same process.
            val localBinder = iBinder as MedMediaPlayerService.LocalBinder
            playerService = localBinder.getService()
            playerService?.listeners?.add(this@MeditationMusicCategoriesActivity)
            // This runs right after connecting, so music that was already playing or paused shows
            // its state without waiting for the next callback.
            updatePlaybackUi()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            playerService = null
        }
    }

    /**
     * While playing, only the icon is set here, and onProgress keeps the seek bar and time moving.
     * When not playing, the percentage is computed once. For example, 30000 ms of 120000 ms gives
     * 30000f / 120000 * 100 = 25. Float division keeps that from truncating to 0.
     */
    fun updatePlaybackUi() {
        if (playerService != null) {
            if (playerService!!.isPlaying) {
                playPauseButton?.setImageResource(R.drawable.med_pause)
            } else {
                playPauseButton?.setImageResource(R.drawable.med_play)
                val currentPosition: Int = playerService?.currentPosition ?: 1
                val duration: Int = playerService?.duration ?: 1
                val progress = (currentPosition.toFloat() / duration * 100).toInt()
                playbackSeekBar?.progress = progress
                currentTimeView?.text = TimeFormatter.format(currentPosition.toLong())
            }
            val total: Int = playerService?.duration ?: 1
            totalTimeView?.text = TimeFormatter.format(total.toLong())
            // An empty or null music name shows the placeholder string and hides the play layout.
            // Any other name is shown and the layout becomes visible.
            val musicName = if (TextUtils.isEmpty(playerService?.musicName)) this@MeditationMusicCategoriesActivity.getString(
                R.string.mym_med_not_started_music_yet
            ) else playerService?.musicName

            if (TextUtils.isEmpty(playerService?.musicName)) {
                playLayout?.visibility = View.GONE
            } else {
                playLayout?.visibility = View.VISIBLE
            }

            musicNameView?.text = musicName
        }
    }

    override fun onProgress(playerProgress: Int, currentMsec: Long) {
        // playerProgress is written to the seek bar as is, so the service is expected to send it
        // on the same 0..100 scale.
        playbackSeekBar?.progress = playerProgress
        currentTimeView?.text = TimeFormatter.format(currentMsec)
    }

    override fun onBufferingUpdate(playerProgress: Int) {
        // Secondary progress draws the buffered portion behind the played portion on the same bar.
        playbackSeekBar?.secondaryProgress = playerProgress
    }

    override fun onPrepared() {
        // The total time is filled in once the service has prepared the track and its duration is
        // known.
        val duration: Int = playerService?.duration ?: 1
        totalTimeView?.text = TimeFormatter.format(duration.toLong())
    }

    override fun onCompletion() {
        // reset all UI
        playPauseButton?.setImageResource(R.drawable.med_play)
        // The seek bar and current time go back to zero. The total time and the music name are
        // left as they were.
        playbackSeekBar?.progress = DEFAULT_PROGRESS
        currentTimeView?.text = TimeFormatter.format(0)
    }

    companion object {
        /**
         * The starting seek bar position, used both when the screen is created and when a track
         * completes.
         */
        const val DEFAULT_PROGRESS: Int = 0
    }
}
