/*
 * Runs the IIR pipeline: start builds three filters, a recorder on the camcorder audio source, a
 * streaming player and a FilteredPlaybackThread that filters, decimates by 16 and ramps back up to
 * 44100 Hz. The static activeThread is the only running state and is shared by every instance, so
 * start does nothing while a thread exists. stop only interrupts the thread and clears the field;
 * the thread stops and releases its recorder and player once its loop ends.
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
import app.audio.filter.AudioUtils;
import app.audio.filter.IirFilter;
import meter.SampleRamp;
import meter.VolumeMeter;
import waveform.WaveformBuffer;

public final class FilteredAudioEngine
    implements AudioEngine
{
    /**
     * Set by the controller before start: gain is copied to the thread and noiseReduction sets the
     * output filter's cutoff.
     */
    public double gain;
    public double noiseReduction;
    public static FilteredPlaybackThread activeThread;

    @Override
    public void stop() {
        if (activeThread != null) {
            activeThread.interrupt();
            activeThread = null;
        }
    }

    @Override
    public void start() {
        // do not create new playback thread if it's already active.
        if (activeThread != null) {
            return;
        }

        // now create the filters and assign them to the playback thread.
        double samplingRate = 44100.0f;
        double amplification = gain;
        double sH = 0.07692307692307693;
        double sL = 0.07692307692307693;
        // Noise reduction is divided by 2756.25, which is samplingRate / 16, the rate after both
        // decimation steps, and capped at 0.49; the default of 125 gives about 0.0454.
        double sO = Math.min(noiseReduction / 2756.25,
                             0.49);
        IirFilter highPassFilter =
            new IirFilter(
                AudioUtils.designLowpassCoefficients(sH, 0.0));
        IirFilter lowPassFilter =
            new IirFilter(
                AudioUtils.designLowpassCoefficients(sL, 0.0));
        IirFilter outputFilter =
            new IirFilter(
                AudioUtils.designLowpassCoefficients(sO, sO));

        // now create the PlaybackThread to play filtered audio.
        FilteredPlaybackThread proc = new FilteredPlaybackThread();
        // the stride is still unset here; the size is recomputed below.
        int temp1 =
            AudioTrack.getMinBufferSize(proc.stride,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
        proc.bufferSize = temp1 * 3;
        proc.stride = (int)samplingRate;
        proc.highPassFilter = highPassFilter;
        proc.lowPassFilter = lowPassFilter;
        proc.outputFilter = outputFilter;
        // Four times four means the thread keeps one input sample in sixteen.
        proc.inputDecimation = 4;
        proc.outputDecimation = 4;
        proc.gain = amplification;
        temp1 =
            AudioRecord.getMinBufferSize((int) samplingRate,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT);
        // This final size, three times the recording minimum, replaces the earlier value and sizes
        // both the recorder and the player.
        proc.bufferSize = temp1 * 3;
        proc.recorder = new AudioRecord(
                MediaRecorder.AudioSource.CAMCORDER,
                (int) samplingRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, proc.bufferSize);

        proc.player = new AudioTrack(AudioManager.STREAM_MUSIC,
                (int) samplingRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, proc.bufferSize,
                AudioTrack.MODE_STREAM);

        // interpolate output using this ramp.
        proc.sampleRamp = new SampleRamp();
        proc.sampleRamp.lastValue = (short)0;
        // Sixteen ramp steps per kept sample restore the 44100 Hz rate for playback.
        proc.sampleRamp.length = (int)16;

        // initialize the waveform buffer.
        proc.waveformBuffer = WaveformBuffer.getInstance();
        synchronized(proc.waveformBuffer) {
            // we are decimating by a factor of 16, so the perceived
            // sampling rate has been reduced to 2756Hz.
            proc.waveformBuffer.sampleRate = samplingRate / 16;
            proc.waveformBuffer.samples.clear();
        }

        // reset the volume meter.
        proc.volumeMeter  = new VolumeMeter(samplingRate);

        // Published before the state check and cleared again on failure, so isRunning then reports
        // false.
        activeThread = proc;
        // if we couldn't initialize properly...
        if (activeThread.recorder.getState() == AudioRecord.STATE_UNINITIALIZED
         || activeThread.player.getState() == AudioTrack.STATE_UNINITIALIZED) {
            // The error dialog needs BHBProcessFragment.instance and its context; without them
            // only the release below happens.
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
            proc.recorder.release();
            proc.player.release();
            activeThread = null;
            return;
        }
        // Recording and playback begin inside the thread's run.
        activeThread.start();
    }

    @Override
    public boolean isRunning() {
        return activeThread != null;
    }
}
