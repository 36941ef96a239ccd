package audio;

import android.media.AudioRecord;
import android.media.AudioTrack;

import dsp.HammingWindow;
import meter.VolumeMeter;
import waveform.WaveformBuffer;

/**
 * Reads microphone chunks, keeps every stride-th sample, convolves with carried-over history, then
 * expands back by linear interpolation.
 */
public final class FirPlaybackThread extends Thread
{
    public float gain;
    public HammingWindow firFilter;
    public int bufferSize;
    /**
     * Samples requested per read; also the capacity of the interpolated output y.
     */
    public int chunkSize;
    public int stride;
    public AudioTrack player;
    public AudioRecord recorder;
    public WaveformBuffer waveformBuffer;
    public VolumeMeter volumeMeter;

    @Override
    public void run() {
        short[] input = new short[chunkSize];
        short[] buf = new short[bufferSize];
        short[] x = new short[bufferSize];
        short[] y = new short[chunkSize];

        // loop until someone asks us to stop by interrupting us.
        int i = 0;
        // Last output value of the previous chunk, used as the start of the first ramp in the
        // next.
        short previous = 0;
        // The recorder and player are started and released by FirAudioEngine, not by this thread.
        while (!isInterrupted()) {
            // read some data from the recorder, and then loop through
            // it and play it.
            int f = recorder.read(input, 0, chunkSize);
            // Nothing read: retry without changing the stride offset i.
            if (f <= 0) {
                continue;
            }

            // if the previous stride ran past the end of the last chunk,
            // keep the first sample of this one.
            int k;
            // i is the offset left over from the previous chunk's stride loop.
            if (i > 0) {
                buf[0] = input[0];
                k = 1;
            } else {
                k = 0;
            }
            // only sample once every N samples.
            while (i < f) {
                if (k < buf.length) {
                    buf[k] = input[i];
                    k += 1;
                }
                i += stride;
            }
            // Leaves i as the offset of the next pick in the following chunk. Example: f = 10,
            // stride 4 picks 0, 4, 8, ends at 12, so i becomes 2.
            i -= f;
            int n = k;

            // size is the filter length; scratch holds the newest size normalized samples seen so
            // far.
            int size = firFilter.size;
            float[] data = new float[size + n];
            float[] output = new float[n];
            // copy data from the scratch buffer to the temp buffer, which
            // is firFilter.size floats in size...
            for (int it = 0; it < size; it++) {
                data[it] = firFilter.scratch[it];
            }
            // copy data from buf, which is the raw input buffer, into
            // data.
            for (int j = 0; j < n; j++) {
                // Scales shorts to about −1..1; they are scaled back by 32767 after filtering.
                data[size + j] = buf[j] / 32767.0f;
            }
            // now copy the tail of the data array (which should just have
            // been put there) into the scratch array in preparation for
            // another go-around.
            for (int j = n; j < data.length; j++) {
                // Keeps the newest size entries as history so the convolution continues across
                // chunk boundaries.
                firFilter.scratch[j - n] = data[j];
            }

            // convolve the data with the filter coefficients.
            for (int j = 0; j < n; j++) {
                float sum = 0.0f;
                for (int it = 0; it < size; it++) {
                    // output[j] uses data[j] through data[j + size − 1], so every output needs the
                    // history prefix.
                    sum += firFilter.window[it] * data[j + it];
                }
                output[j] = sum;
            }

            // write the contents of the buffer.
            int m = 0;
            while (m < n) {
                // gain is applied here together with the rescale to short.
                x[m] = (short)(output[m] * gain * 32767);
                m += 1;
            }
            // append the data to the waveform buffer.
            synchronized (waveformBuffer) {
                if (waveformBuffer.capturing) {
                    for (int j = 0; j < n; j++) {
                        waveformBuffer.samples.add(new Short((short) x[j]));
                    }
                }
            }
            // perform the stride.
            k = 0;
            m = 0;
            while (m < n) {
                short current = x[m];
                int j = 0;
                // Each filtered sample expands into stride samples ramping from previous; k stops
                // at y.length, which is chunkSize.
                while (j < stride && k < y.length) {
                    y[k] = (short)
                        (previous + (current - previous) / (double)stride * j);
                    j += 1;
                    k += 1;
                }
                previous = current;
                m += 1;
            }
            player.write(y, 0, k);
            player.flush();
            // update the volume meter and refresh it.
            volumeMeter.process(x, n);
            // Unlike FilteredPlaybackThread, the meter redraws after every chunk.
            volumeMeter.refresh();
        }
    }
}
