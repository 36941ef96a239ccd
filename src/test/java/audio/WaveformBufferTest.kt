/*
 * Follows one capture through WaveformBuffer. Samples added while capturing move to the queue on
 * stopCapture, and flush writes a chosen number of them as a 16-bit WAV file that then shows up in
 * the records list. The buffer is installed as the shared instance before it is used.
 */
package audio

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import waveform.WaveformBuffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class WaveformBufferTest {

    @Test
    fun stopCaptureQueuesTheSamplesAndFlushWritesAWav() {
        val context = RuntimeEnvironment.getApplication()
        // 44100 / 16 = 2756.25, which the WAV header stores as 2756.
        val buffer = WaveformBuffer().apply { sampleRate = 44100.0 / 16 }
        WaveformBuffer.instance = buffer
        buffer.capturing = true
        (1..100).forEach { buffer.samples.add((it * 10).toShort()) }
        buffer.stopCapture()
        assertEquals(false, buffer.capturing)
        assertTrue(buffer.busy)
        assertEquals(100L, buffer.bufferedLength)

        // Flushing 60 of the 100 queued samples leaves 40, and the first one left is the 61st,
        // 610.
        val file = WaveformBuffer.flush(context, buffer.queue, 60)!!
        // the written samples leave the queue, the rest stay
        assertEquals(40, buffer.queue.size)
        assertEquals(610.toShort(), buffer.queue[0])

        val wav = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // A 44-byte header plus 60 samples of 2 bytes each makes 164 bytes.
        assertEquals(44 + 120, file.length().toInt())
        assertEquals("RIFF", String(file.readBytes(), 0, 4))
        // In the standard WAV header, byte 24 holds the sample rate and byte 40 the data size;
        // data starts at byte 44 with the first sample, 10.
        assertEquals(2756, wav.getInt(24))
        assertEquals(120, wav.getInt(40))
        assertEquals(10.toShort(), wav.getShort(44))
        assertEquals(listOf(file), WaveformBuffer.getRecordFiles(context))
    }
}
