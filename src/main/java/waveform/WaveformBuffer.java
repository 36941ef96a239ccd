package waveform;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Samples of the filtered signal. The playback threads append to samples while capturing is set;
 * stopCapture() moves them to queue, which a save writes as a 16-bit mono WAV file at sampleRate
 * into the records folder.
 */
public final class WaveformBuffer {
    public static WaveformBuffer instance;

    public boolean capturing;
    /** A stopped capture waits in queue to be saved. */
    public boolean busy;
    public double sampleRate;
    public final ArrayList<Short> samples = new ArrayList<>();
    public final ArrayList<Short> queue = new ArrayList<>();
    public long bufferedLength;

    public static synchronized WaveformBuffer getInstance() {
        if (instance == null) {
            instance = new WaveformBuffer();
        }
        return instance;
    }

    public synchronized void stopCapture() {
        capturing = false;
        queue.clear();
        queue.addAll(samples);
        bufferedLength = queue.size();
        busy = true;
    }

    public static File getRecordsDir(Context context) {
        return new File(context.getFilesDir(), "records");
    }

    /** The saved recordings, newest first. */
    public static List<File> getRecordFiles(Context context) {
        File[] files = context == null ? null : getRecordsDir(context).listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return new ArrayList<>(Arrays.asList(files));
    }

    /**
     * Writes the first length samples as a WAV file and removes them from the list. Returns the
     * file, or null when it could not be written.
     */
    public static File flush(Context context, List<Short> samples, int length) {
        int count = Math.min(length, samples.size());
        int rate = (int) getInstance().sampleRate;
        File dir = getRecordsDir(context);
        dir.mkdirs();
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".wav";
        File file = new File(dir, name);
        ByteBuffer wav = ByteBuffer.allocate(44 + count * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + count * 2).put("WAVE".getBytes());
        // fmt chunk: PCM, mono, 16 bits
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(count * 2);
        for (int i = 0; i < count; i++) {
            wav.putShort(samples.get(i));
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        } catch (IOException e) {
            return null;
        }
        samples.subList(0, count).clear();
        return file;
    }
}
