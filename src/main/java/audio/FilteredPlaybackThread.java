package audio;

import android.media.AudioRecord;
import android.media.AudioTrack;

import app.audio.filter.IirFilter;
import meter.SampleRamp;
import meter.VolumeMeter;
import waveform.WaveformBuffer;

/**
 * This is a thread that plays the sound filtered through successive
 * filters, decimating the signal between them.
 * @see FilteredAudioEngine
 */
public final class FilteredPlaybackThread extends Thread {
    /**
     * Applied in this order per sample: highPassFilter at the input rate, lowPassFilter after the
     * first decimation, outputFilter after the second.
     */
    public IirFilter lowPassFilter;
    public IirFilter highPassFilter;
    public IirFilter outputFilter;
    /**
     * A sample passes a stage only when its counter reaches this value, so 4 keeps one sample in
     * four; both stages together keep one in 16.
     */
    public double inputDecimation;
    public double outputDecimation;
    public double gain;
    /**
     * Each kept sample is expanded back into sampleRamp.length output samples, so a length of 16
     * undoes the 4 × 4 decimation.
     */
    public SampleRamp sampleRamp;
    /**
     * Sizes the input, data and output arrays; no more than this many samples are written per
     * read.
     */
    public int bufferSize;
    public int stride;
    public AudioTrack player;
    public AudioRecord recorder;
    public WaveformBuffer waveformBuffer;
    public VolumeMeter volumeMeter;

    @Override
    public void run() {
        // the recorder has to be initialized before we can use it, or it
        // fails. we busy-wait until it's ready.
        int count = 0;
        // Bounded spin: gives up after 15000 polls rather than blocking forever.
        while (recorder.getState() != AudioRecord.STATE_INITIALIZED
               && count < 15000) {
            count++;
        }
        // Still uninitialized after the spin: both objects are released and the thread ends
        // without playing.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            // release the recorder and player before giving up.
            recorder.release();
            player.release();
            return;
        }
        // data holds only decimated samples, so at most about one in 16 of each read ends up here.
        short[] input = new short[bufferSize];
        short[] output = new short[bufferSize];
        short[] data = new short[bufferSize];
        recorder.startRecording();
        player.play();

        // loop until someone asks us to stop by interrupting us.
        int k = 0;
        int j = 0;
        int n = 0;
        // The engine's stop() interrupts this thread; cleanup below runs only after the loop
        // exits.
        while (!isInterrupted()) {
            // read some data from the recorder, and then loop through
            // it and play it.
            int f = recorder.read(input, 0, bufferSize);
            // Zero or error counts from read are skipped and the loop reads again.
            if (f > 0) {
                int index = 0;
                for (int i = 0; i < f; i++) {
                    double v = input[i];
                    v = highPassFilter.filter(v);
                    // only sample once every N samples.
                    k += 1;
                    // k persists across reads, so the decimation stays evenly spaced over buffer
                    // boundaries.
                    if (k < inputDecimation) {
                        continue;
                    }
                    k = 0;
                    v = lowPassFilter.filter(v);
                    // only sample once every M samples.
                    j += 1;
                    if (j < outputDecimation) {
                        continue;
                    }
                    j = 0;
                    // filter using the output filter, then apply the gain.
                    v = outputFilter.filter(v);
                    v *= gain;
                    // if we're into distortion realms, clamp the value.
                    if (Math.abs(v) > 32700.0) {
                        // Keeps the value inside short range so the cast below cannot wrap around.
                        v = Math.signum(v) * 32700.0;
                    }
                    data[index] = (short)v;
                    // append the value to the waveform buffer while
                    // holding its lock.
                    synchronized (waveformBuffer) {
                        if (waveformBuffer.capturing) {
                            // Waveform samples are stored only while capturing is set, and only at
                            // the decimated rate.
                            waveformBuffer.samples.add(new Short((short) v));
                        }
                    }
                    index += 1;
                }
                // interpolate the data using a sample ramp.
                int written = 0;
                for (int i = 0; i < index; i++) {
                    short current = data[i];
                    int step = 0;
                    // Each decimated value becomes up to sampleRamp.length samples ramping
                    // linearly from the previous value; written stops at bufferSize.
                    while (step < sampleRamp.length && written < bufferSize) {
                        short last = sampleRamp.lastValue;
                        // Example with length 16, last 0, current 160: steps 0 to 15 give 0, 10,
                        // 20 … 150.
                        output[written] = (short)
                            ((double) (current - last) / sampleRamp.length * step + last);
                        step++;
                        written++;
                    }
                    // lastValue carries across reads so ramps join at buffer edges.
                    sampleRamp.lastValue = current;
                }
                player.write(output, 0, written);
                player.flush();
                // update the volume meter and optionally refresh it.
                volumeMeter.process(output, written);
                n += 1;
                // The meter processes every buffer but redraws only on every fifth one.
                if (n % 5 == 0) {
                    volumeMeter.refresh();
                }
            }
        }
        // cleanup. stop and release the recorder and the player.
        recorder.stop();
        // The thread releases its own recorder and player; the engine's stop() only interrupts.
        recorder.release();
        recorder = null;
        player.stop();
        player.release();
        player = null;
    }
}
