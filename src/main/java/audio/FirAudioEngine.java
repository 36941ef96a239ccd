/*
 * Runs the FIR pipeline: start opens a 44100 Hz microphone recorder and a streaming player sized
 * by minBufferSize, starts both, and launches a FirPlaybackThread that decimates by four,
 * convolves with the Hamming window and interpolates back up. The recorder and player belong to
 * this engine rather than to the thread, so stop interrupts the thread, waits for it and only then
 * stops and releases them. The static activeThread is shared by all instances; start does nothing
 * while one exists. The controller sets the fields before start.
 */
package audio;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

import androidx.fragment.app.Fragment;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.baby_heartbeat.fragments.BHBProcessFragment;
import dsp.HammingWindow;
import meter.VolumeMeter;
import waveform.WaveformBuffer;

public final class FirAudioEngine
    implements AudioEngine
{
    /**
     * Created on each start and released by stop, or by start itself when either fails to
     * initialize.
     */
    public AudioRecord recorder;
    public AudioTrack player;
    /**
     * Serves as the device buffer size and the thread's chunk length, while channelBufferSize
     * bounds the decimated buffer.
     */
    public int minBufferSize;
    public int channelBufferSize;
    public HammingWindow firFilter;
    public float gain;
    public static FirPlaybackThread activeThread;

    /**
     * Joining first lets the thread finish its last read and write before the devices are released
     * here; if the wait is interrupted, the flag is restored and the release still goes ahead.
     */
    @Override
    public synchronized void stop() {
        if (activeThread != null) {
            FirPlaybackThread thread = activeThread;
            thread.interrupt();
            // Cleared before the join, so isRunning already reports false while the thread winds
            // down.
            activeThread = null;
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            // then release the player and the recorder.
            if (player != null) {
                player.stop();
                player.release();
            }
            if (recorder != null) {
                recorder.stop();
                recorder.release();
            }
        }
    }

    @Override
    public void start() {
        // do not create new playback thread if it's already active.
        if (activeThread != null) {
            return;
        }

        recorder = new AudioRecord(
                MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize);

        player = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize,
                AudioTrack.MODE_STREAM);

        if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED
         || player.getState() == AudioTrack.STATE_UNINITIALIZED) {
            recorder.release();
            player.release();
            Fragment fragment = BHBProcessFragment.instance;
            if (fragment != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    AlertDialog.Builder builder =
                        new AlertDialog.Builder(context);
                    builder.setMessage(
                        context.getResources().
                        getText(R.string.bhb_start_record_mic_error_message))
                        .setTitle(context.getResources()
                                         .getText(R.string.bhb_error));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
            return;
        }

        // create the new playback thread
        FirPlaybackThread thread = new FirPlaybackThread();
        thread.waveformBuffer = WaveformBuffer.getInstance();
        thread.chunkSize = minBufferSize;
        thread.bufferSize = channelBufferSize;
        thread.stride = 4;
        thread.recorder = recorder;
        thread.player = player;
        thread.firFilter = firFilter;
        thread.gain = gain;
        synchronized(thread.waveformBuffer) {
            // With a stride of 4 the waveform rate is 44100 / 4 = 11025 Hz; clearing under the
            // lock drops samples from any earlier session.
            thread.waveformBuffer.sampleRate = 44100.0 / thread.stride;
            thread.waveformBuffer.samples.clear();
        }
        thread.volumeMeter = new VolumeMeter(44100.0);

        // store a reference to the active thread.
        activeThread = thread;

        // Unlike in the filtered engine, the devices start here, before the thread runs.
        recorder.startRecording();
        player.play();

        activeThread.start();
    }

    @Override
    public boolean isRunning() {
        return activeThread != null;
    }
}
