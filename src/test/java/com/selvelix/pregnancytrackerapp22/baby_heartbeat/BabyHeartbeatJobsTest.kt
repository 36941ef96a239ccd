/*
 * Runs the baby heartbeat flow end to end under Robolectric. A fake microphone feeds a tone
 * through ShadowAudioRecord, and the activity records it and saves it as a WAV. The records list
 * then plays the file, shares it and deletes it. The test thread polls WaveformBuffer's shared
 * instance while the recording fills it, so the sample count is read inside synchronized on the
 * buffer. Playback uses ShadowMediaPlayer with a registered duration, and idle moves main-looper
 * time so that completion and dialogs run.
 */
package com.selvelix.pregnancytrackerapp22.baby_heartbeat

import android.Manifest
import app.audio.AudioPlayer
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.activities.BabyHeartbeatActivity
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.adapters.BHBRecordsAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import waveform.WaveformBuffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class BabyHeartbeatJobsTest {

    /**
     * idleFor moves the main looper's clock forward by ms and runs what falls due; with 0 it runs
     * only what is ready now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun View.tap() {
        // 600 ms passes before each tap, so time has moved on since any previous tap; the 500 ms
        // afterwards lets the posted click and any screen change run.
        idle(600)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        }
        idle(500)
    }

    /** Two seconds of a 40 Hz tone at 44.1 kHz, given only once the recording captures. */
    private fun microphone(total: Int) {
        var given = 0
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInShortArray(data: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                    // Returning 0 until capturing starts keeps the tone out before recording, and
                    // once total samples are given the source goes silent.
                    if (!WaveformBuffer.getInstance().capturing || given >= total) return 0
                    // n is capped both by the size asked for and by what remains of total.
                    val n = minOf(size, total - given)
                    // Indexing by given + i keeps the sine's phase continuous across reads; an
                    // amplitude of 3000 fits easily in a Short.
                    for (i in 0 until n) data[offset + i] = (3000 * sin(2 * Math.PI * 40 * (given + i) / 44100.0)).toInt().toShort()
                    given += n
                    return n
                }
            }
        }
    }

    @Test
    fun j24j25RecordSaveListPlayShareAndDelete() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        @Suppress("DEPRECATION") app.getSystemService(AudioManager::class.java).isWiredHeadsetOn = true
        microphone(88_200)
        val activity = Robolectric.buildActivity(BabyHeartbeatActivity::class.java).setup().get()

        // Home -> listening screen, record, then save
        activity.findViewById<View>(R.id.start_button).tap()
        activity.findViewById<View>(R.id.record_layout).tap()
        val buffer = WaveformBuffer.getInstance()
        // The buffer fills away from the test thread, so the test polls for up to 10 s rather than
        // only idling the looper.
        val deadline = System.currentTimeMillis() + 10_000
        // 4x4 decimation keeps one sample in 16: 88200 / 16 = 5512 at 2756 Hz
        while (synchronized(buffer) { buffer.samples.size } < 5512 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        activity.findViewById<View>(R.id.save_button).tap()

        val file = WaveformBuffer.getRecordFiles(app).single()
        val wav = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(file.readBytes(), 0, 4))
        // The rate 2756 sits at byte 24 and the data size at byte 40: 5512 samples × 2 bytes =
        // 11024.
        assertEquals(2756, wav.getInt(24))
        assertEquals(5512 * 2, wav.getInt(40))
        // The file length is the 44-byte header plus the 11024 data bytes.
        assertEquals(44L + 5512 * 2, file.length())

        // listed on the records screen
        shadowOf(activity).clickMenuItem(R.id.action_history)
        idle(500)
        val list = activity.findViewById<RecyclerView>(R.id.history_recyclerview)
        val adapter = list.adapter as BHBRecordsAdapter
        // Forces a measure and a 1000 × 2000 layout so that the first row view exists before it is
        // read.
        fun row(): View = list.run { measure(0, 0); layout(0, 0, 1000, 2000); getChildAt(0) }
        assertEquals(file, adapter.getItem(0).file)

        // Play with the player's progress
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(2000, 0))
        // performClick goes straight to the click handler, with none of the clock moves that tap
        // makes.
        row().findViewById<View>(R.id.play_layout).performClick()
        assertTrue(adapter.getItem(0).playing)
        assertTrue(AudioPlayer.instance!!.mediaPlayer!!.isPlaying)
        // on completion the player is released and the row is stopped
        idle(2500)
        assertFalse(adapter.getItem(0).playing)
        assertEquals(null, AudioPlayer.instance!!.mediaPlayer)

        // share through the FileProvider
        row().findViewById<View>(R.id.share_layout).performClick()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared URI uses the package's admfileprovider authority and the records path,
        // followed by the file name.
        assertEquals("content://${app.packageName}.admfileprovider/records/${file.name}",
            shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        // delete through the dialog
        row().findViewById<View>(R.id.delete_layout).performClick()
        // The latest dialog is the one the delete row opened; tap gives it time both before and
        // after so its click runs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_button).tap()
        assertFalse(file.exists())
        assertEquals(0, adapter.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_data_layout).visibility)
    }
}
