/*
 * Runs a meditation music screen that starts a foreground media player service, binds to it, and
 * lists tracks for the music type passed in the intent. onCreate checks that the module is
 * initialised, wires the views and click listeners, starts the service, binds once the starter
 * reports success, and requests the track list over Retrofit. The bound service reports progress,
 * buffering, preparation, errors and completion through the PlayerListener callbacks, which update
 * the seek bar, time labels and play icon. syncWithService aligns the list's playing flag and the
 * controls with the service when the connection is made. While the activity is resumed, a
 * broadcast receiver takes a map of file paths to durations and fills in durations that tracks
 * still lack.
 */
package com.selvelix.pregnancytrackerapp22.meditation.activities

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration

import app.events2.AdGatedActivity
import app.meditation.MeditationAudio
import app.meditation.MusicType
import app.meditation.TimeFormatter
import app.meditation.ui.MusicsSeekBarTouchListener
import app.meditation2.MeditationMusicAdapter
import app.ui.effects.applyWindowInsets
import app.ui.effects.setScaleClickWithEvent
import app.meditation2.MusicsMuteClickListener
import app.meditation2.MusicsPlayClickListener

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic
import com.selvelix.pregnancytrackerapp22.meditation.services.MedGetTotalMSecService
import com.selvelix.pregnancytrackerapp22.meditation.services.MedMediaPlayerService
import com.selvelix.pregnancytrackerapp22.meditation.utilities.MedVerticalSeekBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import compat.ReceiverCompat
import api.ApiClient
import api.AdSource
import starter.ServiceReadyCallback
import starter.ServiceStarter
import listeners.MusicListener
import module.MeditationModule as MusicsModule
import callbacks.MusicLoadCallback
import player.PlayerListener
import common.FragmentUtils

import java.util.ArrayList
import java.util.HashMap

class MeditationMusicsActivity : AdGatedActivity(), PlayerListener {
    /**
     * Each of these overrides returns a fixed string key to the AdGatedActivity base class.
     */
    override fun getInterstitialId(): String {
        return "meditation_musics_inters_enabled"
    }

    override fun getBannerId(): String {
        return "meditation_musics_banner_enabled"
    }

    override fun getRewardedId(): String {
        return "meditation_musics_subscription_enabled"
    }

    override fun getAppOpenId(): String {
        return "meditation_musics_native_enabled"
    }

    override fun getNativeId(): String {
        return "meditation_musics"
    }

    /**
     * Holds the track list. Every index loop in this class reads it through tracks and getTrack,
     * and it stays null when the module check in onCreate fails.
     */
    @JvmField
    var musicAdapter: MeditationMusicAdapter? = null
    var seekBar: SeekBar? = null
    @JvmField
    var playButton: ImageView? = null
    var currentTimeText: TextView? = null
    var totalTimeText: TextView? = null
    var musicNameText: TextView? = null
    var playLayout: View? = null
    @JvmField
    var progressLayout: View? = null
    @JvmField
    var volumeLayout: View? = null
    @JvmField
    var isPlaying: Boolean = false
    @JvmField
    var volumeSeekBar: MedVerticalSeekBar? = null

    /**
     * Read from the "music_type" intent extra, then used for the title and for each placement
     * request. It is null when the extra is missing or has another type.
     */
    var musicType: MusicType? = null

    /**
     * The percentage goes straight into the seek bar because onCreate sets its max to 100.
     */
    override fun onProgress(
        progressPercent: Int,
        currentPositionMs: Long
    ) {
        seekBar?.setProgress(progressPercent)
        currentTimeText?.setText(TimeFormatter.format(currentPositionMs))
    }

    override fun onBufferingUpdate(bufferedPercent: Int) {
        seekBar?.setSecondaryProgress(bufferedPercent)
    }

    /**
     * Without a bound service the duration falls back to 1, so the label shows one formatted
     * millisecond. The loading spinner is then swapped for the play controls.
     */
    override fun onPrepared() {
        val durationMs = playerService?.duration ?: 1
        totalTimeText?.setText(TimeFormatter.format(durationMs.toLong()))
        progressLayout?.setVisibility(View.GONE)
        playLayout?.setVisibility(View.VISIBLE)
    }

    /**
     * The toast in onPreparedError appears only while this flag is false, and showing it sets the
     * flag to true, so it can appear at most once until the flag is cleared again.
     */
    var isErrorShown: Boolean = true
    /**
     * The spinner is hidden in every case. The toast is also skipped when the activity is already
     * closing.
     */
    override fun onPreparedError() {
        progressLayout?.setVisibility(View.GONE)
        if (!FragmentUtils.isActivityClosed(this) && !isErrorShown) {
            isErrorShown = true
            Toast.makeText(this, getString(R.string.mym_med_an_error_occurred), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onPlaybackStarted() {
        playButton?.setImageResource(R.drawable.med_pause)
    }

    override fun onPlaybackStopped() {
        playButton?.setImageResource(R.drawable.med_play)
    }

    /**
     * Resets the list flag, the icon, the seek bar and the elapsed time to zero, so a replay
     * starts from a clean display.
     */
    override fun onCompletion() {
        clearPlayingState()
        playButton?.setImageResource(R.drawable.med_play)
        seekBar?.setProgress(0)
        currentTimeText?.setText(TimeFormatter.format(0L))
    }

    /**
     * Scans the tracks in order and clears only the first one flagged as playing, then stops,
     * which relies on at most one track being flagged. If no track is flagged, or there is no
     * adapter, nothing changes.
     */
    fun clearPlayingState() {
        val tracks = musicAdapter?.tracks
        tracks?.let {
            for (i in 0 until tracks.size) {
                val musicData = musicAdapter?.getTrack(i)
                if (musicData?.isPlaying == true) {
                    musicData.isPlaying = false
                    musicAdapter?.updateTrack(i, musicData)
                    break
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.med_activity)

        applyWindowInsets(this, findViewById<View>(R.id.root), true)

        // the module has to be initialised before this screen can be used
        if (MusicsModule.instance != null) {
            playLayout = findViewById(R.id.maPlayLayout)
            progressLayout = findViewById(R.id.progressBarLayout)

            // On API 33 and up the typed overload is used. Older versions use the deprecated call
            // with a safe cast, so a value of another type becomes null instead of throwing.
            musicType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("music_type", MusicType::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getSerializableExtra("music_type") as? MusicType
            }
            val titleView = findViewById<TextView>(R.id.mfTitle)
            // The title is set only when a type is present. Otherwise the layout's own text stays.
            musicType?.let {
                titleView.setText(MeditationAudio.getSoundTitle(this, it))
            }
            // Each control is paired with a click listener and an event name string through
            // setScaleClickWithEvent.
            setScaleClickWithEvent(
                findViewById<View>(R.id.mfImageBackLayout),
                com.mbridge.msdk.config.dynamic.baseview.cusview.BackClickListener(this, 2),
                "meditation_music_back_click"
            )
            setScaleClickWithEvent(
                findViewById<View>(R.id.mfVolumeLayout),
                com.bytedance.sdk.openadsdk.common.VolumePanelClickListener(this, 1),
                "meditation_music_volume_click"
            )
            setScaleClickWithEvent(findViewById<View>(R.id.mfImagePlayLayout), MusicsPlayClickListener(this), "meditation_music_play_click")

            seekBar = findViewById(R.id.mfSeekBar)
            // A 0 to 100 range lets both onProgress and the percentage computed in syncWithService
            // be applied without rescaling.
            seekBar?.setProgress(0)
            seekBar?.setMax(100)
            seekBar?.setOnTouchListener(MusicsSeekBarTouchListener(this))

            playButton = findViewById(R.id.mfImagePlay)
            currentTimeText = findViewById(R.id.mfCurrentMsec)
            totalTimeText = findViewById(R.id.mfTotalMsec)

            musicNameText = findViewById(R.id.mfMusicName)
            volumeLayout = findViewById(R.id.volumeLayout)

            setScaleClickWithEvent(findViewById<ImageView>(R.id.mute), MusicsMuteClickListener(this), "meditation_music_mute_click")
            setScaleClickWithEvent(
                findViewById<ImageView>(R.id.volumeMax),
                com.bytedance.sdk.openadsdk.common.VolumeMaxClickListener(this, 2),
                "meditation_music_volume_max_click"
            )

            // The volume bar spans the music stream's range and starts at its current level.
            // Moving it writes back through VolumeSeekListener.
            val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            volumeSeekBar = findViewById(R.id.volumeSeekBar)
            volumeSeekBar?.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            volumeSeekBar?.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

            volumeSeekBar?.setOnSeekBarChangeListener(
                VolumeSeekListener(audioManager)
            )

            val recyclerView = findViewById<RecyclerView>(R.id.mfListViewMusic)
            recyclerView.setLayoutManager(LinearLayoutManager(this))
            recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
            // The adapter starts with an empty list. The code here only changes existing tracks in
            // place, by index.
            musicAdapter = MeditationMusicAdapter(ArrayList<Any>(), MusicListener(this))
            recyclerView.setAdapter(musicAdapter)

            // Binding happens only after ServiceStarter reports success. isServiceBound is set
            // only when bindService returns true, so onDestroy unbinds only a connection that was
            // actually made.
            val callback = object : ServiceReadyCallback {
                override fun onSuccess() {
                    val serviceIntent = Intent(this@MeditationMusicsActivity, MedMediaPlayerService::class.java)
                    if (bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                        isServiceBound = true
                    }
                }
            }
            val intentService = Intent(this, MedMediaPlayerService::class.java).apply {
                action = "ADM_MED_ACTION_START_FOREGROUND_SERVICE"
            }
            ServiceStarter.start(intentService, this, callback)

            // Without a network no request is sent and the spinner stays hidden, so the list
            // remains empty.
            if (!FragmentUtils.isNetworkAvailable(this@MeditationMusicsActivity)) {
                Toast.makeText(this@MeditationMusicsActivity, "No internet connection!", Toast.LENGTH_LONG).show()
            } else {
                // The spinner is shown before the request goes out. onPrepared and onPreparedError
                // are the callbacks here that hide it.
                progressLayout?.setVisibility(View.VISIBLE)
                ApiClient.getClient(this).create(AdSource::class.java)
                    .placement(MeditationAudio.getSoundName(musicType))
                    .enqueue(MusicLoadCallback(this))
            }

            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
        } else {
            Log.e("MYM", "init Meditation Musics module in Application class")
            // When the module is missing, every view field stays null. Any later callback then
            // does nothing, because all field accesses use safe calls.
            finish()
        }
    }

    /**
     * The activity unbinds only when it bound, and it removes itself from the service's listeners
     * so no callback reaches it after destruction. It then drops the service reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        val serviceIntent = Intent(this, MedGetTotalMSecService::class.java)
        stopService(serviceIntent)

        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }
        playerService?.listeners?.remove(this@MeditationMusicsActivity)
        playerService = null
    }

    /**
     * The receiver lives only between onResume and onPause. The null check stops a second
     * unregister, which the platform rejects for a receiver that is not registered.
     */
    override fun onPause() {
        val receiver = totalMsecReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
            totalMsecReceiver = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A new receiver is made on each resume because onPause sets the field to null.
        totalMsecReceiver = TotalMsecReceiver()
        ReceiverCompat.registerReceiver(this, totalMsecReceiver!!, IntentFilter(GET_TOTAL_MSEC))
    }

    var totalMsecReceiver: TotalMsecReceiver? = null

    /**
     * Handles only the GET_TOTAL_MSEC action and reads the TOTAL_MAP extra as a map from file path
     * to duration string. For example, with the map {"a.mp3": "120000"}, a track at a.mp3 with an
     * empty duration gets "120000", while a track that already has a duration keeps it. Each such
     * broadcast also sends a new placement request.
     */
    inner class TotalMsecReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                val action = intent.getAction()
                if (action != null && action == Companion.GET_TOTAL_MSEC) {
                    @Suppress("UNCHECKED_CAST")
                    val totalMsecMap = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(TOTAL_MAP, HashMap::class.java)
                    } else {
                        @Suppress("DEPRECATION") intent.getSerializableExtra(TOTAL_MAP) as? HashMap<*, *>
                    }) as HashMap<String?, String?>?
                    if (totalMsecMap != null) {
                        val mediaFiles = musicAdapter?.tracks
                        mediaFiles?.let {
                            for (i in 0 until mediaFiles.size) {
                                val musicData = musicAdapter?.getTrack(i)
                                // A duration is filled only when the track's path is a key in the
                                // map and its current duration is empty, so repeated broadcasts
                                // never overwrite a known value.
                                if (totalMsecMap.containsKey(musicData?.filePath) && TextUtils.isEmpty(
                                        musicData?.totalMsec
                                    )
                                ) {
                                    musicData?.totalMsec = totalMsecMap[musicData?.filePath]
                                    musicAdapter?.updateTrack(i, musicData)
                                }
                            }
                        }
                        // The response goes to TotalMsecCallback, which holds the same map and
                        // applies it to the returned list.
                        ApiClient.getClient(context).create(AdSource::class.java)
                            .placement(MeditationAudio.getSoundName(this@MeditationMusicsActivity.musicType))
                            .enqueue(TotalMsecCallback(totalMsecMap))
                    }
                }
            }
        }
    }

    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroy. Every read uses a safe
     * call because it can be null at any of these points.
     */
    @JvmField
    var playerService: MedMediaPlayerService? = null
    var isServiceBound = false

    /**
     * After casting the binder, the activity registers itself as a listener and then syncs, so the
     * controls reflect the state the service already had before binding.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MedMediaPlayerService.LocalBinder
            playerService = binder.getService()
            playerService?.listeners?.add(this@MeditationMusicsActivity)
            syncWithService(this@MeditationMusicsActivity)
        }

        // Only the reference is cleared here. isServiceBound stays true, so onDestroy still calls
        // unbindService.
        override fun onServiceDisconnected(arg0: ComponentName) {
            playerService = null
        }
    }

    companion object {
        /**
         * Action and extra names that a broadcaster must use for TotalMsecReceiver to accept its
         * intent.
         */
        const val GET_TOTAL_MSEC: String = "action_get_total_msec"
        const val TOTAL_MAP: String = "total_msec_hashmap"

        // Brings the list and the player controls in line with the bound service's state
        fun syncWithService(activity: MeditationMusicsActivity) {
            if (activity.playerService != null) {
                // The current path is matched against track paths ignoring case, and empty paths
                // never match. Only the first matching track is marked, as playing or stopped,
                // depending on the service's isPlaying.
                val currentId = activity.playerService?.playerHolder?.currentPath
                val currentSongPath = currentId
                for (i in 0 until (activity.musicAdapter?.tracks?.size ?: 0)) {
                    val currentSong = activity.musicAdapter?.getTrack(i)
                    if (!TextUtils.isEmpty(currentSongPath) && !TextUtils.isEmpty(
                            currentSong?.filePath
                        ) && currentSongPath.equals(currentSong?.filePath, ignoreCase = true)
                    ) {
                        if (activity.playerService?.isPlaying == true) activity.setMusicPlaying(
                            i
                        )
                        else activity.setMusicStopped(i)
                        break
                    }
                }
                // While playing, only the icon is set, and the progress callbacks keep the bar
                // updated. When paused, the bar and elapsed time are set once from the service.
                if (activity.playerService?.isPlaying == true) {
                    activity.playButton?.setImageResource(R.drawable.med_pause)
                } else {
                    activity.playButton?.setImageResource(R.drawable.med_play)
                    // Example: a position of 30000 ms with a duration of 120000 ms gives 30000 /
                    // 120000 * 100 = 25 percent. With no values, 0 over the fallback of 1 gives 0.
                    val currentPosition: Number = activity.playerService?.currentPosition ?: 0f
                    val duration = activity.playerService?.duration ?: 1
                    val progressPercent = (currentPosition.toFloat() / duration * 100).toInt()
                    activity.seekBar?.setProgress(progressPercent)
                    activity.currentTimeText?.setText(TimeFormatter.format(currentPosition.toLong()))
                }

                // The total label is always written, and it falls back to 1 when there is no
                // duration.
                val totalTime = activity.playerService?.duration ?: 1
                activity.totalTimeText?.setText(TimeFormatter.format(totalTime.toLong()))
                var title: String? = activity.playerService?.musicName
                // With no track name, a placeholder string is shown and the play controls are
                // hidden until a track is known.
                if (TextUtils.isEmpty(title)) {
                    title = activity.getString(R.string.mym_med_not_started_music_yet)
                    activity.playLayout?.setVisibility(View.GONE)
                } else {
                    activity.playLayout?.setVisibility(View.VISIBLE)
                }
                activity.musicNameText?.setText(title)
            }
        }
    }

    fun setMusicPlaying(index: Int) {
        // The index must not be negative and must be below the list size. When the adapter is
        // null, the size test is skipped, but getTrack through the safe call yields null, so
        // nothing is changed.
        if (index >= 0 && (musicAdapter == null || index < musicAdapter?.tracks?.size!!)) {
            val music = musicAdapter?.getTrack(index)
            if (music != null) {
                music.isPlaying = true
                musicAdapter?.updateTrack(index, music)
            }
        }
    }

    fun setMusicStopped(index: Int) {
        // This applies the same bounds check as setMusicPlaying, but it clears the flag instead of
        // setting it.
        if (index >= 0 && (musicAdapter == null || index < musicAdapter?.tracks?.size!!)) {
            val music = musicAdapter?.getTrack(index)
            if (music != null) {
                music.isPlaying = false
                musicAdapter?.updateTrack(index, music)
            }
        }
    }

    /**
     * Every progress change is written to the music stream, whether or not the user made it, and
     * flags 0 asks for no system volume panel.
     */
    class VolumeSeekListener(private val audioManager: AudioManager) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // No implementation needed
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // No implementation needed
        }
    }

    /**
     * For each returned track whose file path is a key in the map, the matching duration string is
     * copied onto that track.
     */
    class TotalMsecCallback(private val totalMsec: HashMap<String?, String?>) :
        Callback<List<MedMusic>> {
        override fun onResponse(
            call: Call<List<MedMusic>>,
            response: Response<List<MedMusic>>
        ) {
            // Durations are applied only on a successful response with a non-empty list. Failures
            // in onFailure are ignored.
            if (response.isSuccessful) {
                val musicList = response.body()
                if (!musicList.isNullOrEmpty()) {
                    for (musicData in musicList) {
                        if (totalMsec.containsKey(musicData.filePath)) {
                            musicData.totalMsec = totalMsec[musicData.filePath]
                        }
                    }
                }
            }
        }

        override fun onFailure(call: Call<List<MedMusic>>, t: Throwable) {}
    }
}
